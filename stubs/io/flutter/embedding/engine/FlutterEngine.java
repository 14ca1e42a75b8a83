/*
 * Stand-in for the Flutter engine: it runs no Dart code, it only carries the DartExecutor whose
 * messengers join the Android side to the Dart side that the caller plays.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * Context ignored; Flutter's engine starts its native runtime.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
