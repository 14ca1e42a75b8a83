/*
 * Connects the Flutter UI with native Android through four string message channels, which are
 * created when the engine is configured. Dart can trigger native work on the message and tokenInit
 * channels. A message on the home channel sends the task to the background. When a new intent with
 * extras arrives, its Type extra decides whether, after a 1.5 second delay, a message or a token
 * is pushed to Dart. The channel fields stay null until configureFlutterEngine runs, and the safe
 * calls in onNewIntent skip sending in that case.
 */
package com.ixdavex.kfpt.newenterprise

import android.content.Intent
import android.os.Handler
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StringCodec

class MainActivity : FlutterActivity() {

    /**
     * 推送活跃信息
     */
    private var channelMessage: BasicMessageChannel<String>? = null

    /**
     * 推送注册token
     */
    private var channelToken: BasicMessageChannel<String>? = null

    /**
     * 推送注册token
     */
    private var channelTokenInit: BasicMessageChannel<String>? = null

    /**
     * Receives requests from Dart to send the app to the background.
     */
    private var channelHome: BasicMessageChannel<String>? = null

    /**
     * Every channel uses the engine's binary messenger with StringCodec, so both sides exchange
     * plain strings under matching channel names.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        /**
         * 跟移动端交互
         * 推送事件消息
         */
        channelMessage = BasicMessageChannel<String>(
            flutterEngine.dartExecutor.binaryMessenger,
            MainApp.CHANNEL_NATIVE_MESSAGE,
            StringCodec.INSTANCE
        )
        // Any incoming message calls MainApp.instance.getMessage(), whatever its content, and the
        // payload s is ignored.
        channelMessage!!.setMessageHandler { s, reply ->
            MainApp.instance.getMessage()
        }

        /**
         * 跟移动端交互
         * 推送事件token
         */
        channelToken = BasicMessageChannel<String>(
            flutterEngine.dartExecutor.binaryMessenger,
            MainApp.CHANNEL_NATIVE_TOKEN,
            StringCodec.INSTANCE
        )

        /**
         * 跟移动端交互
         * 推送事件tokenInit
         */
        channelTokenInit = BasicMessageChannel<String>(
            flutterEngine.dartExecutor.binaryMessenger,
            MainApp.CHANNEL_NATIVE_TOKENINIT,
            StringCodec.INSTANCE
        )
        // A message from Dart on this channel calls MainApp.instance.initPush(), and its content
        // is ignored.
        channelTokenInit!!.setMessageHandler { s, reply ->
            MainApp.instance.initPush()
        }

        channelHome = BasicMessageChannel<String>(
            flutterEngine.dartExecutor.binaryMessenger,
            MainApp.CHANNEL_NATIVE_HOME,
            StringCodec.INSTANCE
        )

        //Android收到通知后自己那边处理
        channelHome!!.setMessageHandler(object : BasicMessageChannel.MessageHandler<String?> {
            override fun onMessage(message: String?, reply: BasicMessageChannel.Reply<String?>) {
                // Passing true moves the whole task to the background even if this activity is not
                // its root, so the activity stays alive instead of finishing.
                this@MainActivity.moveTaskToBack(true)
                // Tells Dart that the move was done.
                reply.reply("true")
            }
        })
    }


    //android活跃前台，检测到新的intent事件。先给message赋值，后给receiver赋值
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent, here and later, returns this new intent
        // rather than the launching one.
        setIntent(intent)
        val receivedIntent = this.getIntent()
        val extras = receivedIntent.getExtras()

        //extras.size()>0   表示有推送消息过来
        if (extras != null && extras.size() > 0) {
            val type = extras.getString("Type")
            // Kept as a var because the message branch replaces Data with the result of
            // getMessage().
            var msgString = extras.getString("Data")

            //执行先后顺序不能变化，否则取的值不一致
            Handler().postDelayed({
                // Runs 1500 ms later on this thread's looper. A Type equal to
                // CHANNEL_NATIVE_MESSAGE sends getMessage() on channelMessage, a Type equal to
                // CHANNEL_NATIVE_TOKEN sends the raw Data on channelToken, and any other Type
                // sends nothing.
                if (type == MainApp.CHANNEL_NATIVE_MESSAGE) {
                    msgString = MainApp.instance.getMessage()
                    MainApp.instance.showLog("onNewIntent$msgString")
                    channelMessage?.send(
                        msgString,
                        object : BasicMessageChannel.Reply<String?> {
                            override fun reply(reply: String?) {
                                // The reply from Dart is only logged, and a null reply is logged
                                // as "null".
                                MainApp.instance.showLog(reply.toString())
                            }
                        })
                } else if (type == MainApp.CHANNEL_NATIVE_TOKEN) {
                    channelToken?.send(
                        msgString,
                        object : BasicMessageChannel.Reply<String?> {
                            override fun reply(reply: String?) {
                                MainApp.instance.showLog(reply.toString())
                            }
                        })
                }
            }, 1500)
        }
    }
}
