/*
 * Fetches one page of the hot list and hands it, with its request type, to the activity. On a
 * refresh it then starts the video, and it reports completion whether or not the request
 * succeeded.
 */
package com.pelvaro.meinv.net.task;

import com.pelvaro.meinv.model.main.HotGirlFriendModel;
import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.MainActivity;
import com.pelvaro.meinv.util.JsonUtil;

import java.util.Arrays;
import java.util.Map;

public class HotListTask extends AiaiBaseTask {
    private MainActivity activity;
    private int requestType;

    public HotListTask(MainActivity activity) {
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
        return BaseService.HOT_LIST;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        activity.setHotData(Arrays.asList(JsonUtil.Json2T(result.result.toString(), HotGirlFriendModel[].class)),
                requestType);
        // Only type 0, a refresh, restarts playback, and only after the new list has been handed
        // over; loading more leaves the current video alone.
        if (requestType == 0) {
            activity.startVideo();
        }
    }

    @Override
    public void doAfter() {
        activity.completeHotRequest();
    }
}
