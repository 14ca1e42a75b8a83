/*
 * Stand-in for Meizu's push SDK: the result of subscribing tags.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
