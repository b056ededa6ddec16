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
        assertEquals(2, activity.viewpager_main.getAdapter().getCount());
        assertEquals("小美  离线;小丽  离线;", rows(activity.mainHotListView));
        assertEquals("新人礼包  充值优惠  ", ((TextView) header().getChildAt(1)).getText());
        assertEquals("1", PushManager.getInstance().alias);
        assertNotNull(AiAiApplication.getInstance().getRtcEngine());
        assertEquals(1, server.mediaSent);
        assertNull(ShadowDialog.getLatestDialog()); // up to date: no update dialog
    }

    /** Ends the page scroll, as the next frames would. */
    private void swiped() throws Exception {
        idleFor(1000);
        activity.viewpager_main.computeScroll();
        activity.viewpager_main.computeScroll();
        settle();
    }

    private ViewGroup header() {
        return (ViewGroup) activity.mainHotListView.getAdapter().getView(0, null, activity.mainHotListView);
    }
}
