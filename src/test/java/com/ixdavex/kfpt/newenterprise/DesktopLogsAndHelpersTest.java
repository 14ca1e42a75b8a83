/*
 * Robolectric tests of MainApp's helpers and of the log lines written by the GeTui and Xiaomi push
 * handlers, each on a fresh AppHarness. Log checks read ShadowLog by tag, so they depend on the
 * exact text and on how many lines each callback writes. Bitmap, phone-info, toast and crash
 * checks call the helpers directly and inspect Robolectric's shadows.
 */
package com.ixdavex.kfpt.newenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.ixdavex.kfpt.newenterprise.service.GeTuiIntentService;
import com.ixdavex.kfpt.newenterprise.service.XMMessageReceiver;
import com.raldavel.image_picker_flutter.BitmapUtilsKt;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesktopLogsAndHelpersTest {

    /**
     * GeTuiIntentService logs under MainApp.TAG joined to its full class name by a hyphen, so this
     * tag changes if the class moves package.
     */
    private static final String GETUI_TAG = MainApp.TAG + "-" + GeTuiIntentService.class.getName();

    private final AppHarness harness = new AppHarness();

    /**
     * Returns only the message texts under a tag, in logging order, so tests can assert by index.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void dartSendsTheAppToTheDesktop() {
        String[] reply = new String[1];
        harness.dart(MainApp.CHANNEL_NATIVE_HOME).send("", answer -> reply[0] = answer);

        assertEquals("true", reply[0]);
        assertTrue(shadowOf(harness.controller.get()).isTaskMovedToBack());
        assertFalse(harness.controller.get().isFinishing());
    }

    /**
     * Fills the action, serial number and result code that each command result carries, and
     * returns the same message so it can be passed straight on.
     */
    private static <T extends GTCmdMessage> T command(T message, int action, String code) {
        message.setAction(action);
        message.setSn("sn1");
        message.setCode(code);
        return message;
    }

    @Test
    public void geTuiCommandResultsAreLoggedAsText() {
        GeTuiIntentService service = new GeTuiIntentService();
        service.onReceiveCommandResult(harness.app, command(new SetTagCmdMessage(), 10009, "0"));
        service.onReceiveCommandResult(harness.app, command(new SetTagCmdMessage(), 10009, "20001"));
        service.onReceiveCommandResult(harness.app, command(new SetTagCmdMessage(), 10009, "20005"));
        service.onReceiveCommandResult(harness.app, command(new BindAliasCmdMessage(), 10010, "0"));
        service.onReceiveCommandResult(harness.app, command(new UnBindAliasCmdMessage(), 10011, "30001"));
        FeedbackCmdMessage feedback = command(new FeedbackCmdMessage(), 10006, null);
        feedback.setActionId("90001");
        feedback.setResult("200");
        service.onReceiveCommandResult(harness.app, feedback);
        service.onReceiveCommandResult(harness.app, command(new GTCmdMessage(), 10007, null));

        List<String> logs = logs(GETUI_TAG);
        assertEquals(13, logs.size());
        assertEquals("settag result sn = sn1, code = 0, text = 接口调用成功", logs.get(1));
        assertEquals("settag result sn = sn1, code = 20001, text = 接口调用失败, tag数量过大, 最大不能超过200个", logs.get(3));
        assertEquals("settag result sn = sn1, code = 20005, text = 设置标签失败，未知异常", logs.get(5));
        assertEquals("bindAlias result sn = sn1, code = 0, text = 绑定别名成功", logs.get(7));
        assertEquals("unbindAlias result sn = sn1, code = 30001, text = 取消绑定别名失败，请求频次超限", logs.get(9));
        assertTrue(logs.get(11).contains("actionid = 90001\nresult = 200"));
        assertTrue(logs.get(12).startsWith("onReceiveCommandResult -> GTCmdMessage{action=10007"));
    }

    @Test
    public void geTuiNotificationsStateAndPidAreLoggedOnlyInADebuggableApp() {
        GeTuiIntentService service = new GeTuiIntentService();
        GTNotificationMessage notification = new GTNotificationMessage();
        notification.setTaskId("task-1");
        notification.setTitle("New order");
        notification.setContent("Bill 7");
        service.onNotificationMessageArrived(harness.app, notification);
        service.onNotificationMessageClicked(harness.app, notification);
        service.onReceiveOnlineState(harness.app, true);
        service.onReceiveServicePid(harness.app, 4242);

        List<String> logs = logs(GETUI_TAG);
        assertTrue(logs.get(0).startsWith("onNotificationMessageArrived -> appid = null\ntaskid = task-1"));
        assertTrue(logs.get(1).endsWith("\ntitle = New order\ncontent = Bill 7"));
        assertEquals("onReceiveOnlineState -> online", logs.get(2));
        assertEquals("onReceiveServicePid -> 4242", logs.get(3));

        // The AND with the inverted flag clears only the debuggable bit and leaves the app's other
        // flags as they were.
        harness.app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        service.onReceiveServicePid(harness.app, 4243);
        assertEquals(4, logs(GETUI_TAG).size());
    }

    @Test
    public void xiaomiMessagesAreLogged() {
        MiPushMessage message = new MiPushMessage();
        message.setContent("Bill 7");
        XMMessageReceiver receiver = new XMMessageReceiver();
        receiver.onReceivePassThroughMessage(harness.app, message);
        receiver.onNotificationMessageClicked(harness.app, message);
        receiver.onNotificationMessageArrived(harness.app, message);

        List<String> logs = logs("Android原生日志");
        assertEquals("onReceivePassThroughMessage is called. " + message, logs.get(0));
        assertEquals("onNotificationMessageClicked is called. " + message, logs.get(1));
        assertEquals("onNotificationMessageArrived is called. " + message, logs.get(2));
    }

    @Test
    public void aBitmapIsCompressedWithinItsBoundsAndNeverUpscaled() {
        byte[] jpeg = BitmapUtilsKt.compress(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 100, 100);
        Bitmap out = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(100, out.getWidth());
        assertEquals(75, out.getHeight());

        jpeg = BitmapUtilsKt.compress(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), 100, 100);
        out = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(60, out.getWidth());
        assertEquals(40, out.getHeight());
    }

    @Test
    public void mainAppGivesItsVersionThePhoneAndToasts() {
        MainApp app = harness.app;
        assertEquals("1.0.0", app.getAppVersionName());

        ShadowBuild.setModel("M2012K11AC");
        ShadowBuild.setVersionRelease("15");
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setDeviceId("868000000000001");
        phone.setReadPhoneStatePermission(true);
        assertEquals("{\"deviceID\":\"868000000000001\",\"deviceModel\":\"M2012K11AC\",\"deviceOSVersion\":\"15\"}",
                app.toJson(app.getPhoneInforModel()));
        phone.setReadPhoneStatePermission(false);
        assertEquals("{\"deviceModel\":\"M2012K11AC\",\"deviceOSVersion\":\"15\"}", app.toJson(app.getPhoneInforModel()));

        // An empty string shows no toast at all, so only non-empty text reaches the screen.
        app.showToast("");
        assertEquals(0, ShadowToast.shownToastCount());
        app.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUncaughtExceptionIsLoggedAndHandedOn() throws InterruptedException {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        try {
            CrashHandler.getInstance().init(harness.app);
            RuntimeException crash = new IllegalStateException("boom");
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();
            // join returns only after the dying thread has run its uncaught-exception handler, so
            // handedOn is filled before the assertions.
            thread.join();

            assertEquals(List.of(crash), handedOn);
            // The log entry keeps the throwable itself, not just its text, so the stack trace is
            // logged.
            assertSame(crash, ShadowLog.getLogsForTag(MainApp.TAG).get(0).throwable);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }
}
