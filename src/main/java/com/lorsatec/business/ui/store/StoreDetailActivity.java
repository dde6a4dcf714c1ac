/*
 * Shows the detail entries of one store as either point detail or gold detail, chosen by the type
 * string in the intent. onCreate reads the type, binds an adapter over an empty list and asks
 * StoreService for the matching detail. The reply arrives in handleMessage, which swaps in the
 * returned list or hides the loading and shows an error toast.
 */
package com.lorsatec.business.ui.store;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.business.R;
import com.lorsatec.business.store.StoreManager;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.adapter.PointDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends BaseActivity {

    private PointDetailAdapter adapter;

    private List details;

    private ListView detailList;

    private String storeId;

    private String storeType;

    private StoreService storeService;

    private void updateDetailList(Message msg) {
        // Replaces the field with the reply's list instead of copying into it, and hands that same
        // list to the adapter.
        details = (List) msg.obj;
        adapter.setItems(details);
    }

    private void loadDetails() {
        // The adapter starts with an empty list so the ListView has something to show until the
        // reply arrives.
        details = new ArrayList();
        adapter = new PointDetailAdapter(this, details);
        detailList.setAdapter(adapter);
        storeId = IntentExtras.getString("STORE_ID");
        showLoadingDialog(R.string.get_store_detail_progress);
        // Any type other than the point type, including a missing one, requests gold detail.
        if (isPointType()) {
            storeService.getPointDetail(storeId);
        } else {
            storeService.getGoldDetail(storeId);
        }
    }

    private boolean isPointType() {
        return StoreManager.POINT_TYPE.equals(storeType);
    }

    private boolean isGoldType() {
        return StoreManager.GOLD_TYPE.equals(storeType);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 536870915:
                hideLoading();
                // A point reply is applied only while the screen is in point mode; a null payload
                // keeps the empty list.
                if (isPointType() && msg.obj != null) {
                    updateDetailList(msg);
                }
                break;
            case 536870916:
                hideLoading();
                showErrorToast(R.string.get_store_detail_fail);
                break;
            case 536870917:
                hideLoading();
                // Gold replies need the type to equal GOLD_TYPE exactly, so a type that fell into
                // the gold branch of loadDetails without matching it only gets the loading hidden
                // and no items.
                if (isGoldType() && msg.obj != null) {
                    updateDetailList(msg);
                }
                break;
            case 536870918:
                hideLoading();
                showErrorToast(R.string.get_store_detail_fail);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleResId() {
        // A null or unknown type yields the gold title.
        return StoreManager.POINT_TYPE.equals(storeType) ? R.string.store_point_detail
                : R.string.store_gold_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        storeService = ObjectRegistry.get(StoreService.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        detailList = (ListView) findViewById(R.id.detail_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        // Read before loadDetails, which picks the request from it.
        storeType = getIntent().getStringExtra(StoreManager.TYPE_KEY);
        initViews();
        loadDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
