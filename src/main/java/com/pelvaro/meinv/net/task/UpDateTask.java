/*
 * Sends the installed version code and, when the reply carries a result, shows an update dialog
 * whose button opens that result with ACTION_VIEW.
 */
package com.pelvaro.meinv.net.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvaro.meinv.service.BaseService;
import com.pelvaro.meinv.service.ViewResult;
import com.pelvaro.meinv.ui.activity.MainActivity;
import com.pelvaro.meinv.widget.dialog.NormalDialog;

import java.util.Map;

public class UpDateTask extends AiaiBaseTask {
    private MainActivity activity;

    public UpDateTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request(int versionCode) {
        Map<String, Object> param = BaseService.commonParam();
        param.put("versionCode", versionCode);
        putParam(param);
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.UPDATE;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        // 有新版本时返回下载地址
        if (result.result != null) {
            // getAsString needs a JSON primitive; any other element throws, and the base class
            // reports that through doFail.
            final String url = result.result.getAsString();
            new NormalDialog(activity).builder().setMsg("发现新版本，是否更新？", false)
                    .setPositiveButton("更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_VIEW hands the address to whichever app handles it. url is
                            // final so that the anonymous listener can capture it.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    })
                    .show();
        }
    }
}
