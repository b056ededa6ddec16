/*
 * Posts the common user parameters to the media send path; both outcomes show up only as
 * debug-build toasts.
 */
package com.pelvaro.meinv.net.task;

import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.MainActivity;
import com.pelvaro.meinv.util.AiAiUtil;

public class SendMediaTask extends AiaiBaseTask {
    private MainActivity activity;

    public SendMediaTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request(int none) {
        putParam(BaseService.commonParam());
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.SEND_MEDIA;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        AiAiUtil.showDebugToast(activity, "发送媒体");
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        AiAiUtil.showDebugToast(activity, "发送媒体失败---" + msg);
    }
}
