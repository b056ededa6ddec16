/*
 * Posts the consumer id, the serve user id and the room id to the begin endpoint behind a loading
 * dialog. On success it has the application create and enter that room for the activity.
 */
package com.pelvaro.meinv.net.task;

import com.pelvaro.meinv.AiAiApplication;
import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.MainActivity;

import java.util.Map;

public class AVBeginTask extends AiaiBaseTask {
    private MainActivity activity;
    private int roomId;

    public AVBeginTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request(int consumedUserId, int serveUserId, int roomId) {
        // Kept in a field because doSuccess runs later, on the main thread, and needs the same
        // room id.
        this.roomId = roomId;
        Map<String, Object> param = BaseService.commonParam();
        param.put("consumedUserId", consumedUserId);
        param.put("serveUserId", serveUserId);
        param.put("roomId", roomId);
        putParam(param);
        request(true);
    }

    @Override
    public String getUrl() {
        return BaseService.AV_BEGIN;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        AiAiApplication.getInstance().createAndEnterRoom(activity, roomId);
    }
}
