/*
 * Each test stores a server user through open, fires one job (a broadcast, a click, a changed
 * server answer) and then lets the work run. settle waits for request answers and idleFor moves
 * looper time for delayed posts. The checks then look at the server's maps, started intents,
 * dialogs, toasts and stored properties. The jobs covered are start-up, heartbeat, auto-login
 * outcomes, auth, video rooms, chat acks, main-screen broadcasts and the marquee.
 */
package com.pelvaro.meinv.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.pelvaro.meinv.AiAiApplication;
import com.pelvaro.meinv.Constant;
import com.pelvaro.meinv.F;
import com.pelvaro.meinv.R;
import com.pelvaro.meinv.dao.UserDao;
import com.pelvaro.meinv.model.EndVideoResult;
import com.pelvaro.meinv.model.getui.NotificationMsgModel;
import com.pelvaro.meinv.ui.av.AvActivity;
import com.pelvaro.meinv.util.JsonUtil;
import com.pelvaro.meinv.util.PropertiesUtil;
import com.pelvaro.meinv.util.PropertiesUtil.SpKey;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The application's jobs and the server's, run as the app runs them. */
public class AppJobsTest extends AppTest {
    AiAiApplication app = AiAiApplication.getInstance();
    PropertiesUtil properties = PropertiesUtil.getInstance();

