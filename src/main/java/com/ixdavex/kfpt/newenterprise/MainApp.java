/*
 * Application singleton that chooses one push provider per device ROM, collects that provider's
 * token and passes it to the main activity. It also buffers incoming push messages for the Flutter
 * side and shows each one as a notification. initPush uses RomUtil to pick a vendor. Token
 * callbacks here and in the vendor receiver classes all end in sendClientID, which starts
 * MainActivity with a "Type"/"Data" extra pair. sendMessage appends to pushList and getMessage
 * drains it as JSON. instance is only set in onCreate, so every outside caller depends on onCreate
 * having run.
 */
package com.ixdavex.kfpt.newenterprise;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.flutter.app.FlutterApplication;

import java.util.ArrayList;
import java.util.List;

public class MainApp extends FlutterApplication {

    /**
     * Set in onCreate; the vendor services and receivers reach the app only through this field, so
     * it is null until the application has been created.
     */
    public static MainApp instance;

    public static final String CHANNEL_NATIVE_HOME = "android/back/desktop";

    /**
     * PackageName is a compile-time constant, so this forward reference gets its value, not null.
     * The token and message names are sent as the "Type" extra so MainActivity can tell a token
     * from a message.
     */
    public static final String CHANNEL_NATIVE_TOKENINIT = MainApp.PackageName + "/tuisongtokeninit";
    public static final String CHANNEL_NATIVE_TOKEN = MainApp.PackageName + "/tuisongtoken";
    public static final String CHANNEL_NATIVE_MESSAGE = MainApp.PackageName + "/tuisongmessage";

    /**
     * Type codes become the prefix of the token payload; for example, a Huawei token "abc" is sent
     * as "2,abc".
     */
    public static final int CT_NULL = 0;      //未知
    public static final int CT_GT = 1;        //个推
    public static final int CT_HW = 2;        //华为
    public static final int CT_XM = 3;        //小米
    public static final int CT_MZ = 4;        //魅族
    public static final int CT_OP = 5;        //oppo
    public static final int CT_VV = 6;        //vivo
    public static final int CT_RY = 7;        //荣耀

    public final static String PackageName = "com.ixdavex.kfpt.newenterprise";
    public final static String TAG = "Android原生日志";

    /**
     * App id, key and secret values passed to the Xiaomi, Meizu and OPPO registration calls in
     * initPush.
     */
    private final String XM_APP_ID = "YOUR_XM_APP_ID";        //【＊需要修改＊】app_id
    private final String XM_APP_KEY = "YOUR_XM_APP_KEY";             //【＊需要修改＊】app_key
    private final String MZ_APP_ID = "YOUR_MZ_APP_ID";                     //【＊需要修改＊】app_id
    private final String MZ_APP_KEY = "YOUR_MZ_APP_KEY";   //【＊需要修改＊】app_key
    private final String OPPO_APP_ID = "YOUR_OPPO_APP_ID";                 //【＊需要修改＊】app_id
    private final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";  //【＊需要修改＊】app_key
    private final String OPPO_APP_SEC = "YOUR_OPPO_APP_SECRET";  //【＊需要修改＊】app_secret

    /**
     * Serves as both the notification id and the PendingIntent request code. It is advanced after
     * each notify, so later notifications don't replace earlier ones and each keeps its own
     * extras.
     */
    public int id = 0;

    private Toast mToast = null;
    private final Gson gson; // Gson实例全局复用、节省资源
    /**
     * Messages received since the last getMessage call; sendMessage fills it and getMessage
     * empties it.
     */
    private List<PushModel> pushList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before any push service callback runs, because those callbacks
        // dereference instance directly.
        instance = this;

