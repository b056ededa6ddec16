/*
 * Sets up process-wide state at app start and holds it for other code to reach through
 * getInstance. onCreate publishes the server URL and this instance into F, registers a
 * permission-guarded receiver for video invite and refusal broadcasts, starts logging, analytics,
 * the chat helper, the video recorder and the message handler, and resets the stored room id to 0.
 * Activities later create the RtcEngine, point its callbacks at an activity, track the current
 * activity, and start or stop a repeating heartbeat. setHXBroadcast must be called separately to
 * register the chat message and ack receivers.
 */
package com.pelvaro.meinv;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.tendcloud.tenddata.TCAgent;
import com.xsj.crasheye.Crasheye;
import com.pelvaro.meinv.dao.UserDao;
import com.pelvaro.meinv.huanxin.DemoHXSDKHelper;
import com.pelvaro.meinv.huanxin.HXUtil;
import com.pelvaro.meinv.net.task.AiaiBaseTask;
import com.pelvaro.meinv.recorder.camera.VCamera;
import com.pelvaro.meinv.recorder.camera.util.DeviceUtils;
import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.BaseActivity;
import com.pelvaro.meinv.ui.activity.Calling_Woman_Activity;
import com.pelvaro.meinv.ui.activity.LoginActivity;
import com.pelvaro.meinv.ui.av.AvActivity;
import com.pelvaro.meinv.util.AiAiUtil;
import com.pelvaro.meinv.util.PropertiesUtil;
import com.pelvaro.meinv.util.SystemUtil;
import com.pelvaro.meinv.video.MessageHandler;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AiAiApplication extends Application {

    private final static String TAG = "AiAiLog";
    public static double mLongitude = 0;
    public static double mLatitude = 0;
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static AiAiApplication mInstance = null;
    /**
     * loginConflict dereferences this, so it must be set before a conflict is reported.
     */
    private BaseActivity curActivity;
    private BaseActivity tempcurActivity;
    private RtcEngine rtcEngine;
    private MessageHandler messageHandler;
    boolean isInChannel;
    int channelTime;

    /**
     * Created on the first heartbeat and reused for every later one.
     */
    HeartBeatTask beatTask = null;
    /**
     * A single Timer runs every heartbeat on its own background thread; task is the repeating job,
     * and a non-null task means the heartbeat is running.
     */
    Timer timer = new Timer();
    TimerTask task = null;

    @Override
    public void onCreate() {
        super.onCreate();
        F.PROXY_SERVER_URL = SystemUtil.AIAI_URL(this);
        F.APPLICATION = this;
        mInstance = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.SENDER_VIDEO_INVITE);
        filter.addAction(Constant.SENDER_REFUSE_VIDEO);
        // Only senders holding Constant.PERMISSION can deliver these actions here; the null
        // handler means onReceive runs on the main thread.
        registerReceiver(mBroadcastReceiver, filter, Constant.PERMISSION, null);
        Logger.init(TAG);
        TCAgent.init(this);

        EMChat.getInstance().setAutoLogin(true);

        hxSDKHelper.onInit(this);
        initRecorder();
        initAgora();
        // Clears any room id left from a previous run; 0 means no pending call, the same value the
        // refusal branch below writes.
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);
    }

    private void initAgora() {
        Crasheye.initWithNativeHandle(this, "YOUR_CRASHEYE_APP_KEY");
        messageHandler = new MessageHandler();
        if (rtcEngine != null) {
            rtcEngine.enableNetworkTest();
        }
    }

    /**
     * Builds a new engine from the given vendor key with messageHandler as its callback target, so
     * onCreate must have run first.
     */
    public void setRtcEngine(String vendorKey) {
        if (rtcEngine != null) {
            rtcEngine = null;
        }
        rtcEngine = RtcEngine.create(getApplicationContext(), vendorKey, messageHandler);
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * messageHandler is created in onCreate, so this only works after that.
     */
    public void setEngineHandlerActivity(BaseActivity baseEngineHandlerActivity) {
        messageHandler.setActivity(baseEngineHandlerActivity);
    }

    public void setIsInChannel(boolean isInChannel) {
        this.isInChannel = isInChannel;
    }

    public boolean getIsInChannel() {
        return isInChannel;
    }

    public void setChannelTime(int channelTime) {
        this.channelTime = channelTime;
    }

    public int getChannelTime() {
        return channelTime;
    }

    /**
     * Opens AvActivity with the room id when a network is connected; otherwise it only shows a
     * no-network toast.
     */
    public void createAndEnterRoom(BaseActivity context, final int roomId) {
        AiAiUtil.showDebugToast(context, "房间号" + roomId);

        if (SystemUtil.isNetworkConnected(getApplicationContext())) {
            context.startActivity(new Intent(context, AvActivity.class).putExtra(Constant.ROOM_ID, roomId));
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
        }

    }

    public static AiAiApplication getInstance() {
        return mInstance;
    }


    /**
     * Cancels any earlier task so only one schedule repeats, then runs startHeartBeat on the timer
     * thread 500 ms after the call and every 15 s after that. Example: called at t=0, beats happen
     * at 0.5 s, 15.5 s, 30.5 s and so on.
     */
    public void beginHeart() {
        if (timer != null) {
            if (task != null) {
                task.cancel();
            }
            task = new TimerTask() {
                @Override
                public void run() {
                    startHeartBeat();
                }
            };
            timer.schedule(task, 500, 15000);
        }
    }

    /**
     * cancel stops future runs, purge removes cancelled tasks from the timer queue, and clearing
     * task makes isHeartBeating return false; a second call does nothing because of the null
     * check.
     */
    public void endHeart() {
        if (task != null) {
            task.cancel();
            timer.purge();
            task = null;
        }
    }

    public boolean isHeartBeating() {

        return task != null;
    }

    /**
     * Called from the timer thread; each call sends a fresh request with the common parameters
     * through the one shared HeartBeatTask.
     */
    public void startHeartBeat() {
        if (beatTask == null) {
            beatTask = new HeartBeatTask(this);
        }
        beatTask.request(0);

    }

    /**
     * Posts to BaseService.HEART_BEAT; success and failure only show debug toasts, and getEntity
     * returns null.
     */
    class HeartBeatTask extends AiaiBaseTask {
        private AiAiApplication application;

        public HeartBeatTask(AiAiApplication application) {
            this.application = application;
        }

        /**
         * The int argument is ignored; it only separates this overload from request(boolean).
         */
        public void request(int none) {
            putParam(BaseService.commonParam());
            request(false);
        }

        @Override
        public String getUrl() {
            return BaseService.HEART_BEAT;
        }

        @Override
        public void doSuccess(ViewResult result) throws Exception {
            AiAiUtil.showDebugToast(application, "心跳一下");

        }

        @Override
        public void doAfter() {

        }

        @Override
        public void doLogin() {
        }

        @Override
        public void doFail(ViewResult result, String msg) {

            AiAiUtil.showDebugToast(application, "心跳失败---" + msg);
        }

        @Override
        public ViewResult getEntity() {
            return null;
        }
    }


    public void setCurrentActivity(BaseActivity activity) {
        curActivity = activity;
    }


    public BaseActivity getCurrentActivity() {
        return curActivity;
    }

    public BaseActivity getTempcurActivity() {
        return tempcurActivity;
    }


    public void setTempcurActivity(BaseActivity tempcurActivity) {
        this.tempcurActivity = tempcurActivity;
    }

    /**
     * Runs on the current activity's UI thread because it shows a toast and starts an activity.
     * The push alias is unbound while F.user still holds the user id; then chat logs out, the
     * heartbeat stops, the user is cleared from memory and from UserDao, all activities close, and
     * the login screen opens.
     */
    public void loginConflict() {
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != F.user) {
                    PushManager.getInstance().unBindAlias(
                            AiAiApplication.getInstance(), F.user.getUserId() + "", true);
                }
                Toast.makeText(getCurrentActivity(), "您的帐号在其他设备登录,如非你本人操作,请修改密码!", Toast.LENGTH_SHORT).show();
                HXUtil.getInstance().logoutHX(getCurrentActivity());
                endHeart();
                F.user = null;
                UserDao.getInstance(getCurrentActivity()).clear();
                BaseActivity.clearAll();
                Intent intent = new Intent(AiAiApplication.this, LoginActivity.class);
                // Starting an activity from the Application context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * An invite stores the room id and opens Calling_Woman_Activity; a refusal resets the stored
     * id to 0 and closes the calling and AV screens if they are open.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Constant.SENDER_VIDEO_INVITE)) {
                // A missing RoomNum extra yields 0, the same value used for no room.
                int roomId = intent.getIntExtra("RoomNum", 0);

                PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, roomId);
                startActivity(new Intent(getInstance(), Calling_Woman_Activity.class).
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("roomId", roomId)
                );
            } else if (action.equals(Constant.SENDER_REFUSE_VIDEO)) {
                //拒绝
                Toast.makeText(mInstance, "对方取消了视频", Toast.LENGTH_SHORT).show();
                PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);
                BaseActivity activity = BaseActivity.getActivity(Calling_Woman_Activity.class);
                if (activity != null) {
                    activity.finish();
                }
                BaseActivity avActivity = BaseActivity.getActivity(AvActivity.class);
                if (avActivity != null) {
                    avActivity.finish();
                }
            }
        }
    };

    /**
     * abortBroadcast stops the ordered broadcast from reaching lower-priority receivers; the
     * message is marked acked only when both its conversation and the message are found.
     */
    private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();
            String msgid = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");

            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            if (conversation != null) {
                // 把message设为已读
                EMMessage msg = conversation.getMessage(msgid);
                if (msg != null) {

                    msg.isAcked = true;
                }
            }

        }
    };

    /**
     * Consumes the chat new-message broadcast; for group messages the sender name is replaced by
     * the group id taken from getTo.
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 终止广播
            abortBroadcast();

            // 消息id
            String msgId = intent.getStringExtra("msgid");
            // 发消息的人的username(userid)
            String username = intent.getStringExtra("from");
            // 收到这个广播的时候，message已经在db和内存里了，可以通过id获取mesage对象
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
            // 如果是群聊消息，获取到group id

            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                username = message.getTo();
            }

            if (!username.equals(username)) {

            }
        }
    }

    /**
     * Both receivers use priority 3, so they run before lower-priority receivers of the ordered
     * broadcasts and can abort them; each call registers a new message receiver instance.
     */
    public void setHXBroadcast() {
        //注册一个接收消息的BroadcastReceiver
        NewMessageBroadcastReceiver msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
                .getNewMessageBroadcastAction());
        intentFilter.setPriority(3);
        registerReceiver(msgReceiver, intentFilter);


        //注册一个ack回执消息的BroadcastReceiver
        EMChatManager.getInstance().getChatOptions().setRequireAck(true);
        // setRequireAck(true) above turns on the ack receipts that ackMessageReceiver handles.
        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        registerReceiver(ackMessageReceiver, ackMessageIntentFilter);


    }

    /**
     * Points the VCamera cache at DCIM/aiai/. On devices where DeviceUtils.isZte() is true and
     * DCIM does not exist, /sdcard/ is swapped for /sdcard-ext/, so /sdcard/DCIM becomes
     * /sdcard-ext/DCIM/aiai/. The path and debug mode are set before initialize.
     */
    public void initRecorder() {

        File externalFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (DeviceUtils.isZte()) {
            if (externalFile.exists()) {
                VCamera.setVideoCachePath(externalFile + "/aiai/");
            } else {
                VCamera.setVideoCachePath(externalFile.getPath().replace("/sdcard/", "/sdcard-ext/") + "/aiai/");
            }
        } else {
            VCamera.setVideoCachePath(externalFile + "/aiai/");
        }
        VCamera.setDebugMode(true);
        VCamera.initialize(this);
    }


}
