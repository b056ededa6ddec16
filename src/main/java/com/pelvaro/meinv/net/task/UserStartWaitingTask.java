/*
 * Posts the common user parameters to the start-waiting path without a loading dialog and calls
 * the application's beginHeart on success.
 */
package com.pelvaro.meinv.net.task;

import com.pelvaro.meinv.AiAiApplication;
import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.MainActivity;

public class UserStartWaitingTask extends AiaiBaseTask {
    private MainActivity activity;

    public UserStartWaitingTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The argument is ignored; only userId and token are posted.
     */
    public void request(int none) {
        putParam(BaseService.commonParam());
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.START_WAITING;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        AiAiApplication.getInstance().beginHeart();
    }
}
