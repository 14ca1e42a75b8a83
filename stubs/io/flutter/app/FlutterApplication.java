/*
 * Stand-in for the Flutter engine's FlutterApplication (the Flutter embedding is served by no
 * registry here): a plain Application.
 */
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
