/*
 * Robolectric tests of push registration. For a faked phone maker, display string and getprop
 * values, Dart's token-init call chooses one maker's push service or falls back to GeTui, and logs
 * the choice. Each service's token callback then reaches Dart on the token channel as
 * "<number>,<token>", while failed or unrelated callbacks send nothing. The vendor SDKs here only
 * store the callbacks they are given, so the tests act as the vendor by calling those callbacks
 * themselves.
 */
package com.ixdavex.kfpt.newenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushQueryActionListener;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final AppHarness harness = new AppHarness();

    /** Makes this phone's maker, display and getprop properties, then has Dart ask for push. */
    private void initPushOn(String manufacturer, String display, String... props) throws IOException {
        // Writes the props, one key=value per line, to the file named by the GETPROP_FILE
        // environment variable. Each call overwrites that file, so props from an earlier maker
        // don't carry over.
        ShadowBuild.setManufacturer(manufacturer);
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
        Files.write(Paths.get(System.getenv("GETPROP_FILE")), Arrays.asList(props));
        harness.dart(MainApp.CHANNEL_NATIVE_TOKENINIT).send("init", null);
    }

    private static String lastLog() {
        // Returns the latest MainApp.TAG line, where initPush logs which maker's service it chose.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(MainApp.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void initPushTakesEachMakersServiceOnItsPhoneAndGeTuiOnAnother() throws IOException {
        // Auto-init is switched off first, so the later true shows the Huawei branch turned it on.
        HmsMessaging.getInstance(harness.app).setAutoInitEnabled(false);
        initPushOn("HUAWEI", "", "ro.build.version.emui=EmotionUI_12.0.0");
        assertEquals("当前手机厂商-华为", lastLog());
        assertTrue(HmsMessaging.getInstance(harness.app).isAutoInitEnabled());

        initPushOn("Xiaomi", "", "ro.miui.ui.version.name=V140");
        assertEquals("当前手机厂商-小米", lastLog());
        initPushOn("Meizu", "Flyme 9.2.3.0A");
        assertEquals("当前手机厂商-魅族", lastLog());
        initPushOn("OPPO", "");
        assertEquals("当前手机厂商-oppo", lastLog());
        initPushOn("OnePlus", "");
        assertEquals("当前手机厂商-oppo", lastLog());
        initPushOn("vivo", "", "ro.vivo.os.version=13.0");
        assertEquals("当前手机厂商-vivo", lastLog());
        initPushOn("HONOR", "");
        assertEquals("当前手机厂商-荣耀", lastLog());
        initPushOn("samsung", "");
        assertEquals("当前手机厂商-其他（个推）", lastLog());
    }

    private void assertReachesDart(String expected, Runnable makerAnswers) {
        // Clears earlier tokens, runs the vendor callback, then delivers the requested
        // MainActivity start and waits, so exactly one token string must arrive.
        harness.tokens.clear();
        makerAnswers.run();
        harness.deliverStartedActivity();
        assertEquals(List.of(expected), harness.tokens);
    }

    private static MiPushCommandMessage command(String command, long resultCode, String... arguments) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setResultCode(resultCode);
        message.setCommandArguments(Arrays.asList(arguments));
        return message;
    }

    @Test
    public void eachMakersTokenReachesDartOnTheTokenChannel() throws IOException {
        assertReachesDart("2,hw", () -> new HWMessageService().onNewToken("hw"));
        assertReachesDart("3,xm", () -> new XMMessageReceiver().onReceiveRegisterResult(harness.app, command("register", 0, "xm")));
        assertReachesDart("3,xm2", () -> new com.ixdavex.kfpt.newenterprise.service.XMMessageReceiver()
                .onReceiveRegisterResult(harness.app, command("register", 0, "xm2")));
        assertReachesDart("3,xm3", () -> new com.ixdavex.kfpt.newenterprise.service.XMMessageReceiver()
                .onCommandResult(harness.app, command("register", 0, "xm3")));
        RegisterStatus status = new RegisterStatus();
        status.setPushId("mz");
        assertReachesDart("4,mz", () -> new MZMesssageReceiver().onRegisterStatus(harness.app, status));
        assertReachesDart("4,mz", () -> new com.ixdavex.kfpt.newenterprise.service.MZMessageReceiver().onRegisterStatus(harness.app, status));

        initPushOn("OPPO", "");
        // initPush on an OPPO phone hands its callback to HeytapPushManager, which the test then
        // answers with code 0, a success.
        assertReachesDart("5,op", () -> HeytapPushManager.getPushCallback().onRegister(0, "op"));
        initPushOn("vivo", "", "ro.vivo.os.version=13.0");
        PushClient vivo = PushClient.getInstance(harness.app);
        // State 0 means push was turned on, after which the app asks for the reg ID. The test
        // answers that request through the stored listener.
        vivo.getTurnOnPushListener().onStateChanged(0);
        assertReachesDart("6,vv", () -> vivo.getRegIdListener().onSuccess("vv"));
        assertReachesDart("6,vv2", () -> new com.ixdavex.kfpt.newenterprise.service.VivoPushReceiver().onReceiveRegId(harness.app, "vv2"));

        assertReachesDart("7,ry", () -> new RYMessageReceiver().onNewToken("ry"));
        assertReachesDart("7,ry2", () -> new com.ixdavex.kfpt.newenterprise.service.HonorMessageReceiver().onNewToken("ry2"));
        assertReachesDart("1,gt", () -> new com.ixdavex.kfpt.newenterprise.service.GeTuiIntentService().onReceiveClientId(harness.app, "gt"));
    }

    @Test
    public void failedRegistrationsSendNothingToDart() throws IOException {
        new XMMessageReceiver().onReceiveRegisterResult(harness.app, command("register", 22022, "xm"));
        new XMMessageReceiver().onReceiveRegisterResult(harness.app, command("set-alias", 0, "xm"));
        new com.ixdavex.kfpt.newenterprise.service.XMMessageReceiver().onCommandResult(harness.app, command("register", 22022, "xm"));
        initPushOn("OPPO", "");
        HeytapPushManager.getPushCallback().onRegister(-1, null);
        initPushOn("vivo", "", "ro.vivo.os.version=13.0");
        PushClient vivo = PushClient.getInstance(harness.app);
        vivo.getTurnOnPushListener().onStateChanged(0);
        IPushQueryActionListener asked = vivo.getRegIdListener();
        asked.onFail(10003);
        vivo.getTurnOnPushListener().onStateChanged(1001);
        // The failed turn-on (1001) must not ask for the reg ID again, so the stored listener is
        // still the earlier one.
        assertSame(asked, vivo.getRegIdListener());

        assertNull(harness.deliverStartedActivity());
        assertTrue(harness.tokens.isEmpty());
    }
}
