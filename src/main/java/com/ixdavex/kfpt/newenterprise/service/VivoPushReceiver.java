/*
 * Handles vivo push callbacks: a received registration ID is logged and passed to sendClientID
 * tagged CT_VV, and pass-through messages go only to the superclass handler.
 */
package com.ixdavex.kfpt.newenterprise.service;

import android.content.Context;

import com.ixdavex.kfpt.newenterprise.MainApp;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * VIVO 通道的推送信息接收处理
 */
public class VivoPushReceiver extends OpenClientPushMessageReceiver {

	@Override
	public void onReceiveRegId(Context context, String regId) {
		// The superclass runs its own handling before the ID is logged and forwarded.
		super.onReceiveRegId(context, regId);

		MainApp.instance.showLog("VivoPushReceiver","onReceiveRegId:"+regId);
		MainApp.instance.sendClientID(MainApp.CT_VV, regId);
	}

	@Override
	public void onTransmissionMessage(Context context,UnvarnishedMessage unvarnishedMessage) {
		super.onTransmissionMessage(context, unvarnishedMessage);
	}
}