    @Test
    public void startReadsSettingAndPreparesRecorder() {
        // Runs before any screen opens, so this is the state the application sets on its own at
        // start.
        assertEquals("http://localhost:8666/", F.PROXY_SERVER_URL);
        assertSame(app, F.APPLICATION);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "aiai").isDirectory());
        assertEquals(0, properties.getInt(SpKey.ROOM_ID, -1));
    }

    @Test
    public void startWaitingSetsAuthedWomanOnlineThenHeartbeatKeepsHer() throws Exception {
        open(2);
        // put returns the previous value, so this checks that the app set user 2's state to 1 and
        // then resets it to 0 for the heartbeat to restore.
        assertEquals(1, server.users.get(2).put("state", 0));
        // Waits in real time, not looper time, before settle lets the next heartbeat's answer
        // land.
        Thread.sleep(1000);
        settle();
        assertEquals(1, server.users.get(2).get("state"));
        Robolectric.buildActivity(MainActivity.class).create().destroy(); // launched again, it leaves the first alone
        assertTrue(MainActivity.isStart && app.isHeartBeating());
        app.endHeart();
        assertFalse(app.isHeartBeating());
    }

    @Test
    public void autoLoginSavesUserAndShowsFreeze() throws Exception {
        // Set on the server before open, so the flag arrives in the auto-login answer.
        server.users.get(1).put("freeze", true);
        open(1);
        // Both the in-memory user and the one UserDao stored must carry the flag.
        assertTrue(F.user.isFreeze() && UserDao.getInstance(app).getUser().isFreeze());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reloginAnswerLogsOutEverywhere() throws Exception {
        open(1);
        // A changed token on the server makes the next auto-login end in logout: the login screen
        // opens as a new task, the user is cleared from memory and storage, and the main screen
        // finishes.
        server.users.get(1).put("token", "new");
        activity.autoLogin();
        settle();
        Intent login = started();
        assertEquals(LoginActivity.class, shadowOf(login).getIntentClass());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(F.user);
        assertNull(UserDao.getInstance(app).getUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownOffersRetryAndExit() throws Exception {
        // Nothing listens on localhost port 1, so every request fails.
        url = "http://localhost:1/";
        open(1);
        // Child 0 of the dialog layout is the message and child 1 the first button. Retrying fails
        // again and shows a second dialog, whose button at child 2 finishes the screen.
        dialog().getChildAt(1).performClick();
        settle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        dialog().getChildAt(2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersDownload() throws Exception {
        // With the server reporting version 3, the dialog's first button starts a view intent for
        // the matching download.
        server.latestVersion = 3;
        open(1);
        dialog().getChildAt(1).performClick();
        assertEquals("http://localhost/aiai_3.apk", started().getDataString());
    }

    @Test
    public void authCheckSetsAuthingOrAsksForPhone() throws Exception {
        // After user 4's first press is answered, the stored auth is 3 and the button shows the
        // audit drawable; a second press only toasts.
        open(4);
        activity.btn_auth.performClick();
        settle();
        assertEquals(3, UserDao.getInstance(app).getUser().getAuth());
        assertEquals(R.drawable.btn_main_audit_selector, shadowOf(activity.btn_auth.getBackground()).getCreatedFromResId());
        activity.btn_auth.performClick();
        assertEquals("正在审核中...", ShadowToast.getTextOfLatestToast());
        // With an empty phone the same press starts a screen with isAuth true instead.
        F.user = activity.user = user("{phone:''}");
        settle();
        activity.btn_auth.performClick();
        assertTrue(started().getBooleanExtra("isAuth", false));
    }

    @Test
    public void agreedVideoBeginsAndEntersRoomOrNoNetworkToasts() throws Exception {
        open(1);
        // The stored room is 7, so an agree broadcast for room 8 starts nothing and one for room 7
        // starts the call.
        properties.setInt(SpKey.ROOM_ID, 7);
        F.user_consumed = F.user;
        F.user_serve = user("{userId:2}");
        app.sendBroadcast(new Intent(Constant.RECEIVER_AGREE_VIDEO).putExtra("RoomNum", 8));
        settle();
        assertNull(started());
        app.sendBroadcast(new Intent(Constant.RECEIVER_AGREE_VIDEO).putExtra("RoomNum", 7));
        settle();
        // Entering the room sets the serving user 2's state on the server to 2.
        assertEquals(2, server.users.get(2).get("state"));
        assertEquals(7, started().getIntExtra(Constant.ROOM_ID, 0));
        // With the active network removed, createAndEnterRoom starts nothing and toasts
        // notify_no_network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.createAndEnterRoom(activity, 7);
        assertNull(started());
        assertEquals(app.getString(R.string.notify_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoInviteOpensCallingAndRefusalClosesIt() throws Exception {
        // No screen is opened first; the invite alone stores room 5 and starts a screen carrying
        // roomId 5.
        app.sendBroadcast(new Intent(Constant.SENDER_VIDEO_INVITE).putExtra("RoomNum", 5));
        settle();
        assertEquals(5, properties.getInt(SpKey.ROOM_ID, 0));
        assertEquals(5, started().getIntExtra("roomId", 0));
        // Both call screens are set up beforehand so the refusal can be seen finishing both and
        // resetting the stored room to 0.
        BaseActivity calling = Robolectric.setupActivity(Calling_Woman_Activity.class);
        BaseActivity av = Robolectric.setupActivity(AvActivity.class);
        app.sendBroadcast(new Intent(Constant.SENDER_REFUSE_VIDEO));
        settle();
        assertEquals(0, properties.getInt(SpKey.ROOM_ID, -1));
        assertTrue(calling.isFinishing() && av.isFinishing());
    }

    @Test
    public void ackBroadcastMarksMessageAcked() throws Exception {
        // The message is put into conversation 2 so a lookup by id across conversations can find
        // it when the ack arrives.
        EMMessage message = new EMMessage("m1", EMMessage.ChatType.Chat, "2");
        EMChatManager.getInstance().getConversation("2").addMessage(message);
        app.setHXBroadcast();
        app.sendOrderedBroadcast(new Intent(EMChatManager.getInstance().getAckMessageBroadcastAction())
                .putExtra("msgid", "m1").putExtra("from", "2"), null);
        settle();
        assertTrue(message.isAcked);
    }

    @Test
    public void mainScreenBroadcasts() throws Exception {
        open(1);
        // Set up before the refusal, which only toasts and leaves this screen open.
        Calling_Man_Activity calling = Robolectric.setupActivity(Calling_Man_Activity.class);
        app.sendBroadcast(new Intent(Constant.RECEIVER_REFUSE_VIDEO));
        app.sendBroadcast(new Intent(Constant.COIN_UNENOUGH));
        app.sendBroadcast(new Intent(Constant.NEW_MESSAGE));
        // The content attribute carries roomId 7; 500 ms of looper time later a screen starts with
        // an EndVideoResult for that room.
        EMMessage evaluate = new EMMessage("m2", EMMessage.ChatType.Chat, "1");
        evaluate.setAttribute("content", "{roomId:7}");
        app.sendBroadcast(new Intent(Constant.NEED_EVALUATE).putExtra("Message", evaluate));
        settle();
        assertEquals("对方暂时不方便接通视频\n您可再呼一次或换人", ShadowToast.getTextOfLatestToast());
        assertFalse(calling.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        idleFor(500);
        assertEquals(7, ((EndVideoResult) started().getSerializableExtra("EndVideoResult")).roomId);
    }

    @Test
    public void notificationsShowInMarqueeOneAfterAnother() throws Exception {
        open(1);
        // Each notification is queued in F.msgs before its broadcast, and the marquee shows its
        // text with the bold markup gone.
        for (String msg : new String[]{"a", "b"}) {
            F.msgs.add(JsonUtil.Json2T("{msg:'<b>" + msg + "</b>',displayTime:3000}", NotificationMsgModel.class));
            app.sendBroadcast(new Intent(Constant.NOTIFICATION));
            settle();
            assertEquals(msg, activity.text_marquee.getText().toString());
        }
        // Each has displayTime 3000: 2500 ms of looper time after the second one the marquee still
        // shows, and at 3000 ms it is gone.
        idleFor(2500);
        assertEquals(View.VISIBLE, activity.text_marquee.getVisibility());
        idleFor(500);
        assertEquals(View.GONE, activity.text_marquee.getVisibility());
    }
}
