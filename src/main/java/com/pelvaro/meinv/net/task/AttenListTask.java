/*
 * Fetches one page of followed users without a loading dialog and marks each returned id as
 * followed in F.attenMap. It then hands the list and its request type to the activity.
 */
package com.pelvaro.meinv.net.task;

import com.pelvaro.meinv.F;
import com.pelvaro.meinv.model.main.AttGirlFriendModel;
import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.MainActivity;
import com.pelvaro.meinv.util.JsonUtil;

import java.util.Arrays;
import java.util.Map;

public class AttenListTask extends AiaiBaseTask {
    private MainActivity activity;
    private int requestType;

    public AttenListTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request(int requestType, int page) {
        this.requestType = requestType;
        Map<String, Object> param = BaseService.commonParam();
        param.put("page", page);
        putParam(param);
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.ATTEN_LIST;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        // The result element is serialized again and parsed as an array. A missing result makes
        // toString throw, and the base class routes that to doFail.
        AttGirlFriendModel[] models = JsonUtil.Json2T(result.result.toString(), AttGirlFriendModel[].class);
        for (AttGirlFriendModel model : models) {
            // Entries are only added here, so after a refresh the ids from earlier pages stay
            // marked.
            F.attenMap.put(model.userId, true);
        }
        activity.setAttenData(Arrays.asList(models), requestType);
    }

    @Override
    public void doAfter() {
        activity.completeAttenRequest();
    }
}
