/*
 * Drives MainActivity for stored AiaiServer users and checks what it shows and does. On open it
 * checks pages, rows, banners and the push alias; on resume the freeze dialog, unread count,
 * permissions and MainGirlActivity. It also covers tab switching with the header video, paging and
 * row state, the auth button and tips, navigation and the back-twice exit. header and swiped are
 * local helpers for the hot list's first row and the pager scroll.
 */
package com.pelvaro.meinv.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.igexin.sdk.PushManager;
import com.pelvaro.meinv.AiAiApplication;
import com.pelvaro.meinv.Constant;
import com.pelvaro.meinv.F;
import com.pelvaro.meinv.R;
import com.pelvaro.meinv.model.getui.NotificationMsgModel;
import com.pelvaro.meinv.util.JsonUtil;
import com.pelvaro.meinv.util.PropertiesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class MainScreenTest extends AppTest {

    @Test
    public void opensBoundWithPagesListsBannersAndAlias() throws Exception {
        open(1);
        // Two pager pages, and two hot rows in the server's order, each reading name, two spaces,
        // state.
        assertEquals(2, activity.viewpager_main.getAdapter().getCount());
        assertEquals("小美  离线;小丽  离线;", rows(activity.mainHotListView));
        // Child 1 of the header row holds the banner titles, each followed by two spaces.
        assertEquals("新人礼包  充值优惠  ", ((TextView) header().getChildAt(1)).getText());
        assertEquals("1", PushManager.getInstance().alias);
        assertNotNull(AiAiApplication.getInstance().getRtcEngine());
        // open must have made exactly one media call to the server.
        assertEquals(1, server.mediaSent);
        assertNull(ShadowDialog.getLatestDialog()); // up to date: no update dialog
    }

    @Test
    public void resumeShowsFreezeUnreadPermissionsAndGirlScreen() throws Exception {
        open(1);
        // A frozen F.user makes resume show the dialog; the unfrozen one makes the next resume
        // hide it.
        F.user = user("{userId:1,token:token1,freeze:true}");
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        F.user = user("{userId:1,token:token1}");
        // One message in conversation 2 reads as one unread, because the stub manager counts every
        // message.
        EMChatManager.getInstance().getConversation("2").addMessage(new EMMessage("m1", EMMessage.ChatType.Chat, "1"));
        // A denied CAMERA makes resume ask PermissionsActivity for a result; answering it with
        // code 1 later finishes the main screen.
        shadowOf(F.APPLICATION).denyPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", activity.text_msg_num.getText());
        Intent permissions = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class, shadowOf(permissions).getIntentClass());
        // After CHANGE_MAIN the next resume starts MainGirlActivity.
        activity.sendBroadcast(new Intent(Constant.CHANGE_MAIN));
        settle();
        controller.pause().resume();
        assertEquals(MainGirlActivity.class, shadowOf(started()).getIntentClass());
        shadowOf(activity).receiveResult(permissions, 1, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsScreenAnswersGrantedThenRefused() {
        // new int[3] holds three zeros, which equal PERMISSION_GRANTED, so the result changes from
        // 0 to 1 only because RECORD_AUDIO is denied at the end of the first pass.
        Intent intent = new Intent(F.APPLICATION, PermissionsActivity.class).putExtra("permissions", MainActivity.PERMISSIONS);
        for (int answer = 0; answer < 2; answer++) {
            PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
            screen.onRequestPermissionsResult(0, MainActivity.PERMISSIONS, new int[3]);
            assertEquals(answer, shadowOf(screen).getResultCode());
            shadowOf(F.APPLICATION).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
    }

    @Test
    public void tabsSwitchPagesColoursRefreshAndVideo() throws Exception {
        server.follows.add(2);
        open(1);
        ShadowVideoView video = shadowOf((VideoView) header().getChildAt(0));
        assertEquals("http://localhost/video_2.mp4", video.getVideoPath());
        // A tab click only starts the pager scroll; swiped finishes it so the page-change handling
        // runs.
        activity.text2.performClick();
        swiped();
        assertEquals(Color.WHITE, activity.text2.getCurrentTextColor());
        assertEquals(Color.parseColor("#dbdbdb"), activity.text1.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.view_2.getVisibility());
        assertEquals(View.GONE, activity.view_1.getVisibility());
        // Leaving the hot page pauses the header video, coming back starts it again, and pausing
        // the activity pauses it.
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals("小美  离线;小丽  离线;", rows(activity.mainAttenListView));
        assertTrue(F.attenMap.get(3));
        activity.text1.performClick();
        swiped();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void listsPageReplaceAndShowState() throws Exception {
        open(1);
        ListView hot = activity.mainHotListView;
        // Row 3 selected with an idle scroll state asks for the next page. The footer at position
        // 3 shows while that page loads and hides after settle, by which time a third row has been
        // added.
        hot.setSelection(3);
        settle();
        activity.mainHotListView.onScrollStateChanged(hot, 0);
        View footer = hot.getAdapter().getView(3, null, hot);
        assertEquals(View.VISIBLE, footer.getVisibility());
        settle();
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals("小美  离线;小丽  离线;小雪  离线;", rows(hot));
        // refreshGirlsState(2, 1) changes only user 2's row, and refreshing replaces the rows
        // rather than appending to them.
        activity.refreshGirlsState(2, 1);
        assertEquals("小美  离线;小丽  忙碌;小雪  离线;", rows(hot));
        activity.mainHotListView.startRefreshing();
        settle();
        assertEquals("小美  离线;小丽  离线;", rows(hot));
    }

    @Test
    public void authButtonFollowsSexAndState() throws Exception {
        open(3);
        assertEquals(View.VISIBLE, activity.btn_auth.getVisibility());
        assertEquals(R.drawable.btn_main_auth_selector, shadowOf(activity.btn_auth.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.layout_main_tip.getVisibility());
        // Each CHANGE_MAIN_AUTH_BTN broadcast reads F.user again: sex 2 with auth 1 hides the
        // button, and sex 1 hides the whole auth layout.
        F.user = user("{sex:2,auth:1}");
        activity.sendBroadcast(new Intent(Constant.CHANGE_MAIN_AUTH_BTN));
        settle();
        assertEquals(View.GONE, activity.btn_auth.getVisibility());
        F.user = user("{sex:1}");
        activity.sendBroadcast(new Intent(Constant.CHANGE_MAIN_AUTH_BTN));
        settle();
        assertEquals(View.GONE, activity.layout_auth.getVisibility());
    }

    @Test
    public void tipsHideAndHotListTipIsStored() throws Exception {
        open(3);
        // The main tip hides at once on click. The hot-list tip's hiding is also stored, so
        // HOT_LIST_TIP reads false.
        activity.layout_main_tip.performClick();
        assertEquals(View.GONE, activity.layout_main_tip.getVisibility());
        settle();
        activity.layout_tip.performClick();
        assertEquals(View.GONE, activity.layout_tip.getVisibility());
        assertFalse(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HOT_LIST_TIP, true));
    }

    @Test
    public void navigationOpensProfileMessagesAndMarqueeUser() throws Exception {
        open(1);
        activity.findViewById(R.id.image_userhead).performClick();
        settle();
        assertEquals(UserInfo_Man_Activity.class, shadowOf(started()).getIntentClass());
        activity.findViewById(R.id.more).performClick();
        settle();
        assertEquals(MessageActivity.class, shadowOf(started()).getIntentClass());
        // The marquee click opens the queued notification's serveUserId as tUserId.
        F.msgs.add(JsonUtil.Json2T("{serveUserId:4}", NotificationMsgModel.class));
        activity.text_marquee.performClick();
        assertEquals(4, started().getIntExtra("tUserId", 0));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        open(1);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same ACTION_DOWN event is sent twice: the first toasts, and the second, well within
        // two seconds, finishes the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    /** Ends the page scroll, as the next frames would. */
    private void swiped() throws Exception {
        idleFor(1000);
        activity.viewpager_main.computeScroll();
        activity.viewpager_main.computeScroll();
        settle();
    }

    private ViewGroup header() {
        // Row 0 of the hot list's adapter is its header, with the video at child 0 and the banner
        // text at child 1.
        return (ViewGroup) activity.mainHotListView.getAdapter().getView(0, null, activity.mainHotListView);
    }
}
