/*
 * Test fixture that launches MainActivity under Robolectric, marks the app debuggable, and
 * registers Dart-side handlers that record what native code sends on the token and message
 * channels. Tests reach the native handlers through dart(channel), which opens a string channel on
 * the activity's Flutter engine, and use deliverStartedActivity to pass an activity start the app
 * requests back into the running activity.
 */
package com.ixdavex.kfpt.newenterprise;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its host does and plays the Dart side of MainActivity's channels. */
final class AppHarness {

    /**
     * setup() takes the activity through create and resume, so its Flutter engine exists before
     * dart() is used.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainApp app = MainApp.instance;
    /** What the Dart side got on the token and message channels. */
    final List<String> tokens = new ArrayList<>();
    final List<String> messages = new ArrayList<>();

    AppHarness() {
        // Debug-only logging in the app depends on this flag; one test clears it to check that
        // logging stops.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        dart(MainApp.CHANNEL_NATIVE_TOKEN).setMessageHandler((message, reply) -> tokens.add(message));
        dart(MainApp.CHANNEL_NATIVE_MESSAGE).setMessageHandler((message, reply) -> messages.add(message));
    }

    /** The Dart end of a channel. */
    BasicMessageChannel<String> dart(String channel) {
        return new BasicMessageChannel<>(controller.get().getFlutterEngine().getDartExecutor().getDartMessenger(),
                channel, StringCodec.INSTANCE);
    }

    /** Hands the activity start that the app asked for to the running singleTop MainActivity, then waits its 1.5 s. */
    Intent deliverStartedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            controller.newIntent(intent);
        }
        // Idles the main looper for 1.5 s so work the activity posts with a delay after the new
        // intent has run before tests read tokens or messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return intent;
    }
}