        CrashHandler.getInstance().init(getApplicationContext()); //初始化捕获异常工具

        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);  //默认给一个防止初始化错误
    }

    public MainApp() {
        // gson is final, so it is created in the constructor, before onCreate, and is ready for
        // every helper.
        gson = new Gson();
    }

    /**
     * Registers with exactly one provider, checked in the order Huawei, Xiaomi, Meizu, OPPO, vivo,
     * Honor, with Getui as the fallback. The first matching branch wins, so a device detected as
     * EMUI never reaches the Honor check. Tokens arrive later, through the callbacks below or the
     * vendor receiver classes.
     */
    public void initPush() {
        //按手机ROM选择厂商推送，其他手机使用个推

        RomUtil romUtil = new RomUtil();

        //华为
        if (romUtil.isEmui()) {
            // One RomUtil instance serves all the checks, so the getprop detection runs once and
            // the later isX calls read its cached result.
            showLog("当前手机厂商-华为");
            //设置自动初始化
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
        }
        //小米
        else if (romUtil.isMiui()) {
            showLog("当前手机厂商-小米");
            MiPushClient.registerPush(this, XM_APP_ID, XM_APP_KEY);
        }
        //魅族
        else if (romUtil.isFlyme()) {
            showLog("当前手机厂商-魅族");
            PushManager.register(this, MZ_APP_ID, MZ_APP_KEY);
        }
        //oppo
        else if (romUtil.isOppo()) {
            showLog("当前手机厂商-oppo");
            // init comes before register; the registration result arrives in getPushToken_OP.
            HeytapPushManager.init(this, true);
            HeytapPushManager.register(this, OPPO_APP_KEY, OPPO_APP_SEC, getPushToken_OP);
        }
        //vivo
        else if (romUtil.isVivo()) {
            showLog("当前手机厂商-vivo");
            try {
                // The privacy consent flag is set before initialize. An initialization failure is
                // only printed, and the token request below still runs.
                PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
                PushClient.getInstance(getApplicationContext()).initialize(pushConfig);
            } catch (VivoPushException e) {
                e.printStackTrace();
            }
            getPushToken_VV();
        }
        //荣耀
        else if (HonorPushClient.getInstance().checkSupportHonorPush(getApplicationContext())) {
            // Honor is detected through the SDK's own support check, not RomUtil, so it is tried
            // only after every ROM check has failed.
            showLog("当前手机厂商-荣耀");
            HonorPushClient.getInstance().init(getApplicationContext(), true);
        }
        //个推
        else {
            showLog("当前手机厂商-其他（个推）");
            com.igexin.sdk.PushManager.getInstance().initialize(this);
        }
    }

    //取厂商推送的token
    private void getPushToken_HW() {

        // Runs on a background thread because HmsInstanceId.getToken is a blocking call. An
        // ApiException is only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 从agconnect-services.json文件中读取appId
                    String appId = AGConnectServicesConfig.fromContext(MainApp.this).getString("client/app_id");
                    // 输入token标识"HCM"
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(MainApp.this).getToken(appId, tokenScope);

                    // Only a non-empty token is forwarded and logged; an empty result sends
                    // nothing.
                    if (!TextUtils.isEmpty(token)) {
                        sendClientID(CT_HW, token);

                        showLog("华为推送-token(成功)0: " + token);
                    }
                } catch (ApiException e) {
                    showLog("华为推送-token(失败)0: " + e);
                }

            }
        }.start();
    }

    //取厂商推送的token
    private void getPushToken_VV() {

        // Turns push on first and asks for the regId only when the state callback reports 0; any
        // other state is dropped without logging.
        PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                // 开关状态，0代表成功
                if (i == 0) {
                    PushClient.getInstance(getApplicationContext()).getRegId(new IPushQueryActionListener() {
                        @Override
                        public void onSuccess(String regID) {
                            //regID为获取到的regId
                            sendClientID(CT_VV, regID);

                            showLog("vivo推送-token(成功): " + regID);
                        }

                        @Override
                        public void onFail(Integer errState) {
                            showLog("vivo推送-token(失败): " + ", " + errState);
                        }
                    });
                }

            }
        });
    }

    //取厂商推送的token
    private void getPushToken_RY() {

        // The token request is asynchronous. On success the token is forwarded with CT_RY; on
        // failure only the code and message are logged.
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String token) {
                //终端成功获取到Push Token
                sendClientID(CT_RY, token);

                showLog("荣耀推送-token(成功)0: " + token);
            }

            @Override
            public void onFailure(int errorCode, String errorString) {
                //Push Token获取失败，错误信息记录在日志中
                showLog("荣耀推送-token(失败)0: " + ", " + errorCode + "，" + errorString);
            }
        });
    }

    /**
     * Registration callback passed to HeytapPushManager.register. Code 0 means success and s holds
     * the regId; the other callbacks are left empty.
     */
    private ICallBackResultService getPushToken_OP = new ICallBackResultService() {
        @Override
        public void onRegister(int i, String s) {
            if (i == 0) {
                //注册成功，s为regId
                sendClientID(CT_OP, s);

                showLog("oppo推送-token(成功): " + s);
            } else {
                showLog("oppo推送-token(失败): ");
                HeytapPushManager.getRegister();
            }
        }

        @Override
        public void onUnRegister(int i) {
        }

        @Override
        public void onGetPushStatus(int i, int i1) {
        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {
        }

        @Override
        public void onSetPushTime(int i, String s) {
        }
    };

    //发送clientId
    public void sendClientID(int typeCode, String data) {
        // Delivers the token by launching MainActivity with Type set to CHANNEL_NATIVE_TOKEN and
        // Data set to "typeCode,token", for example "6,abc" for vivo. NEW_TASK is needed because
        // the context is the application, not an activity. Any failure is printed and swallowed.
        try {
            // The class name is built from the fixed PackageName, so it resolves only while
            // MainActivity stays in that package.
            ComponentName componentName = new ComponentName(getPackageName(), PackageName + ".MainActivity");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);

            intent.putExtra("Type", MainApp.CHANNEL_NATIVE_TOKEN);
            intent.putExtra("Data", typeCode + "," + data);

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消息列表并清缓存
    public String getMessage() {
        // Serializes the whole buffer, then clears it, so each message is returned once; an empty
        // buffer gives "[]".
        String result = toJson(pushList);
        pushList.clear();
        return result;
    }

    //发送消息到列表
    public void sendMessage(String data) {
        // Malformed JSON makes jsonToModel return null and the message is dropped silently. The
        // outer title and content are copied onto the inner PushModel before it is buffered.
        BaseTuiMsgModel baseModel = (BaseTuiMsgModel) jsonToModel(data, BaseTuiMsgModel.class);
        if (baseModel != null) {
            //添加到缓存
            PushModel pushModel = baseModel.getData();
            pushModel.setMsgTitle(baseModel.getMsgTitle());
            pushModel.setMsgContent(baseModel.getMsgContent());
            pushList.add(pushModel);

            //同时在通知栏显示
            showMessage(baseModel);
        }
    }

    //发送消息到列表：【从通知】
    public void sendMessageFormNotif(String data) {
        // Unlike sendMessage, nothing is buffered or shown here; the inner data is serialized
        // again and forwarded at once with Type set to CHANNEL_NATIVE_MESSAGE.
        BaseTuiMsgModel baseModel = (BaseTuiMsgModel) jsonToModel(data, BaseTuiMsgModel.class);
        if (baseModel != null) {
            Intent intent = new Intent();

            intent.putExtra("Type", CHANNEL_NATIVE_MESSAGE);
            intent.putExtra("Data", toJson(baseModel.getData()));

            sendTuiSongReceiver(intent);
        }
    }

    public void sendTuiSongReceiver(Intent intent) {
        // Copies every extra from the given intent onto an explicit MainActivity intent, so
        // callers only need to set Type and Data; failures are printed and swallowed.
        try {
            ComponentName componentName = new ComponentName(getPackageName(), PackageName + ".MainActivity");
            Intent activityIntent = new Intent();
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityIntent.setComponent(componentName);
            activityIntent.putExtras(intent.getExtras());

            startActivity(activityIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the notification for the current API level and attaches a broadcast to
     * TuiSongReceiver that carries the same Type/Data pair as sendMessageFormNotif. It then posts
     * the notification under the current id and plays the alert sound.
     */
    private void showMessage(BaseTuiMsgModel model) {
        Notification.Builder builder = null;
        // Android 8.0 需要设置渠道ID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils notificationUtils = new NotificationUtils(this);
            builder = notificationUtils.getAndroidChannelNotification(model.getMsgTitle(), model.getMsgContent());
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent intent = new Intent(this, TuiSongReceiver.class);

        intent.putExtra("Type", CHANNEL_NATIVE_MESSAGE);
        intent.putExtra("Data", toJson(model.getData()));

        // Because the request code is id, which differs for every notification,
        // FLAG_UPDATE_CURRENT updates only this one intent and each tap delivers its own Data.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_pop)
                .setContentTitle(model.getMsgTitle())     //标题
                .setContentText(model.getMsgContent())    //内容
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());

        Notification notification = builder.build();
        // Overrides the DEFAULT_ALL set on the builder and keeps only the default lights; any
        // sound comes from startSound.
        notification.defaults = Notification.DEFAULT_LIGHTS;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 通过通知管理器来发起通知
        notificationManager.notify(id++, notification);

        startSound(model);
    }

    //判断是否为debug模式
    public boolean isApkInDebug() {
        // Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo. Any exception counts as a
        // release build, which turns showLog off.
        try {
            ApplicationInfo info = getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public void showToast(String msg) {
        // Reuses the single Toast created in onCreate, so a new message replaces the visible one;
        // null or empty text is ignored.
        if (!TextUtils.isEmpty(msg)) {
            mToast.setText(msg);
            mToast.show();
        }
    }

    public void showLog(String msg) {
        if (isApkInDebug()) {
            Log.i(TAG, msg);
        }
    }

    public void showLog(String type, String msg) {
        if (isApkInDebug()) {
            // The type is appended to the tag; for example, RYMessageReceiver logs under TAG + "-"
            // + "荣耀推送-token: ".
            Log.i(TAG + "-" + type, msg);
        }
    }

    //Object转Json
    public String toJson(Object model) {
        return gson.toJson(model);
    }

    //json转Object
    public Object jsonToModel(String json, Class<?> obj) {
        // Any parse failure returns null instead of throwing; callers cast the result and must
        // check it for null.
        try {
            return gson.fromJson(json, obj);
        } catch (Exception e) {
            return null;
        }
    }

    //取版本号
    public String getAppVersionName() {
        // Stays "" when the package lookup fails.
        String versionName = "";
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (pinfo != null) {
                versionName = pinfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //获取手机信息
    public PhoneInforModel getPhoneInforModel() {
        return getPhoneInfor(this.getApplicationContext());
    }

    /**
     * Model and OS release are always filled in. The device ID is skipped when the phone-state
     * permission is missing, because the SecurityException is swallowed.
     */
    public static PhoneInforModel getPhoneInfor(Context ctx) {
        PhoneInforModel model = new PhoneInforModel();
        model.setDeviceModel(android.os.Build.MODEL);
        model.setDeviceOSVersion(android.os.Build.VERSION.RELEASE);
        try {
            TelephonyManager mTm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

            model.setDeviceID(mTm.getDeviceId());
        } catch (SecurityException e) {
        }

        return model;
    }

    //播放音效
    private void startSound(BaseTuiMsgModel model) {

        MediaPlayer mp = null;
        // Plays the new-order sound only for messages whose nav value equals "GDC"; all other
        // messages are silent. MediaPlayer.create can return null, hence the check.
        if ("GDC".equals(model.getData().getWorkBillBelongNav())) {
            mp = MediaPlayer.create(getApplicationContext(), R.raw.neworderalarm);
        }

        if (mp != null) {
            // The player releases itself when playback completes, so no reference has to be kept.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

}
