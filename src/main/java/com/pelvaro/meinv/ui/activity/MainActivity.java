/*
 * Runs the main screen: two swipeable list pages (hot and attention) under two tab labels, an
 * unread badge, a marquee of push notices, and an auth button for sex 2 users. onCreate registers
 * one receiver for call, message, coin, notice, auth and evaluation actions, loads the stored user
 * into user and F.user, builds the pages, then starts config, login, update and push setup. The
 * static isStart flag keeps one live instance. myHandler drives both the timed marquee queue in
 * F.msgs and the delayed jump to evaluation, and onResume re-reads the user and refreshes badge,
 * auth button and video.
 */
package com.pelvaro.meinv.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.igexin.sdk.PushManager;
import com.pelvaro.meinv.AiAiApplication;
import com.pelvaro.meinv.Constant;
import com.pelvaro.meinv.ContentParse;
import com.pelvaro.meinv.F;
import com.pelvaro.meinv.R;
import com.pelvaro.meinv.dao.UserDao;
import com.pelvaro.meinv.enums.AuthStateEnum;
import com.pelvaro.meinv.model.EndVideoResult;
import com.pelvaro.meinv.model.getui.NotificationMsgModel;
import com.pelvaro.meinv.model.main.AttGirlFriendModel;
import com.pelvaro.meinv.model.main.BannerModel;
import com.pelvaro.meinv.model.main.HotGirlFriendModel;
import com.pelvaro.meinv.model.user.UserModel;
import com.pelvaro.meinv.net.task.AVBeginTask;
import com.pelvaro.meinv.net.task.AuthCheckTask;
import com.pelvaro.meinv.net.task.AutoLoginTask;
import com.pelvaro.meinv.net.task.ConfigTask;
import com.pelvaro.meinv.net.task.SendMediaTask;
import com.pelvaro.meinv.net.task.UpDateTask;
import com.pelvaro.meinv.net.task.UserStartWaitingTask;
import com.pelvaro.meinv.ui.subview.MainAttenListView;
import com.pelvaro.meinv.ui.subview.MainHotListView;
import com.pelvaro.meinv.util.JsonUtil;
import com.pelvaro.meinv.util.PermissionsChecker;
import com.pelvaro.meinv.util.PropertiesUtil;
import com.pelvaro.meinv.widget.ViewPagerAdapter;
import com.pelvaro.meinv.widget.dialog.NormalDialog;

import io.agora.rtc.RtcEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 *
 * @see #user 登陆信息
 */
