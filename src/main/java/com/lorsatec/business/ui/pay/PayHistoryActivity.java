/*
 * Shows the paid-order history as a list that can be refreshed and that loads more pages at its
 * end, plus total, month and today counts. Requests go to StoreOrderApi.queryPayHistory with a
 * cursor, and results return through handleMessage. One pair of codes carries the first page,
 * which replaces the list and restarts PagingState; another pair carries later pages, which are
 * appended. PagingState keeps the loaded items, so onLoad can ask for the page after the last
 * item's indexNo and setHasMore can stop further loads. Tapping a row goes through
 * HistoryItemClickListener to the detail screen.
 */
package com.lorsatec.business.ui.pay;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.order.result.StoreOrderList;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.R;
import com.lorsatec.business.store.order.StoreOrderApi;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.AutoListView;
import com.lorsatec.business.ui.view.Dismissible;
import com.lorsatec.business.ui.view.Refreshable;
import com.lorsatec.business.ui.view.adapter.PayHistoryAdapter;
import com.lorsatec.business.image.PagingState;

/**
 * 确认消费记录的Activity
 */
public class PayHistoryActivity extends BaseActivity implements Refreshable, Dismissible {
    /*全部数量*/
    private TextView allCountText;
    /*本月数量*/
    private TextView monthCountText;
    /*今日数量*/
    private TextView todayCountText;
    /*是否是管理员*/
    private boolean isBossOrManager;
    /*订单列表*/
    AutoListView listView;
    /*订单列表Adapter*/
    PayHistoryAdapter historyAdapter;

    /*历史查询API*/
    private StoreOrderApi orderService;
    /*历史数据分页*/
    private PagingState historyData;

    /**
     * 显示统计数据.
     *
     * @param allCount   全部数量
     * @param monthCount 本月数量
     * @param todayCount 今日数量
     */
    private void showStatistics(long allCount, long monthCount, long todayCount) {
        allCountText.setText(String.valueOf(allCount));
        monthCountText.setText(String.valueOf(monthCount));
        todayCountText.setText(String.valueOf(todayCount));
    }

    /**
     * 初始化历史记录列表
     */
    private void initListView() {
        listView = (AutoListView) findViewById(R.id.list);
        // The adapter starts with no records; they arrive with the first page in handleMessage.
        historyAdapter = new PayHistoryAdapter(this,null);

        listView.setAdapter(historyAdapter);
        // onLoad() fetches the page after the last loaded item, and onRefresh() refetches the first
        // page.
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1073741835:
                /*获取第一页历史*/
                StoreOrderList orders = (StoreOrderList) msg.obj;
                // A null first page changes nothing here.
                if (orders != null) {
                    // totalItems fills the all count, monthCount the month count and dayCount
                    // the today count.
                    showStatistics(orders.totalItems, orders.monthCount, orders.dayCount);

                    historyAdapter.setRecords(orders.items);
                    listView.onRefreshComplete();
                    listView.onLoadComplete();

                    // Calling reset and then appendPage leaves the paging state holding exactly
                    // this first page, so a refresh drops older pages from both the adapter and
                    // the state.
                    historyData.reset();
                    historyData.appendPage(orders.items);
                    listView.setHasMore(historyData.hasMore());
                }
                break;
            case 1073741836:
                showToast(R.string.pay_history_list_error);
                Logger.error(TAG, "pay history list fail, " + msg.obj);
                listView.onRefreshComplete();
                listView.onLoadComplete();
                // After a first-page failure, the has-more flag is recomputed from the pages
                // already held.
                listView.setHasMore(historyData.hasMore());
                break;
            case 1073741837:
                /*获取后面的历史*/
                StoreOrderList moreOrders = (StoreOrderList) msg.obj;
                // Later pages are appended to both the adapter and PagingState, so getLastItem
                // points at the newest row for the next onLoad.
                historyAdapter.appendRecords(moreOrders.items);
                listView.onRefreshComplete();
                listView.onLoadComplete();

                historyData.appendPage(moreOrders.items);
                listView.setHasMore(historyData.hasMore());
                break;
            // On a later-page failure, has-more is left as it was.
            case 1073741838:
                showToast(R.string.pay_history_list_error);
                Logger.error(TAG, "pay history list fail, " + msg.obj);
                listView.onRefreshComplete();
                listView.onLoadComplete();
                break;
        }
    }

    @Override
    protected int getTitleResId() {
        // Bosses and managers get the full-history title; other staff get the today title.
        return isBossOrManager ? R.string.pay_history : R.string.pay_history_today;
    }

    @Override
    protected void initServices() {
        super.initServices();
        orderService = ObjectRegistry.get(StoreOrderApi.class);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each role hides the statistics bar meant for the other role.
        if (isBossOrManager) {
            findViewById(R.id.statistics_bar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.statistics_bar_boss).setVisibility(View.GONE);
        }

        allCountText = (TextView) findViewById(R.id.all_count);
        monthCountText = (TextView) findViewById(R.id.month_count);
        todayCountText = (TextView) findViewById(R.id.today_count);

        initListView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_history);
        isBossOrManager = IntentExtras.getBoolean("user_is_boss_or_manager");
        initViews();
        /*查询第一页*/
        orderService.queryPayHistory("");
        historyData = new PagingState();
    }

    @Override
    public void onLoad() {
        // The last loaded item is the cursor: its indexNo selects the next page, and when nothing
        // is loaded no request is made.
        StoreOrderItemResult item = (StoreOrderItemResult) historyData.getLastItem();
        if(item != null) {
            /*查询最后一条的下一页*/
            orderService.queryPayHistory(item.indexNo);
        }
    }

    @Override
    public void onRefresh() {
        /*查询第一页*/
        orderService.queryPayHistory(null);
    }
}
