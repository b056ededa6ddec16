/*
 * Builds a plain dialog in code through a chain of calls. builder must come first, since it
 * creates the vertical layout, the message TextView and the Dialog that every later setter
 * touches. The layout holds the message first and then the buttons, in the order they were added.
 * Each button runs its listener and then dismisses the dialog; show and dismiss pass straight to
 * the Dialog.
 */
package com.pelvaro.meinv.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaro.meinv.ContentParse;

public class NormalDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout layout;
    private TextView txt_msg;

    public NormalDialog(Context context) {
        this.context = context;
    }

    public NormalDialog builder() {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        txt_msg = new TextView(context);
        layout.addView(txt_msg);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        return this;
    }

    public NormalDialog setMsg(String msg, boolean isHtml) {
        // With isHtml the text goes through ContentParse.getSimpleText first; otherwise it is
        // shown as given.
        txt_msg.setText(isHtml ? ContentParse.getSimpleText(msg) : msg);
        return this;
    }

    public NormalDialog setMsgCenter() {
        txt_msg.setGravity(Gravity.CENTER);
        return this;
    }

    public NormalDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public NormalDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    /**
     * Positive and negative buttons are built the same way, so only the order of the calls decides
     * where each one sits.
     */
    public NormalDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    private NormalDialog addButton(String text, final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, and a null listener fails only when the
                // button is clicked.
                listener.onClick(v);
                dismiss();
            }
        });
        layout.addView(button);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
