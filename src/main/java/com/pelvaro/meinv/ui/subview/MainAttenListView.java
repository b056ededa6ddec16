/*
 * A paging list of followed users. A refresh, or a scroll that stops at the end, starts a task,
 * and the activity later calls setData and completeRequest. A footer text is shown while a load is
 * pending. The requesting flag stops a second load until the first completes, and page is the last
 * page that returned rows.
 */
package com.pelvaro.meinv.ui.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvaro.meinv.model.main.AttGirlFriendModel;
import com.pelvaro.meinv.net.task.AttenListTask;
import com.pelvaro.meinv.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainAttenListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Indexed by model.state, so a state outside 0 to 2 throws when that row is drawn.
     */
    private static final String[] STATES = {"离线", "在线", "忙碌"};
    MainActivity activity;
    List<AttGirlFriendModel> data = new ArrayList<>();
    ArrayAdapter<AttGirlFriendModel> adapter;
    private TextView footer;
    private boolean requesting;
    private int page;

    public MainAttenListView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        footer = new TextView(activity);
        footer.setText("加载中...");
        addFooterView(footer);
        // Resource id 0 is never inflated, because getView builds a new TextView for every row.
        adapter = new ArrayAdapter<AttGirlFriendModel>(activity, 0, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                AttGirlFriendModel model = getItem(position);
                TextView view = new TextView(getContext());
                view.setText(model.nick + "  " + STATES[model.state]);
                return view;
            }
        };
        setAdapter(adapter);
        setOnScrollListener(this);
        // Hides the footer and clears requesting, so the first refresh or scroll can start a load.
        completeRequest();
    }

    public void startRefreshing() {
        load(0, 0);
    }

    private void load(int requestType, int page) {
        requesting = true;
        footer.setVisibility(VISIBLE);
        request(requestType, page);
    }

    void request(int requestType, int page) {
        new AttenListTask(activity).request(requestType, page);
    }

    public void completeRequest() {
        requesting = false;
        footer.setVisibility(GONE);
    }

    // 0 刷新 1 加载更多
    public void setData(List<? extends AttGirlFriendModel> list, int requestType) {
        // After a refresh page is 0 and the next scroll asks for page 1. A non-empty reply moves
        // page to 1, while an empty one leaves it, so the same page is asked for again.
        if (requestType == 0) {
            data.clear();
            page = 0;
        } else if (!list.isEmpty()) {
            page++;
        }
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public boolean hasData() {
        return !data.isEmpty();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and the hidden footer, so this fires when the footer row
        // becomes visible after scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && !requesting && getLastVisiblePosition() == getCount() - 1) {
            load(1, page + 1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
