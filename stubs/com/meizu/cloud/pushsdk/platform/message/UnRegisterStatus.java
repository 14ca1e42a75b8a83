/*
 * Stand-in for Meizu's push SDK: the result of unregistering.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
