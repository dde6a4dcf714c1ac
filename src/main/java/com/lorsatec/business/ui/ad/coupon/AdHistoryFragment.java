/*
 * Shows a paged history of the vouchers of one type, taken from the "type" argument, and reacts to
 * load results that arrive as messages in handleMessage. onCreate reads the type and creates the
 * paging state, initServices fetches the presenter from ObjectRegistry, and onCreateView builds
 * the list and asks for the first page. Pull-to-refresh asks for the first page again, and
 * load-more uses the last loaded item's voucherId as the cursor. requestDetail asks for one item's
 * detail, and the detail-loaded message opens CouponMakeActivity with it.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.ui.ad.CouponMakeActivity;
import com.lorsatec.business.ui.base.BaseFragment;
import com.lorsatec.business.ui.view.AutoListView;
import com.lorsatec.business.ui.view.Dismissible;
import com.lorsatec.business.ui.view.Refreshable;
import com.lorsatec.business.ui.view.adapter.AdHistoryAdapter;
import com.lorsatec.business.image.PagingState;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.api.coupon.AdHistoryItem;
import com.lorsatec.api.coupon.CouponListResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.framework.util.Logger;

/**
 * 代金券制作历史
 */
public class AdHistoryFragment extends BaseFragment implements Refreshable,
        Dismissible {
    private PromotionView presenter;
    /**
     * Voucher kind from the arguments. Values 1 to 4 pick the hint text, only 1 makes rows
     * clickable, and it must equal msg.arg1 for a message to be handled.
     */
    private int type;
    /**
     * Holds the items loaded so far across pages. It supplies the last item as the next-page
     * cursor and tells the list whether more pages exist.
     */
    private PagingState historyData;
    private AutoListView listView;
    private AdHistoryAdapter adapter;
    private TextView typeHintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_history, null);
        typeHintView = (TextView) view.findViewById(R.id.ad_history_type);
        // This must run after typeHintView is looked up, because updateTypeHint writes into it.
        updateTypeHint();
        listView = (AutoListView) view.findViewById(R.id.list);
        adapter = new AdHistoryAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        // A null cursor asks for the first page, the same request onRefresh sends.
        presenter.loadVoucherList(type, null);
        if (type == 1) {
            listView.setOnItemClickListener(new FastInputItemClickListener(this));
        }

        return view;
    }

    /**
     * A type outside 1 to 4 matches no case, so the hint keeps whatever text the layout gives it.
     */
    private void updateTypeHint() {
        switch (type) {
        case 1:
            typeHintView.setText(R.string.ad_history_ordinary_hint);
            break;
        case 2:
            typeHintView.setText(R.string.ad_history_vip_hint);
            break;
        case 3:
            typeHintView.setText(R.string.ad_history_discount_hint);
            break;
        case 4:
            typeHintView.setText(R.string.ad_history_price_hint);
            break;
        }
    }

    void requestDetail(int index) {
        AdHistoryItem item = adapter.getEntry(index);
        // The header and footer rows have no entry.
        if (item == null) {
            return;
        }
        showLoading();
        // The last argument tells the presenter whether the item is a draft, which is true only
        // when its status is exactly "DRAFT".
        presenter.loadVoucherDetail(type, item.voucherId,
                "DRAFT".equals(item.status));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must not be null here. A bundle without "type" yields 0, which matches no
        // hint case and no click handling.
        type = bundle.getInt("type");
        historyData = new PagingState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages whose arg1 is a different type are dropped, so only results for this list's
        // type are applied.
        if (type != msg.arg1) {
            return;
        }

        switch (msg.what) {
        // First-page result: the adapter is replaced and the paging state is reset before this
        // page is appended, so hasMore reflects only the fresh data.
        case 369098753: // history list loaded
            CouponListResult res = (CouponListResult) msg.obj;
            if (res != null) {
                adapter.setItems(res.items);
                listView.onRefreshComplete();
                listView.onLoadComplete();

                historyData.reset();
                historyData.appendPage(res.items);
                listView.setHasMore(historyData.hasMore());
            }
            break;
        // Next-page result: the items are appended to both the adapter and the paging state,
        // keeping the two in step.
        case 369098755: // next page loaded
            CouponListResult res2 = (CouponListResult) msg.obj;
            adapter.addItems(res2.items);
            listView.onRefreshComplete();
            listView.onLoadComplete();

            historyData.appendPage(res2.items);
            listView.setHasMore(historyData.hasMore());

            break;
        // On this failure the code only logs and stops the refresh and load indicators, leaving
        // hasMore as the list last had it.
        case 369098756:
            Logger.log(TAG, "pay history list fail, " + msg.obj);
            listView.onRefreshComplete();
            listView.onLoadComplete();
            break;

        // On this failure the code also re-applies hasMore from the paging state, so load-more
        // stays available when earlier pages said more exist.
        case 369098754:
            Logger.log(TAG, "pay history list fail, " + msg.obj);
            listView.onRefreshComplete();
            listView.onLoadComplete();
            listView.setHasMore(historyData.hasMore());
            break;
        // The detail result ends the loading shown by requestDetail and passes the AdCoupon to
        // CouponMakeActivity under the "coupon" extra.
        case 369098757: // detail loaded
            Logger.log(TAG, "pay history detail succeed, " + msg.obj);
            hideLoading();
            Intent intent = new Intent(getActivity(),
                    CouponMakeActivity.class);
            intent.putExtra("coupon", (AdCoupon) msg.obj);
            startActivity(intent);
            break;
        case 369098758:
            Logger.log(TAG, "pay history detail fail, " + msg.obj);
            // This matches the showLoading in requestDetail, so a failed detail request does not
            // leave the loading display up.
            hideLoading();
            break;
        }

    }

    @Override
    protected void initServices() {
        super.initServices();
        // onCreateView calls presenter directly, so this lookup has to have happened before the
        // view is created.
        presenter = ObjectRegistry.get(PromotionView.class);
    }

    @Override
    public void onLoad() {
        // When nothing has been loaded yet, there is no cursor and no request is made.
        AdHistoryItem item = (AdHistoryItem) historyData.getLastItem();
        if (item != null) {
            presenter.loadVoucherList(type, item.voucherId);
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadVoucherList(type, null);
    }

}
