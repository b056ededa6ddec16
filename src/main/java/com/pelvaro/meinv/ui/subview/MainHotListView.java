/*
 * The hot-list form of the paging list. It uses HotListTask instead and adds a header holding a
 * video view and a line of banner text. startVideo casts the first row, which is valid because
 * HotListTask fills data with HotGirlFriendModel rows.
 */
package com.pelvaro.meinv.ui.subview;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvaro.meinv.model.main.BannerModel;
import com.pelvaro.meinv.model.main.HotGirlFriendModel;
import com.pelvaro.meinv.net.task.HotListTask;
import com.pelvaro.meinv.ui.activity.MainActivity;

import java.util.List;

public class MainHotListView extends MainAttenListView {
    private VideoView videoView;
    private TextView bannerView;

    public MainHotListView(MainActivity activity) {
        super(activity);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(activity);
        // The video area spans the full width and is a fixed 400 pixels tall, above the banner.
        header.addView(videoView, LayoutParams.MATCH_PARENT, 400);
        bannerView = new TextView(activity);
        header.addView(bannerView);
        addHeaderView(header);
    }

    @Override
    void request(int requestType, int page) {
        new HotListTask(activity).request(requestType, page);
    }

    public void setBanners(List<BannerModel> banners) {
        StringBuilder titles = new StringBuilder();
        for (BannerModel banner : banners) {
            // Two spaces follow every title, so A and B give "A  B  " with a trailing gap.
            titles.append(banner.title).append("  ");
        }
        bannerView.setText(titles);
    }

    // 播放第一个妹子的视频
    public void startVideo() {
        if (hasData()) {
            videoView.setVideoPath(((HotGirlFriendModel) data.get(0)).videoUrl);
            videoView.start();
        }
    }

    public void resumeVideo() {
        videoView.start();
    }

    public void stopVideo() {
        videoView.pause();
    }

    public void refreshGirlsState(int state, int position) {
        // position indexes data directly, not the list positions, which count the header first.
        data.get(position).state = state;
        adapter.notifyDataSetChanged();
    }
}
