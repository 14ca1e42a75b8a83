/*
 * Stand-in for vivo's push SDK: the answer to turning push on, 0 for success.
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
