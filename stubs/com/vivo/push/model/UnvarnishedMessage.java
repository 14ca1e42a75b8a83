/*
 * Stand-in for vivo's push SDK: a pass-through message.
 */
package com.vivo.push.model;

public class UnvarnishedMessage {
}