public class MainActivity extends BaseActivity {
    /**
     * Bound by MainActivity$$ViewBinder during ButterKnife.bind; these stay null until bind runs.
     */
    @Bind(R.id.text_marquee)
    TextView text_marquee;
    @Bind(R.id.text_msg_num)
    TextView text_msg_num;

    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.view_1)
    View view_1;
    @Bind(R.id.view_2)
    View view_2;
    @Bind(R.id.viewpager_main)
    ViewPager viewpager_main;

    @Bind(R.id.layout_auth)
    LinearLayout layout_auth;
    @Bind(R.id.layout_main_tip)
    LinearLayout layout_main_tip;
    @Bind(R.id.btn_auth)
    TextView btn_auth;
    @Bind(R.id.layout_tip)
    LinearLayout layout_tip;

    /**
     * Page 0 and page 1 of viewpager_main, in the order initView adds them to views; setTab and
     * onPageStateChanged rely on that order.
     */
    MainHotListView mainHotListView;
    MainAttenListView mainAttenListView;

    ViewPagerAdapter pagerAdapter;
    List<View> views = new ArrayList<>();
    /**
     * Last page reported by onPageSelected; onPageStateChanged reads it once scrolling settles to
     * choose which page to load.
     */
    int index = 0;

    /**
     * onCreate makes this the same object as F.user, but onResume reloads it from UserDao while
     * F.user stays as it was, and CHANGE_MAIN_AUTH_BTN points it back at F.user.
     */
    UserModel user = null;

    /**
     * Set by the CHANGE_MAIN broadcast; the switch to MainGirlActivity happens only on the next
     * onResume.
     */
    public boolean isAuthYet = false;
    /**
     * Static so it outlives instances: set in onResume, cleared in onDestroy of the instance that
     * got past onCreate, and checked in onCreate to close any second main screen.
     */
    public static boolean isStart = false;

    private RtcEngine rtcEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding comes before the isStart check, so a duplicate instance still has its views
        // bound when it finishes.
        ButterKnife.bind(this);
        if (isStart) {
            finish();
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_AGREE_VIDEO);
        intentFilter.addAction(Constant.RECEIVER_REFUSE_VIDEO);
        intentFilter.addAction(Constant.NEW_MESSAGE);
        intentFilter.addAction(Constant.COIN_UNENOUGH);
        intentFilter.addAction(Constant.NOTIFICATION);
        intentFilter.addAction(Constant.CHANGE_MAIN);
        intentFilter.addAction(Constant.CHANGE_MAIN_AUTH_BTN);
        intentFilter.addAction(Constant.NEED_EVALUATE);
        // Passing Constant.PERMISSION means only senders holding that permission can deliver these
        // actions. Callbacks run on the main thread after onCreate returns, so myHandler is set by
        // the time they arrive.
        registerReceiver(mBroadcastReceiver, intentFilter, Constant.PERMISSION, null);

        // From here on, freeze, auth and push alias checks in this class read F.user.
        user = F.user = UserDao.getInstance(this).getUser();

        initView();

        // 获取配置
        new ConfigTask(this).request(0);

        // 自动登陆
        autoLogin();

        if (F.user.getAuth() == AuthStateEnum.AUTH.getType()) {
            new UserStartWaitingTask(this).request(0);
        }

        setupRtcEngine();
        try {
            // 获取用户版本号并更新
            PackageInfo packageInfo =
                    getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            // The installed versionCode is kept in F and sent to UpDateTask; a
            // NameNotFoundException only skips the update check.
            F.versionCode = packageInfo.versionCode;
            new UpDateTask(this).request(F.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Needs initView to have created mainHotListView. The hot page loads at start, while the
        // attention page waits for its first idle swipe.
        mainHotListView.startRefreshing();

        F.attenMap.clear();
        // 设置目标绑定账号
        PushManager.getInstance().initialize(this);
        // The push alias is the user id written as a decimal string.
        PushManager.getInstance().bindAlias(this, F.user.getUserId() + "");

        // Created last; showMarquee, dismissMarquee and the NEED_EVALUATE branch all post to it.
        myHandler = new MyHandler(this);
    }

    /**
     * 初始化基本view
     */
    public void initView() {
        // 设置滚动选中
        text_marquee.setSelected(true);

        mainHotListView = new MainHotListView(this);
        mainAttenListView = new MainAttenListView(this);
        views.add(mainHotListView);
        views.add(mainAttenListView);

        pagerAdapter = new ViewPagerAdapter(views);
        viewpager_main.setAdapter(pagerAdapter);

        // The hot list tip shows until it is tapped once: the layout_tip click stores false under
        // HOT_LIST_TIP, and the default true covers a first run.
        layout_tip.setVisibility(
                PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HOT_LIST_TIP, true)
                        ? View.VISIBLE : View.GONE);

        initRingAndVibrate();

        // 判断6.0系统权限
        mPermissionsChecker = new PermissionsChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked against F.user on every resume, so a freeze flag set elsewhere shows or hides
        // the dialog as soon as the screen returns.
        isFreeze();
        isStart = true;
        // If any of PERMISSIONS is missing, PermissionsActivity opens and its result comes back in
        // onActivityResult.
        if (mPermissionsChecker.lacksPermissions(MainActivity.PERMISSIONS)) {
            startPermissionsActivity();
        }
        setUnreadMessageNum();
        // Reloads the stored user so that setAuthBtn reflects any auth change saved while another
        // screen was on top.
        user = UserDao.getInstance(this).getUser();
        setAuthBtn();
        AiAiApplication.getInstance().setHXBroadcast();
        if (AiAiApplication.getInstance().isHeartBeating()) {
            AiAiApplication.getInstance().beginHeart();
        }
        new SendMediaTask(this).request(0);

        // Hot list video resumes only when that is the visible page; onPause stops it
        // unconditionally.
        if (viewpager_main.getCurrentItem() == 0) {
            mainHotListView.resumeVideo();
        }

        // 认证成功后直接启动妹子端
        if (isAuthYet) {
            startActivity(new Intent(this, MainGirlActivity.class));
            finish();
        }
    }

    public void isFreeze() {
        if (F.user.isFreeze()) {
            showFreezeDialog();
        } else {
            dismissFreezeDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainHotListView.stopVideo();
    }

    // 自动登陆账户,完成操作
    public void autoLogin() {
        new AutoLoginTask(this).request(0);
    }

    /**
     * Shown with setCancelable(false), so the user must either retry through autoLogin or close
     * every activity with BaseActivity.clearAll.
     */
    public void showAutoLoginDialog() {
        new NormalDialog(this).builder().setMsgCenter()
                .setMsg("网络问题！系统自动登录失败，可以点击重试可自动登录", false)
                .setCancelable(false)
                .setPositiveButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoLogin();
                    }
                })
                .setNegativeButton("退出软件稍后重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.clearAll();
                    }
                })
                .show();
    }

    // 设置认证按钮
    public void setAuthBtn() {
        // 如果是妹子显示认证按钮
        if (user.getSex() == 2) {
            // Only sex value 2 reaches here. An auth value that AuthStateEnum.getType cannot map
            // gives null and leaves the button as it was.
            AuthStateEnum stateEnum = AuthStateEnum.getType(user.getAuth());
            if (stateEnum != null) {
                switch (stateEnum) {
                    // NOT_AUTH also shows the main tip unless AUTH_BEFORE has been stored as
                    // false; its default of true shows the tip on a first run.
                    case NOT_AUTH:
                        if (PropertiesUtil.getInstance()
                                .getBoolean(PropertiesUtil.SpKey.AUTH_BEFORE, true)) {
                            setTipVisible(true);
                        }
                        btn_auth.setBackgroundResource(R.drawable.btn_main_auth_selector);
                        btn_auth.setVisibility(View.VISIBLE);
                        break;
                    case AUTH:
                        btn_auth.setBackgroundResource(R.drawable.btn_main_startvideo_selector);
                        // For AUTH the background is still swapped, but the button is hidden.
                        btn_auth.setVisibility(View.GONE);
                        break;
                    case AUTH_FAIL:
                        btn_auth.setBackgroundResource(R.drawable.btn_main_auth_selector);
                        btn_auth.setVisibility(View.VISIBLE);
                        break;
                    case AUTHING:
                        btn_auth.setBackgroundResource(R.drawable.btn_main_audit_selector);
                        btn_auth.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // Any other sex hides the whole auth area, not just the button.
            layout_auth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler == null) { // a second main screen, finished in onCreate
            return;
        }
        // Drops pending marquee timers and evaluation jumps so that none fire against a destroyed
        // activity.
        myHandler.removeCallbacksAndMessages(null);
        isStart = false;
        AiAiApplication.getInstance().endHeart();
        // Matches registerReceiver in onCreate; the early return above keeps a duplicate from
        // unregistering a receiver it never registered.
        unregisterReceiver(mBroadcastReceiver);
    }

    @OnClick({R.id.image_userhead, R.id.more, R.id.text1, R.id.text2, R.id.text_marquee,
            R.id.layout_main_tip, R.id.btn_auth, R.id.layout_tip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_userhead:
                startActivity(new Intent(this, UserInfo_Man_Activity.class));
                break;
            case R.id.more:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.text1:
                viewpager_main.setCurrentItem(0);
                break;
            case R.id.text2:
                viewpager_main.setCurrentItem(1);
                break;
            case R.id.text_marquee:
                // Opens the profile of the notice at the head of F.msgs, which is the one
                // showMarquee put on screen; a null or empty list makes the tap do nothing.
                if (F.msgs != null && F.msgs.size() > 0) {
                    NotificationMsgModel model = F.msgs.get(0);
                    startActivity(new Intent(this, UserInfo_M_to_W_Activity.class).putExtra("tUserId",
                            model.getServeUserId()));
                }
                break;
            case R.id.layout_main_tip:
                setTipVisible(false);
                break;
            case R.id.btn_auth:
                // Order matters: an AUTHING user only gets a toast, a user with an empty phone is
                // first sent to bind one with isAuth true, and only then does AuthCheckTask run.
                if (user.getAuth() == AuthStateEnum.AUTHING.getType()) {
                    showCustomToast("正在审核中...");
                    return;
                }
                if (F.user.getPhone().equals("")) {
                    startActivity(new Intent(this, PhoneBindActivity.class)
                            .putExtra("isAuth", true));
                } else {
                    new AuthCheckTask(this).request(0);
                }
                break;
            case R.id.layout_tip:
                layout_tip.setVisibility(View.GONE);
                PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.HOT_LIST_TIP, false);
                break;
        }
    }

    @OnPageChange(R.id.viewpager_main)
    void onPageSelected(int position) {
        // Example: swiping from page 0 to 1 calls this with 1 and recolours the tabs, while
        // loading for page 1 waits until onPageStateChanged sees SCROLL_STATE_IDLE.
        index = position;
        setTab(index);
    }

    @OnPageChange(value = R.id.viewpager_main, callback = OnPageChange.Callback.PAGE_SCROLL_STATE_CHANGED)
    void onPageStateChanged(int state) {
        switch (state) {
            // Only the idle state acts, so dragging and settling never trigger loads. A page
            // refreshes only when hasData is false, so returning to a filled page keeps its rows.
            case ViewPager.SCROLL_STATE_IDLE:
                // 请求数据
                switch (index) {
                    case 0:
                        if (!mainHotListView.hasData()) {
                            mainHotListView.startRefreshing();
                        }
                        mainHotListView.resumeVideo();
                        break;
                    case 1:
                        if (!mainAttenListView.hasData()) {
                            mainAttenListView.startRefreshing();
                        }
                        mainHotListView.stopVideo();
                        break;
                }
                break;
        }
    }

    private void setTab(int index) {
        // The selected tab gets the white resource colour and the other gets a fixed parsed
        // colour. The underline views follow the same index, so only indices 0 and 1 highlight
        // anything.
        text1.setTextColor(
                index == 0 ? getResources().getColor(R.color.white) : Color.parseColor("#dbdbdb"));
        text2.setTextColor(
                index == 1 ? getResources().getColor(R.color.white) : Color.parseColor("#dbdbdb"));
        view_1.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        view_2.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    public void setTipVisible(boolean isShowTip) {
        layout_main_tip.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
    }

    /**
     * This and the three methods after it pass network task results straight to the page views,
     * forwarding requestType unchanged.
     */
    public void setHotData(List<HotGirlFriendModel> hotGirlFriends, int requestType) {
        mainHotListView.setData(hotGirlFriends, requestType);
    }

    public void completeHotRequest() {
        mainHotListView.completeRequest();
    }

    public void setAttenData(List<AttGirlFriendModel> attGirlFriends, int requestType) {
        mainAttenListView.setData(attGirlFriends, requestType);
    }

    public void completeAttenRequest() {
        mainAttenListView.completeRequest();
    }

    private void setupRtcEngine() {
        ((AiAiApplication) getApplication()).setRtcEngine("YOUR_AGORA_APP_ID");
        rtcEngine = ((AiAiApplication) getApplication()).getRtcEngine();
    }

    //设置未读消息个数
    private void setUnreadMessageNum() {
        int totalUnreadMessageNum = EMChatManager.getInstance().getUnreadMsgsCount();
        // The badge hides at zero, but its text is still updated, so it is current when the count
        // next rises.
        text_msg_num.setVisibility(totalUnreadMessageNum > 0 ? View.VISIBLE : View.GONE);
        text_msg_num.setText(totalUnreadMessageNum + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first back press always shows the toast. Example: a
            // press at time t shows it and stores t; a press before t+2000 ms closes the screen,
            // and one after that shows the toast again and restarts the window. The back key is
            // always reported as handled.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                super.onBackPressed();
            }
            isHandle = true;
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }

    private long mExitTime;

    private Ringtone ringtone = null;
    private Vibrator vibrator = null;

    private void initRingAndVibrate() {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_NOTIFICATION);
        // The ringtone stays null when the device reports no default notification sound, and
        // ringAndVibrate checks for that before playing.
        if (uri != null) {
            ringtone = RingtoneManager.getRingtone(this, uri);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    private void ringAndVibrate() {
        // Sound and vibration each read their own preference, which defaults to on; vibration
        // lasts 200 ms.
        if (PropertiesUtil.getInstance().getBoolean("ring_on_off", true)) {
            if (ringtone != null) {
                ringtone.play();
            }
        }

        if (PropertiesUtil.getInstance().getBoolean("vibrate_on_off", true)) {
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }

    public void setBanners(List<BannerModel> banners) {
        mainHotListView.setBanners(banners);
    }

    public void startVideo() {
        mainHotListView.startVideo();
    }

    public void refreshGirlsState(int type, int position) {
        mainHotListView.refreshGirlsState(type, position);
    }

    // 需要进行检测的权限数组
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    PermissionsChecker mPermissionsChecker;
    private static final int REQUEST_CODE = 0; // 请求码

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 权限被拒绝时返回 1
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            finish();
        }
    }


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A refusal goes to an open Calling_Man_Activity if getActivity finds one; with none
            // open, the broadcast has no effect.
            if (action.equals(Constant.RECEIVER_REFUSE_VIDEO)) {
                Calling_Man_Activity activity = getActivity(Calling_Man_Activity.class);
                if (activity != null) {
                    activity.callFail("对方暂时不方便接通视频\n您可再呼一次或换人", false);
                }
            } else if (action.equals(Constant.RECEIVER_AGREE_VIDEO)) {
                int tRoomId = intent.getIntExtra("RoomNum", 0);
                // An acceptance whose RoomNum differs from the room stored under ROOM_ID is
                // ignored, so only the stored room starts AVBeginTask.
                if (tRoomId
                        != PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0)) {
                    return;
                }
                // 开始通话
                new AVBeginTask(MainActivity.this).request(F.user_consumed.getUserId(),
                        F.user_serve.getUserId(), tRoomId);
            }

            // A new message updates the badge count, then plays the notification sound and
            // vibrates.
            if (action.equals(Constant.NEW_MESSAGE)) {
                // 消息提示音
                setUnreadMessageNum();
                ringAndVibrate();
            }

            if (action.equals(Constant.COIN_UNENOUGH)) {
                showRechargeDialog();
            }
            if (action.equals(Constant.NOTIFICATION)) {
                showMarquee();
            }

            if (action.equals(Constant.CHANGE_MAIN)) {
                isAuthYet = true;
            }

            if (action.equals(Constant.CHANGE_MAIN_AUTH_BTN)) {
                // Re-points user at F.user before redrawing, since onResume may have replaced user
                // with a fresh copy from UserDao.
                user = F.user;
                setAuthBtn();
            }

            if (action.equals(Constant.NEED_EVALUATE)) {
                EMMessage message = intent.getParcelableExtra("Message");
                if (message != null) {
                    try {
                        // The content attribute holds JSON for an EndVideoResult. It is posted as
                        // what 2 with a 500 ms delay, and MyHandler then opens EvaluateActivity
                        // with it. A missing attribute raises EaseMobException, which is only
                        // printed.
                        String msg = message.getStringAttribute("content");
                        EndVideoResult result = JsonUtil.Json2T(msg, EndVideoResult.class);
                        Message handlerMsg = new Message();
                        handlerMsg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EndVideoResult", result);
                        handlerMsg.setData(bundle);
                        myHandler.sendMessageDelayed(handlerMsg, 500);
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public void showMarquee() {
        // F.msgs works as a queue whose head is the notice on screen. A newer notice replaces the
        // shown head at once, and the pending timer is replaced, so only one what 1 message is
        // queued. Example: with [A], A shows; B arrives, [A, B] becomes [B], and B shows for its
        // display time.
        if (F.msgs.size() > 0) {
            if (!text_marquee.isShown()) {
                text_marquee.setVisibility(View.VISIBLE);
            }
            if (F.msgs.size() > 1) {
                F.msgs.remove(0);
            }
            myHandler.removeMessages(1);
            NotificationMsgModel model = F.msgs.get(0);
            text_marquee.setText(ContentParse.getSimpleText(model.getMsg()));
            myHandler.sendEmptyMessageDelayed(1, model.getDisplayTime());
        }
    }

    public void dismissMarquee() {
        // Cancelling the timer first keeps a queued what 1 from bringing the marquee back.
        myHandler.removeMessages(1);
        text_marquee.setVisibility(View.GONE);
    }

    MyHandler myHandler = null;

    static class MyHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep a finished activity reachable.
         */
        WeakReference<MainActivity> mActivityWeakReference;

        MyHandler(MainActivity activity) {
            mActivityWeakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The display time of the head notice has run out, so it is removed, and the
                    // next notice is shown or the marquee is hidden. Example: [A, B] becomes [B]
                    // and showMarquee shows B with a new timer; [A] becomes empty and the marquee
                    // closes.
                    if (F.msgs != null && F.msgs.size() > 0) {
                        F.msgs.remove(0);
                        if (F.msgs.size() > 0) {
                            mActivityWeakReference.get().showMarquee();
                        } else {
                            mActivityWeakReference.get().dismissMarquee();
                        }
                    } else {
                        mActivityWeakReference.get().dismissMarquee();
                    }
                    break;
                case 2:
                    EndVideoResult endVideoResult =
                            (EndVideoResult) msg.getData().getSerializable("EndVideoResult");
                    mActivityWeakReference.get()
                            .startActivity(new Intent(mActivityWeakReference.get(),
                                    EvaluateActivity.class).putExtra("EndVideoResult",
                                    endVideoResult));
                    break;
            }
        }
    }
}
