/*
 * Stand-in for Honor's push SDK: a data message.
 */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
}
