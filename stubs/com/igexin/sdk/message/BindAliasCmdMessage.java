/*
 * Stand-in for GeTui's push SDK: the result of binding an alias.
 */
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
}
