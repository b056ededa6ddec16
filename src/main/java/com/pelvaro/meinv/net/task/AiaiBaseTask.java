/*
 * Base for all server calls: subclasses add form parameters, name a path and handle the parsed
 * reply. request can show a loading dialog, then POSTs on a new thread and parses the JSON into a
 * ViewResult. It posts back to the main thread, where exactly one of doFail, doLogin or doSuccess
 * runs, and doAfter always runs after it.
 */
package com.pelvaro.meinv.net.task;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelvaro.meinv.AiAiApplication;
import com.pelvaro.meinv.F;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.util.JsonUtil;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public abstract class AiaiBaseTask {
    /**
     * Grows with every putParam call and this class never clears it, so reusing an instance
     * resends the earlier keys.
     */
    private Map<String, Object> params = new HashMap<>();

    public void putParam(Map<String, Object> param) {
        params.putAll(param);
    }

    public void request(boolean showLoading) {
        // ProgressDialog.show builds a dialog, so a call with showLoading true must come from the
        // main thread.
        final ProgressDialog dialog = showLoading
                ? ProgressDialog.show(F.APPLICATION.getCurrentActivity(), null, "加载中...") : null;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                ViewResult result = null;
                String message = null;
                try {
                    StringBuilder body = new StringBuilder();
                    // Builds a form body. For {page=2, userId=5} it yields something like
                    // page=2&userId=5& in HashMap order, with a trailing ampersand.
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append('&');
                    }
                    // The path is appended directly, so PROXY_SERVER_URL must end with a slash for
                    // paths such as user/autoLogin.
                    HttpURLConnection conn =
                            (HttpURLConnection) new URL(F.PROXY_SERVER_URL + getUrl()).openConnection();
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
                    // Enabling output made this a POST. The \\A delimiter makes next() return the
                    // whole body. An empty body or an HTTP error status throws, and that is
                    // reported through doFail.
                    String json = new Scanner(new InputStreamReader(conn.getInputStream(), "UTF-8"))
                            .useDelimiter("\\A").next();
                    // A subclass that returns an instance from getEntity gets the reply parsed
                    // into that instance's runtime class.
                    Class<? extends ViewResult> type = getEntity() == null ? ViewResult.class : getEntity().getClass();
                    result = JsonUtil.Json2T(json, type);
                } catch (Exception e) {
                    message = e.toString();
                }
                final ViewResult answer = result;
                final String error = message;
                // Runs on the main looper, so subclasses may touch views; the dialog is dismissed
                // before any callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A null answer means a transport or parse failure. After that, relogin
                        // wins over ok, and an exception thrown by doSuccess goes to doFail along
                        // with the parsed answer.
                        if (answer == null) {
                            doFail(null, error);
                        } else if (answer.relogin) {
                            doLogin();
                        } else if (answer.ok) {
                            try {
                                doSuccess(answer);
                            } catch (Exception e) {
                                doFail(answer, e.toString());
                            }
                        } else {
                            doFail(answer, answer.msg);
                        }
                        doAfter();
                    }
                });
            }
        }.start();
    }

    public abstract String getUrl();

    public abstract void doSuccess(ViewResult result) throws Exception;

    public void doAfter() {
    }

    public void doLogin() {
        AiAiApplication.getInstance().loginConflict();
    }

    public void doFail(ViewResult result, String msg) {
        Toast.makeText(F.APPLICATION, msg, Toast.LENGTH_SHORT).show();
    }

    public ViewResult getEntity() {
        return null;
    }
}
