/*
 * Robolectric tests of the push-message path. A GeTui pass-through payload or a Meizu click goes
 * through the app, which caches the message, posts a notification and may play an alarm. When the
 * notification is tapped or the click arrives, the app starts MainActivity so Dart gets the cached
 * list on the message channel. getMessage and Dart's request on that channel both empty the cache,
 * so tests call getMessage to reset it between steps.
 */
package com.ixdavex.kfpt.newenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;
import com.ixdavex.kfpt.newenterprise.service.GeTuiIntentService;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * A cached entry flattens the payload: title and content sit beside data's workBillBelongNav
     * in one object, and the cache reads back as a JSON array.
     */
    private static final String ORDER = "{\"msgTitle\":\"New order\",\"msgContent\":\"Bill 7\",\"data\":{\"workBillBelongNav\":\"GDC\"}}";
    private static final String CACHED = "[{\"msgTitle\":\"New order\",\"msgContent\":\"Bill 7\",\"workBillBelongNav\":\"GDC\"}]";

    private final AppHarness harness = new AppHarness();
    private final List<MediaPlayer> players = new ArrayList<>();

    public PushMessageTest() {
        // Records every MediaPlayer the app creates and makes every source 600 ms long, prepared
        // with no delay, so the alarm can start at once.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    /** GeTui hands a pass-through message to the app's service. */
    private void passThrough(String payload) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task-1");
        message.setMessageId("msg-1");
        // The payload goes over as UTF-8 bytes, the form GeTui hands to onReceiveMessageData.
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        new GeTuiIntentService().onReceiveMessageData(harness.app, message);
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) harness.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Lists the notifications posted so far, read from the notification manager's shadow.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aPassThroughMessageIsCachedShownAndAlarmed() {
        passThrough(ORDER);

        Notification notification = notifications().get(0);
        assertEquals("New order", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bill 7", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationUtils.ANDROID_CHANNEL_ID, notification.getChannelId());
        assertEquals(R.drawable.ic_pop, notification.getSmallIcon().getResId());
        assertEquals(R.raw.neworderalarm, shadowOf(players.get(0)).getSourceResId());
        assertTrue(players.get(0).isPlaying());
        assertTrue(ShadowLog.getLogsForTag(MainApp.TAG + "-" + GeTuiIntentService.class.getName()).stream()
                .anyMatch(log -> log.msg.equals("call sendFeedbackMessage = success")));
        assertEquals(CACHED, harness.app.getMessage());
    }

    @Test
    public void onlyAnOrderFromGdcAlarmsAndAPayloadThatIsNotAMessageIsDropped() {
        // A message whose workBillBelongNav is XJ still posts a notification but creates no
        // MediaPlayer.
        passThrough("{\"msgTitle\":\"Notice\",\"msgContent\":\"Read\",\"data\":{\"workBillBelongNav\":\"XJ\"}}");
        assertEquals(1, notifications().size());
        assertTrue(players.isEmpty());

        // Drains the Notice entry, so the later "[]" shows that the plain-text payload was neither
        // cached nor shown.
        harness.app.getMessage();
        passThrough("收到一条透传测试消息");
        assertEquals(1, notifications().size());
        assertEquals("[]", harness.app.getMessage());
    }

    @Test
    public void tappingTheNotificationHandsTheCachedMessagesToDart() throws Exception {
        passThrough(ORDER);
        passThrough("{\"msgTitle\":\"Notice\",\"msgContent\":\"Read\",\"data\":{\"workBillBelongNav\":\"XJ\"}}");
        // The first notification's content intent holds the cache as it stood when that
        // notification was posted, brackets stripped, in its Data extra. At that point the cache
        // held only ORDER, even though Notice followed.
        assertEquals(CACHED.substring(1, CACHED.length() - 1),
                shadowOf(notifications().get(0).contentIntent).getSavedIntent().getStringExtra("Data"));
        harness.app.getMessage();
        passThrough(ORDER);
        // Firing the content intent and idling the main looper lets the app handle the tap and
        // request MainActivity. What Dart then gets is the cache at tap time, [ORDER], because
        // getMessage cleared the earlier entries before the second ORDER.
        notifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = harness.deliverStartedActivity();
        // The Type extra names the channel the activity should forward the cached messages on.
        assertEquals(MainApp.CHANNEL_NATIVE_MESSAGE, started.getStringExtra("Type"));
        assertEquals(List.of(CACHED), harness.messages);
        assertEquals("[]", harness.app.getMessage());
    }

    @Test
    public void clickingAMeizuNotificationHandsTheCachedMessagesToDart() {
        harness.app.sendMessage(ORDER);
        MzPushMessage click = new MzPushMessage();
        // Self-defined content that is not JSON starts no activity. With the ORDER payload the
        // click starts MainActivity, and Dart gets the entry that sendMessage cached beforehand.
        click.setSelfDefineContentString("not json");
        new MZMesssageReceiver().onNotificationClicked(harness.app, click);
        assertNull(harness.deliverStartedActivity());

        click.setSelfDefineContentString(ORDER);
        new MZMesssageReceiver().onNotificationClicked(harness.app, click);
        assertEquals(MainApp.CHANNEL_NATIVE_MESSAGE, harness.deliverStartedActivity().getStringExtra("Type"));
        assertEquals(List.of(CACHED), harness.messages);
    }

    @Test
    public void dartAskingForMessagesEmptiesTheCache() {
        harness.app.sendMessage(ORDER);
        // Any message from Dart on this channel makes the native side hand over the cache and
        // clear it.
        harness.dart(MainApp.CHANNEL_NATIVE_MESSAGE).send("", null);
        assertEquals("[]", harness.app.getMessage());
    }
}
