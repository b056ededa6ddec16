/*
 * Logs in with the stored user id and token without a loading dialog. On success it refreshes
 * F.user, persists it, broadcasts CHANGE_MAIN_AUTH_BTN and then calls activity.isFreeze().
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

public class AutoLoginTask extends AiaiBaseTask {
    private MainActivity activity;

    public AutoLoginTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request(int none) {
        putParam(BaseService.commonParam());
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.AUTO_LOGIN;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        F.user = JsonUtil.Json2T(result.result.toString(), UserModel.class);
        UserDao.getInstance(activity).save(F.user);
        activity.sendBroadcast(new Intent(Constant.CHANGE_MAIN_AUTH_BTN));
        activity.isFreeze();
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showAutoLoginDialog();
    }
}
