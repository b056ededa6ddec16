/*
 * Prints, in order, the visible texts of both tabs, every row of the list on the pager's first
 * page, the auth button and the latest dialog if it is still showing. The stored user comes from
 * the user system property and is 3 when that is unset.
 */
package com.pelvaro.meinv;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvaro.meinv.ui.activity.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app here, not a test: `mvn test -Dtest=StartApp [-Duser=1..4]` prints the main screen. */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        View screen = open(Integer.getInteger("user", 3)).getWindow().getDecorView();
        print(screen.findViewById(R.id.text1), "tabs: ");
        print(screen.findViewById(R.id.text2), "tabs: ");
        ListView hot = (ListView) ((ViewGroup) screen.findViewById(R.id.viewpager_main)).getChildAt(0);
        // Rows are drawn straight from the adapter with no convertView, so every row prints, not
        // only the ones laid out on screen.
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            print(hot.getAdapter().getView(i, null, hot), "hot list: ");
        }
        print(screen.findViewById(R.id.btn_auth), "auth button: ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "dialog: ");
        }
    }

    private static void print(View view, String prefix) {
        // Views that are not visible print nothing, and neither do their children, so a hidden
        // group hides its whole subtree.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(prefix + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), prefix);
            }
        }
    }
}
