/*
 * Receives callbacks from the GeTui push SDK, logs each one through MainApp.instance.showLog, and
 * passes two things on to the app. The client ID goes to sendClientID tagged CT_GT. Each non-null
 * pass-through payload goes to sendMessage, after a feedback receipt has been sent. Command
 * results are routed by action number to private helpers that turn the result code into a Chinese
 * status text and log it, while notification arrival and click are only logged. Every handler
 * dereferences MainApp.instance, so it must be set before the SDK delivers any callback.
 */
package com.ixdavex.kfpt.newenterprise.service;

import android.content.Context;

import com.ixdavex.kfpt.newenterprise.MainApp;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {

	/**
	 * The fully qualified class name, used as the log tag for every showLog call in this class.
	 */
	private static final String TAG = GeTuiIntentService.class.getName();
	
	/**
	 * Counts test pass-through messages for the life of the process. It is static, so the count
	 * carries across service instances and restarts at 0 only when the process restarts.
	 */
	private static int cnt = 0;

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		MainApp.instance.showLog(TAG, "onReceiveServicePid -> " + pid);
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		String appid    = msg.getAppid();
		String taskid   = msg.getTaskId();
		String messageid= msg.getMessageId();
		byte[] payload 	= msg.getPayload();
		String pkg       = msg.getPkgName();
		String cid       = msg.getClientId();

		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context,
				taskid, messageid, 90001);
		// The receipt is sent before the payload is checked, so it goes out even when the payload
		// is null. Its boolean result is only logged, and a false return does not stop the message
		// being handled.
		MainApp.instance.showLog(TAG, "call sendFeedbackMessage = "
						+ (result ? "success" : "failed"));

		MainApp.instance.showLog(
				TAG,
				"onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = "
						+ taskid + "\nmessageid = " + messageid + "\npkg = "
						+ pkg + "\ncid = " + cid);

		// A null payload is only logged, and nothing is passed to sendMessage.
		if (payload == null) {
			MainApp.instance.showLog(TAG, "receiver payload = null");
		} else {
			// The bytes are decoded with the platform default charset.
			String data = new String(payload);
			MainApp.instance.showLog(TAG, "receiver payload = " + data);
			
			// Only an exact match of the test text gets a suffix. The post-increment uses the
			// value before bumping it, so the first match becomes "收到一条透传测试消息-0" and the next
			// "-1".
			if(data.equals("收到一条透传测试消息")){
				data+="-"+(cnt++);
			}
			// Forwards the decoded text, suffixed or not, to the app.
			MainApp.instance.sendMessage(data);
		}

		MainApp.instance.showLog(TAG, "----------------------------------------------------------------------------------------------");
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		MainApp.instance.showLog(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
		
		// Other channels' receivers send their IDs down the same sendClientID route with their own
		// channel constants.
		MainApp.instance.sendClientID(MainApp.CT_GT, clientid);
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		MainApp.instance.showLog(TAG, "onReceiveOnlineState -> "
				+ (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		MainApp.instance.showLog(TAG, "onReceiveCommandResult -> " + cmdMessage);

		int action = cmdMessage.getAction();

		// Actions outside these four branches are only logged by the line above. Each cast assumes
		// the action number matches the message subclass, and a mismatched object would raise
		// ClassCastException.
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if (action == 10010) {
			bindAliasResult((BindAliasCmdMessage) cmdMessage);
		} else if (action == 10011) {
			unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
		} else if (action == 10006) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}

	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		// Arrival and click handling only log the notification fields, and nothing is forwarded to
		// the app.
		String appid 	= msg.getAppid();
		String taskid 	= msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg 		= msg.getPkgName();
		String cid	 	= msg.getClientId();

		String title 	= msg.getTitle();
		String content 	= msg.getContent();

		MainApp.instance.showLog(TAG, "onNotificationMessageArrived -> " + "appid = " + appid
				+ "\ntaskid = " 	+ taskid
				+ "\nmessageid = "+ messageid
				+ "\npkg = " 		+ pkg
				+ "\ncid = " 	+ cid
				+ "\ntitle = "	+ title
				+ "\ncontent = " + content);
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		String appid 	= msg.getAppid();
		String taskid 	= msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg 		= msg.getPkgName();
		String cid	 	= msg.getClientId();

		String title 	= msg.getTitle();
		String content 	= msg.getContent();

		MainApp.instance.showLog(TAG, "onNotificationMessageClicked -> " + "appid = " + appid
				+ "\ntaskid = " 	+ taskid
				+ "\nmessageid = "+ messageid
				+ "\npkg = " 		+ pkg
				+ "\ncid = " 	+ cid
				+ "\ntitle = "	+ title
				+ "\ncontent = " + content);
	}

	/**
	 * Maps the set-tag result code to a status text. For example, code "20003" logs the
	 * duplicate-tag text, while 20005 and any unlisted code keep the default unknown-error text.
	 */
	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {

		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		// Integer.valueOf throws NumberFormatException for a null or non-numeric code, and that
		// exception would propagate out of onReceiveCommandResult.
		int codeValue = Integer.valueOf(code);
		String text = "设置标签失败，未知异常";
		switch (codeValue) {
			case 0:
				text = "接口调用成功";
				break;
			case 20001:
				text = "接口调用失败, tag数量过大, 最大不能超过200个";
				break;
			case 20002:
				text = "设置标签失败，频率过快";
				break;
			case 20003:
				text = "设置标签失败, 标签重复";
				break;
			case 20004:
				text = "设置标签失败, 服务未初始化成功";
				break;
			// Breaks without assigning, so 20005 logs the default unknown-error text.
			case 20005:
				break;
			case 20006:
				text = "接口调用失败, tag 为空";
				break;
			case 20008:
				text = "还未登陆成功";
				break;
			case 20009:
				text = "该应用已经在黑名单中,请联系售后支持!";
				break;
			case 20010:
				text = "已存 tag 超过限制";
				break;
			default:
				break;
		}

		MainApp.instance.showLog(TAG,
				"settag result sn = " 	+ sn
						+ ", code = " 	+ code
						+ ", text = " 	+ text);
	}

	/**
	 * Maps the same way over codes 30001–30008, which have no 30004 case. For example, "30005"
	 * logs the no-cid text, and unlisted codes keep the default.
	 */
	private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
		String sn = bindAliasCmdMessage.getSn();
		String code = bindAliasCmdMessage.getCode();

		int codeValue = Integer.valueOf(code);
		String text = "绑定别名失败，未知异常";
		switch (codeValue) {
			case 0:
				text = "绑定别名成功";
				break;
			case 30001:
				text = "绑定别名失败，请求频次超限";
				break;
			case 30002:
				text = "绑定别名失败，参数错误";
				break;
			case 30003:
				text = "绑定别名失败，请求被过滤";
				break;
			case 30005:
				text = "绑定别名失败，未获取到cid";
				break;
			case 30006:
				text = "绑定别名失败，网络错误";
				break;
			case 30007:
				text = "绑定别名失败，别名无效";
				break;
			case 30008:
				text = "绑定别名失败，sn无效";
				break;
			default:
				break;
		}

		MainApp.instance.showLog(TAG, "bindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	/**
	 * Uses the same code table as bindAliasResult, with an unbind prefix on each text.
	 */
	private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
		String sn 	  = unBindAliasCmdMessage.getSn();
		String code   = unBindAliasCmdMessage.getCode();

		int codeValue = Integer.valueOf(code);
		String text = "取消绑定别名失败，未知异常";
		switch (codeValue) {
			case 0:
				text = "取消绑定别名成功";
				break;
			case 30001:
				text = "取消绑定别名失败，请求频次超限";
				break;
			case 30002:
				text = "取消绑定别名失败，参数错误";
				break;
			case 30003:
				text = "取消绑定别名失败，请求被过滤";
				break;
			case 30005:
				text = "取消绑定别名失败，未获取到cid";
				break;
			case 30006:
				text = "取消绑定别名失败，网络错误";
				break;
			case 30007:
				text = "取消绑定别名失败，别名无效";
				break;
			case 30008:
				text = "取消绑定别名失败，sn无效";
				break;
			default:
				break;
		}

		MainApp.instance.showLog(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	/**
	 * Only logs the feedback fields. The label reads onReceiveCommandResult because this is
	 * reached from that dispatcher.
	 */
	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();

		MainApp.instance.showLog(
				TAG,
				"onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = "
						+ taskid + "\nactionid = " + actionid + "\nresult = "
						+ result + "\ncid = " + cid + "\ntimestamp = "
						+ timestamp);
	}
}
