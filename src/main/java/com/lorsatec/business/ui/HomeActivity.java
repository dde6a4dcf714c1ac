/*
 * Home screen for the signed-in store: it fills a header with the current store's name, logos,
 * rating, level, points, gold and user counts, and sends taps on its sections to other screens. On
 * each resume it asks the store service and report query for fresh data and syncs the pay badge.
 * handleMessage reacts to numbered messages by reloading, filling the header from a
 * StoreInfoResult, showing the daily push image, reporting a login failure, logging out or
 * checking for an upgrade. When the launch intent carries more than one store, a popup lists them.
 * Picking one stores its id, logs in again with the saved account and shows a progress dialog
 * until a store result or failure message arrives.
 */
package com.lorsatec.business.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.store.login.StoreLoginApi;
import com.lorsatec.business.store.order.StoreOrderApi;
import com.lorsatec.business.report.ReportQuery;
import com.lorsatec.business.store.StoreManager;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.ui.ad.AdActivity;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.comment.CommentActivity;
import com.lorsatec.business.ui.pay.OrderActivity;
import com.lorsatec.business.ui.report.HistoryReportActivity;
import com.lorsatec.business.ui.setting.SettingActivity;
import com.lorsatec.business.ui.store.StoreDetailActivity;
import com.lorsatec.business.ui.store.StoreInfoActivity;
import com.lorsatec.business.ui.view.adapter.StoreListAdapter;
import com.lorsatec.business.image.ImageLoaderConfig;
import com.lorsatec.business.image.ScreenSize;
import com.lorsatec.api.statistics.model.StatisticsResponse;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.imageloader.ImageLoaderManager;
import com.lorsatec.framework.util.Logger;

