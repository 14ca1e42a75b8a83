/*
 * Stand-in for GeTui's push SDK: the result of setting tags.
 */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
}
