/*
 * Stand-in for GeTui's push SDK: the result of unbinding an alias.
 */
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
}
