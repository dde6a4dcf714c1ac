/*
 * Hosts the order screen. It reads the boss/manager and tiny-store flags from IntentExtras and
 * keeps one of two top bars. It then puts PreOrderFragment (for tiny stores) or CheckOrderFragment
 * (otherwise) into order_main_ui. Both more-action buttons open a popup menu whose entries lead to
 * PayActivity, PayHistoryActivity and, for staff who are not boss or manager, SettingActivity;
 * OrderItemClickListener closes the popup and starts the chosen entry. Depending on the message
 * code, handleMessage refreshes the store name, logs out and finishes, or checks for an upgrade.
 */
package com.lorsatec.business.ui.pay;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.service.entry.ClassEntry;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.setting.SettingActivity;
import com.lorsatec.business.ui.view.TopBarContainer;
import com.lorsatec.business.ui.view.adapter.ActionListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询订单的Activity
 */
public class OrderActivity extends BaseActivity {
    /*管理员时显示的顶部栏*/
    private TopBarContainer bossTopBar;
    /*非管理员时显示店名的顶部栏*/
    private TopBarContainer topBar;
    /*普通员工时显示的更多功能按钮*/
    private ImageView employeeMoreActionButton;
    /*店家时显示的更多功能按钮*/
    private ImageView moreActionButton;

    /*更多功能弹起菜单*/
    private PopupWindow moreActionPopup;
    /*是否是管理员*/
    private boolean isBossOrManager;
    /*是否是小型店*/
    private boolean isTinyStore;

    /*确认消费订单Fragment*/
    private CheckOrderFragment checkOrderFragment;
    /*小型店使用的订单Fragment*/
    private PreOrderFragment preOrderFragment;

    /*店铺API*/
    private StoreService storeService;

    /**
     * 显示更多功能
     *
     * @param view 触发的载体
     */
    private void showMoreActionMenu(View view) {
        // Any open popup is closed first, so this activity holds at most one popup and
        // moreActionPopup refers to the one on screen.
        dismissMoreActionPopup();
        List<ClassEntry> entries = new ArrayList<ClassEntry>();
        // The first entry's label depends on the store type, while its target is PayActivity in
        // both cases.
        entries.add(new ClassEntry(getResources().getString(isTinyStore ? R.string.check_order : R.string.check_order_unfinished), PayActivity.class));
        entries.add(new ClassEntry(getResources().getString(R.string.check_order_finished), PayHistoryActivity.class));
        // Settings is offered only to users who are not boss or manager.
        if(!isBossOrManager) {
            entries.add(new ClassEntry(getResources().getString(R.string.setting), SettingActivity.class));
        }
        View moreAction = View.inflate(this, R.layout.popup_action_list, null);
        ListView listView = (ListView) moreAction.findViewById(R.id.more_action_list);
        // The listener gets the same list as the adapter, so a tapped position maps straight to
        // its ClassEntry.
        listView.setOnItemClickListener(new OrderItemClickListener(this, entries));
        ActionListAdapter adapter = new ActionListAdapter(this, entries);
        listView.setAdapter(adapter);

        moreActionPopup = new PopupWindow(moreAction, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreActionPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.pay_topbar_outthing_bg));
        moreActionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        moreActionPopup.setFocusable(true);
        // Together with setFocusable(true) and the background drawable, this lets a touch outside
        // the popup close it.
        moreActionPopup.setOutsideTouchable(true);
        moreActionPopup.showAsDropDown(view);
    }

    /**
     * 在标题栏显示店名
     */
    private void showStoreName() {
        // The name comes from IntentExtras rather than from storeService, and nothing is written
        // when the layout has no top_bar.
        if (topBar != null) {
            View topbarView = topBar.getMiddleView();
            TextView title = (TextView) topbarView.findViewById(R.id.tv_title);
            title.setText(IntentExtras.getString("store_name"));
        }
    }

    /**
     * 显示订单Fragment
     */
    private void showOrderFragment() {
        // replace swaps out whatever fragment is already in order_main_ui.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.order_main_ui, isTinyStore ? preOrderFragment : checkOrderFragment).
                commit();
    }

    /**
     * 关闭更多功能弹起菜单
     */
    final void dismissMoreActionPopup() {
        if (moreActionPopup != null) {
            moreActionPopup.dismiss();
            moreActionPopup = null;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 刷新店名
            case 536870913:
                if (!isBossOrManager) {
                    showStoreName();
                }
                break;

            // Both codes lead to the same logout and the same closing of this screen.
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
        // This title uses the opposite pairing from the menu's first entry: tiny stores get the
        // unfinished-orders title here but the check-order label in the menu.
        return isTinyStore ? R.string.check_order_unfinished : R.string.check_order;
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

        // Managers keep only bossTopBar. Everyone else loses bossTopBar, has the current store
        // loaded, and sees the store name.
        if (isBossOrManager) {
            topBar.setVisibility(View.GONE);
        } else {
            storeService.loadCurrentStore();
            bossTopBar.setVisibility(View.GONE);
            showStoreName();
        }

        moreActionButton = (ImageView) findViewById(R.id.right_more_action);
        employeeMoreActionButton = (ImageView) findViewById(R.id.right_more_action_employee);
        // The activity is the listener for both buttons; onClick anchors the popup to whichever
        // button was tapped.
        moreActionButton.setOnClickListener(this);
        employeeMoreActionButton.setOnClickListener(this);

        showOrderFragment();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_more_action:
                showMoreActionMenu(moreActionButton);
                break;
            case R.id.right_more_action_employee:
                showMoreActionMenu(employeeMoreActionButton);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_order);

        // The flags must be read before initViews, because the top-bar choice and the fragment
        // choice made there depend on them.
        isBossOrManager = IntentExtras.getBoolean("user_is_boss_or_manager");
        isTinyStore = IntentExtras.getBoolean("tiny_store");

        // Both fragments must exist before initViews, because showOrderFragment commits one of them.
        checkOrderFragment = new CheckOrderFragment();
        preOrderFragment = new PreOrderFragment();

        initViews();
    }
}
