/*
 * Asks the server for the user's current auth state behind a loading dialog. On success it
 * replaces F.user with the returned model, persists it through UserDao and broadcasts
 * CHANGE_MAIN_AUTH_BTN.
 */
package com.pelvaro.meinv.net.task;

import android.content.Intent;

import com.pelvaro.meinv.Constant;
import com.pelvaro.meinv.F;
import com.pelvaro.meinv.dao.UserDao;
import com.pelvaro.meinv.model.user.UserModel;
import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.MainActivity;
import com.pelvaro.meinv.util.JsonUtil;

public class AuthCheckTask extends AiaiBaseTask {
    private MainActivity activity;

    public AuthCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The argument is ignored; only userId and token are sent.
     */
    public void request(int none) {
        putParam(BaseService.commonParam());
        request(true);
    }

    @Override
    public String getUrl() {
        return BaseService.AUTH_CHECK;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        // F.user is set before the broadcast, so receivers that read it see the new model.
        F.user = JsonUtil.Json2T(result.result.toString(), UserModel.class);
        UserDao.getInstance(activity).save(F.user);
        activity.sendBroadcast(new Intent(Constant.CHANGE_MAIN_AUTH_BTN));
    }
}