import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = HomeActivity.class.getSimpleName();
	private View actionBarView;
	private ImageView commentIcon;
	private ImageView settingIcon;
	private ImageView propertyLogoView;
	private ImageView storeLogoView;
	private ImageView storeListIcon;
	private View storeListSection;
	private View storeInfoSection;
	private TextView storeNameView;
	private TextView levelView;
	private TextView keywordView;
	private RatingBar ratingBar;
	private TextView pointView;
	private TextView goldView;
	private TextView onlineUsersView;
	private TextView wifiCountView;
	/**
	 * Set by switchStore and dismissed by handleMessage on the store result message or the login
	 * failure message.
	 */
	private Dialog progressDialog;
	
	private View pointSection;
	private View goldSection;
	private View adSection;
	private View paySection;
	private StoreLoginApi loginService;
	private StoreService storeService;
	/**
	 * Holds the pay notice flag that refreshPayNotice reads and that handleMessage sets to true.
	 */
	private StoreOrderApi payNoticeService;
	private ReportQuery reportQuery;
	private ImageView dailyPushIcon;
	private ImageView payNewIcon;

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Reloads the current store and the daily report, the same pair of requests that onResume
		// makes.
		case 268435457:
			refreshStoreAndReport();
			break;
		case 268435458:
			// Shows the error text for an ApiResponse in msg.obj, falling back to the store login
			// failure string, and closes the switch-store progress dialog.
			handleFailure(msg, R.string.store_login_failed);
			dismiss(progressDialog);
			break;
		case 536870913:
			dismiss(progressDialog);
			// Closes both the progress dialog and the store list popup before filling the header,
			// so a finished store switch leaves neither on screen.
			dismissStoreListPopup();
			showStoreInfo((StoreInfoResult) msg.obj);
			break;
		case 1342177285:
			// Marks a pay notice as pending before refreshing, so the badge becomes visible.
			payNoticeService.setPayNotice(true);
			refreshPayNotice();
			break;
		case 301989889:
			// A message without a StatisticsResponse leaves the daily push image as it is.
			if (msg.obj != null) {
				loadDailyPush((StatisticsResponse) msg.obj);
			}
			break;
		case 268435463:
		case 268435464:
			// Both codes log out with relogin set, which starts the login screen, and then close
			// this screen.
			logout(true);
			finish();
	break;
		case -1879048091:
			// Opens the upgrade screen only if the update controller hands back a pending version.
			checkUpgrade();
	break;
		}
	}

	private void loadDailyPush(StatisticsResponse response) {
		// A null or empty url leaves whatever image the icon already shows.
		if (!TextUtils.isEmpty(response.url)) {
			ImageLoaderManager.getInstance().displayUrl(this, response.url, dailyPushIcon);
		}
	}

	@Override
	protected int getTitleResId() {
		// No title string is given here; BaseActivity passes this value to a tv_back view only if
		// the layout has one.
		return 0;
	}

	@Override
	protected void initServices() {
		// onResume, handleMessage and switchStore call these four collaborators, so they must be
		// set before any of those run.
		super.initServices();
		storeService = ObjectRegistry
				.get(StoreService.class);
		payNoticeService = ObjectRegistry.get(StoreOrderApi.class);
		reportQuery = ObjectRegistry.get(ReportQuery.class);
		loginService = ObjectRegistry.get(StoreLoginApi.class);
	}

	@Override
	protected void initViews() {
		// Binds the header views and makes every section clickable except the store list.
		// loadStoreListFromIntent wires that section only when there is a choice of stores.
		super.initViews();
		actionBarView = findViewById(R.id.home_action_bar);
		commentIcon = (ImageView) findViewById(R.id.home_store_comment);
		settingIcon = (ImageView) findViewById(R.id.home_store_setting);
		storeLogoView = (ImageView) findViewById(R.id.home_store_logo);
		storeListSection = findViewById(R.id.home_store_list_section);
		storeNameView = (TextView) findViewById(R.id.home_store_name);
		storeListIcon = (ImageView) findViewById(R.id.home_store_list_icon);
		levelView = (TextView) findViewById(R.id.home_store_level);
		propertyLogoView = (ImageView) findViewById(R.id.home_store_property_logo);
		keywordView = (TextView) findViewById(R.id.home_store_keyword);
		ratingBar = (RatingBar) findViewById(R.id.store_info_ratingbar);
		storeInfoSection = findViewById(R.id.store_info_section);
		pointView = (TextView) findViewById(R.id.home_store_point);
		goldView = (TextView) findViewById(R.id.home_store_gold);
		onlineUsersView = (TextView) findViewById(R.id.home_store_onlineusers);
		wifiCountView = (TextView) findViewById(R.id.home_store_wificount);
		pointSection = findViewById(R.id.home_store_point_view);
		goldSection = findViewById(R.id.home_store_gold_view);
		adSection = findViewById(R.id.home_ad);
		paySection = findViewById(R.id.home_pay);
		payNewIcon = (ImageView) findViewById(R.id.home_pay_icon_new);
		dailyPushIcon = (ImageView) findViewById(R.id.home_daily_push);
		
		storeInfoSection.setOnClickListener(this);
		pointSection.setOnClickListener(this);
		goldSection.setOnClickListener(this);
		commentIcon.setOnClickListener(this);
		settingIcon.setOnClickListener(this);
		
		adSection.setOnClickListener(this);
		paySection.setOnClickListener(this);
		// The daily report area gets no field because only its click is needed.
		findViewById(R.id.home_dialy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case opens one screen. The point and gold sections share StoreDetailActivity and
		// differ only by the StoreManager type extra.
		switch (v.getId()) {
		case R.id.store_info_section:
			startActivity(new Intent(this, StoreInfoActivity.class));
break;
		case R.id.home_store_comment:
			startActivity(new Intent(this, CommentActivity.class));
	break;
		// Reached only when loadStoreListFromIntent registered this listener, that is, when the
		// intent held more than one store.
		case R.id.home_store_list_section:
			showStoreListPopup();
	break;
		case R.id.home_store_setting:
			startActivity(new Intent(this, SettingActivity.class));
	break;
		case R.id.home_store_point_view:
			Intent storePointIntent = new Intent(this, StoreDetailActivity.class);
			storePointIntent.putExtra(StoreManager.TYPE_KEY, StoreManager.POINT_TYPE);
			startActivity(storePointIntent);
	break;
		case R.id.home_store_gold_view:
			Intent storeGoldIntent = new Intent(this, StoreDetailActivity.class);
			storeGoldIntent.putExtra(StoreManager.TYPE_KEY, StoreManager.GOLD_TYPE);
			startActivity(storeGoldIntent);
	break;
		case R.id.home_pay:
			startActivity(new Intent(this, OrderActivity.class));
	break;
		case R.id.home_ad:
			startActivity(new Intent(this, AdActivity.class));
	break;
		case R.id.home_dialy:
			startActivity(new Intent(this, HistoryReportActivity.class));
	break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView. Views must be bound before
		// loadStoreListFromIntent touches the list icon and section.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		initViews();
		loadStoreListFromIntent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only logs; nothing started in onResume is stopped here.
		Logger.log(TAG, "StoreInfoTimer cancel");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.log(TAG, "StoreInfoTimer start execute");
		// Runs on first show and on every return from a screen opened by onClick. This keeps the
		// header, daily report and pay badge current each time.
		refreshStoreAndReport();
		refreshPayNotice();
	}
	
	/**
	 * Fills the header from a loaded store. A wifiCount of -1 hides the wifi line; any other count
	 * shows it again.
	 */
	private void showStoreInfo(StoreInfoResult storeInfo) {
		storeNameView.setText(storeInfo.name);
		ImageLoaderConfig.displayWithLifecycle(true, this, storeInfo.propertyLogo, propertyLogoView);
		keywordView.setText(storeInfo.keyword);
		try {
			// The try block keeps a failing setRating from stopping the rest of the header. A
			// sumScore of 4 gives 4 / 5f * 5f = 4.0 stars.
			ratingBar.setRating(storeInfo.sumScore / 5f * 5f);
		} catch (Exception e) {
		}
		levelView.setText(String.valueOf(storeInfo.vipLevel));
		pointView.setText(String.valueOf(storeInfo.creditPoint));
		goldView.setText(String.valueOf(storeInfo.gold));
		if (-1 == storeInfo.wifiCount) {
			wifiCountView.setVisibility(View.GONE);
		} else {
			wifiCountView.setVisibility(View.VISIBLE);
			wifiCountView.setText(getString(R.string.home_store_wifi_count, String.valueOf(storeInfo.wifiCount)));
		}
		onlineUsersView.setText(getString(R.string.home_store_users, String.valueOf(storeInfo.onlineUsers)));
		// The default face is set first, so the previous store's logo does not stay up while
		// displayUrl handles the new one.
		storeLogoView.setImageResource(R.drawable.home_face_defualt);
		ImageLoaderManager.getInstance().displayUrl(this, storeInfo.logo, storeLogoView);
	}
	
	/**
	 * Stores taken from the launch intent's storeList extra. The field is package-private so
	 * StoreListItemClickListener can read the tapped entry, which it casts to StoreInfoResult.
	 */
	List storeList;
	/**
	 * Null whenever no popup is showing; dismissStoreListPopup resets it.
	 */
	private PopupWindow storeListPopup;
	
	/**
	 * Any open popup is closed first, so only one exists. The popup is half the screen's shorter
	 * side wide. It drops below the action bar, shifted right by a quarter of that side and up by
	 * 25 pixels. With a 1080-pixel shorter side it is 540 wide at x offset 270.
	 */
	private void showStoreListPopup() {
		dismissStoreListPopup();
		View popupView = View.inflate(this, R.layout.popup_store_list, null);
		ListView listView = (ListView) popupView.findViewById(R.id.popup_store_list);
		hideUnlessStoreChosen((TextView) popupView.findViewById(R.id.popup_store_list_hint));
		listView.setAdapter(new StoreListAdapter(this, storeList));
		listView.setOnItemClickListener(new StoreListItemClickListener(this));
		storeListPopup = new PopupWindow(popupView, ScreenSize.getMinSide() / 2, LayoutParams.WRAP_CONTENT);
		storeListPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_outthing_bg));
		storeListPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// Focusable with outside touch enabled, so a tap outside closes the popup. The background
		// drawable set above lets PopupWindow handle those outside touches.
		storeListPopup.setFocusable(true);
		storeListPopup.setOutsideTouchable(true);
		storeListPopup.showAsDropDown(actionBarView, ScreenSize.getMinSide() / 4, -25);
	}

	private void hideUnlessStoreChosen(TextView hintView) {
		// The hint stays visible only while the has_store_choosed flag in IntentExtras is true.
		if (!IntentExtras.getBoolean("has_store_choosed")) {
			hintView.setVisibility(View.GONE);
		}
	}
	
	private void dismissStoreListPopup() {
		// Does nothing when no popup is open, so callers can call it without checking.
		if (null != storeListPopup) {
			storeListPopup.dismiss();
			storeListPopup = null;
		}
	}

	private void loadStoreListFromIntent() {
		storeList = (List) getIntent().getSerializableExtra("storeList");
		// A null, empty or one-store list leaves the icon in its layout state and the section
		// without a listener, so the popup opens only when there is a real choice. With two stores
		// the icon is shown and taps open the list.
		if (null != storeList && storeList.size() > 1) {
			storeListIcon.setVisibility(View.VISIBLE);
			storeListSection.setOnClickListener(this);
		}
	}

	private void refreshStoreAndReport() {
		// Both requests are only started here; their results are not read in this method.
		storeService.loadCurrentStore();
		reportQuery.queryDailyReport();
	}

	/**
	 * The badge mirrors payNoticeService.hasPayNotice() at each call.
	 */
	private void refreshPayNotice() {
		if (payNoticeService.hasPayNotice()) {
			payNewIcon.setVisibility(View.VISIBLE);
		} else {
			payNewIcon.setVisibility(View.GONE);
		}
	}

	void switchStore(StoreInfoResult storeInfo) {
		// Saves the chosen store id in IntentExtras, then logs in again with the saved account and
		// password and shows a progress dialog. The popup stays open until the store result
		// message closes it along with the dialog.
		IntentExtras.put("STORE_ID", storeInfo.id);
		String account = IntentExtras.getString("USER_ACCOUNT");
		String password = IntentExtras.getString("USER_PASSWORD");
		loginService.login(account, password, null);
		progressDialog = createProgressDialog(R.string.home_store_change_progress);
		progressDialog.show();
	}

}
