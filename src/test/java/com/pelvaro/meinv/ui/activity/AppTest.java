/*
 * Base for the Robolectric app tests. Before each test a fresh AiaiServer starts, static app state
 * (isStart, F.msgs, chat conversations) is reset and MainActivity's permissions are granted. After
 * each test the main looper is drained, the activities are cleared, the opened screen is torn down
 * and the server is stopped. The other helpers read results back from lists, dialogs and started
 * intents.
 */
package com.pelvaro.meinv.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.pelvaro.meinv.F;
import com.pelvaro.meinv.dao.UserDao;
import com.pelvaro.meinv.model.user.UserModel;
import com.pelvaro.meinv.util.JsonUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.AiaiServer;

/** Starts the server stand-in; opens the main screen as Android does, for a user stored by a past login. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AiaiServer server = new AiaiServer();
    /**
     * A test may change url before open to point the app elsewhere, because open reads this field
     * rather than the server directly.
     */
    protected String url;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        url = server.start();
        MainActivity.isStart = false;
        F.msgs.clear();
        EMChatManager.getInstance().logout();
        shadowOf(F.APPLICATION).grantPermissions(MainActivity.PERMISSIONS);
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        BaseActivity.clearAll();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected MainActivity open(int userId) throws Exception {
        // The server's user map goes through JSON into a UserModel, so changes to the map after
        // this do not reach the saved user.
        UserDao.getInstance(F.APPLICATION).save(user(new Gson().toJson(server.users.get(userId))));
        F.PROXY_SERVER_URL = url;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return activity = controller.get();
    }

    /** Waits for the request threads, running their answers on the main looper. */
    protected static void settle() throws InterruptedException {
        // Each round gives the request threads 10 ms to run before draining the looper. The loop
        // ends only when no request thread is alive and nothing is due on the looper.
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requesting() || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static boolean requesting() {
        // Any live thread whose class name contains AiaiBaseTask counts as a request; other
        // threads are not waited for.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().contains("AiaiBaseTask"));
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static UserModel user(String json) {
        return JsonUtil.Json2T(json, UserModel.class);
    }

    protected static Intent started() {
        return shadowOf(F.APPLICATION).getNextStartedActivity();
    }

    /** The texts of a list's rows, without its header and footer. */
    protected static String rows(ListView list) {
        // The cast holds only when the ListView has wrapped its adapter for a header or footer;
        // with neither it fails.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row view must be a TextView, and each row ends in ';', so two rows read
            // "a;b;".
            text.append(((TextView) adapter.getView(i, null, list)).getText()).append(';');
        }
        return text.toString();
    }

    /** The latest dialog's views: its message, then its buttons. */
    protected static ViewGroup dialog() {
        // The first child of the content frame is the dialog's own layout, as NormalDialog sets it
        // with setContentView.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }
}
