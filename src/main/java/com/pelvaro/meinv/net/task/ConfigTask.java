/*
 * Requests configuration without a loading dialog and passes the returned banner array to the
 * activity as a list.
 */
package com.pelvaro.meinv.net.task;

import com.pelvaro.meinv.model.main.BannerModel;
import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.MainActivity;
import com.pelvaro.meinv.util.JsonUtil;

import java.util.Arrays;

public class ConfigTask extends AiaiBaseTask {
    private MainActivity activity;

    public ConfigTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request(int none) {
        putParam(BaseService.commonParam());
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.CONFIG;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        // Arrays.asList gives a fixed-size list backed by the parsed array. A missing result
        // throws here and is reported by doFail.
        activity.setBanners(Arrays.asList(JsonUtil.Json2T(result.result.toString(), BannerModel[].class)));
    }
}
