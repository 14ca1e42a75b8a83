/*
 * Stand-in for vivo's push SDK: the answer to a query such as getRegId.
 */
package com.vivo.push.listener;

public interface IPushQueryActionListener {

    void onSuccess(String result);

    void onFail(Integer errState);
}
