/*
 * Stand-in for Meizu's push SDK: the result of switching push on or off.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
