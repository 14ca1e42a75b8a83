/*
 * Stand-in for vivo's push SDK: the error of a failed initialize.
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
