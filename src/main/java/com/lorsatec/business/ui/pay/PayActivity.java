/*
 * Hosts the pay screen. It keeps one of two top bars according to the boss/manager flag and puts
 * CheckOrderFragment (for tiny stores) or PreOrderFragment (otherwise) into pre_order_main_ui, the
 * reverse of OrderActivity's choice. Staff who are not boss or manager also get a history button
 * and a settings button in the top bar, wired to HistoryButtonClickListener and
 * SettingButtonClickListener, plus the store name. handleMessage handles the store-name, logout
 * and upgrade codes in the same way as OrderActivity.
 */
package com.lorsatec.business.ui.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.TopBarContainer;

/**
 * 确认消费记录的Activity
 */
@SuppressLint("InlinedApi")
public class PayActivity extends BaseActivity implements View.OnClickListener {
    /*管理员时显示的顶部栏*/
    private TopBarContainer bossTopBar;
    /*非管理员时显示店名的顶部栏*/
    private TopBarContainer topBar;

    /*是否是管理员*/
    private boolean isBossOrManager;
    /*是否是小型店*/
    private boolean isTinyStore;

    /*确认消费订单Fragment*/
    private CheckOrderFragment checkOrderFragment;
    /*非小型店使用的订单Fragment*/
    private PreOrderFragment preOrderFragment;

    /*店铺API*/
    private StoreService storeService;

    /**
     * 显示订单Fragment
     */
    private void showOrderFragment() {
        // Tiny stores get CheckOrderFragment here; other stores get PreOrderFragment.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.pre_order_main_ui, isTinyStore ? checkOrderFragment : preOrderFragment).
                commit();
    }

    /**
     * 在标题栏显示店名
     */
    private void showStoreName() {
        if (topBar != null) {
            View topbarView = topBar.getMiddleView();
            TextView title = (TextView) topbarView.findViewById(R.id.tv_title);
            title.setText(IntentExtras.getString("store_name"));
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 刷新店名
            case 536870913:
                // Managers have no store-name bar, so the message is ignored for them.
                if (!isBossOrManager) {
                    showStoreName();
                }
                break;

            case 268435463:
            case 268435464:
                // 注销
                logout(true);
                finish();
                break;
            case -1879048091:
                checkUpgrade();
                break;
        }
    }

    @Override
    protected int getTitleResId() {
        return isTinyStore ? R.string.check_order : R.string.pay_order;
    }

    @Override
    protected void initServices() {
        super.initServices();
        storeService = ObjectRegistry.get(StoreService.class);
    }

    @Override
    protected void initViews() {
        super.initViews();

        bossTopBar = (TopBarContainer) findViewById(R.id.top_bar_boss);
        topBar = (TopBarContainer) findViewById(R.id.top_bar);

        // Managers keep only bossTopBar. Everyone else loads the current store and gets the
        // history and settings buttons on topBar.
        if (isBossOrManager) {
            topBar.setVisibility(View.GONE);
        } else {
            storeService.loadCurrentStore();
            bossTopBar.setVisibility(View.GONE);
            /*初始化历史交易有关*/
            ImageView btnLeft;
            // Each side view of the top bar contains an iv_image, which is given its icon and
            // click listener here.
            btnLeft = (ImageView) topBar.getLeftView().findViewById(R.id.iv_image);
            btnLeft.setImageResource(R.drawable.selector_history);
            btnLeft.setOnClickListener(new HistoryButtonClickListener(this));
            /*初始化设置有关*/
            ImageView btnRight;
            btnRight = (ImageView) topBar.getRightView().findViewById(R.id.iv_image);
            btnRight.setImageResource(R.drawable.selector_setting2);
            btnRight.setOnClickListener(new SettingButtonClickListener(this));

            showStoreName();
        }
        showOrderFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // The flags are read before initViews, because the top bar and the fragment chosen there
        // depend on them.
        isBossOrManager = IntentExtras.getBoolean("user_is_boss_or_manager");
        isTinyStore = IntentExtras.getBoolean("tiny_store");

        // Both fragments must exist before initViews, because showOrderFragment commits one of them.
        checkOrderFragment = new CheckOrderFragment();
        preOrderFragment = new PreOrderFragment();

        initViews();
    }
}
