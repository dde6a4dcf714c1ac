/*
 * Displays the current store's profile (name, rating, scores, keyword, address, phone numbers,
 * logo, property logo and an album pager) and lets the user change the logo, address and phones or
 * open the album editor. Each change is a StoreService request shown with a progress dialog.
 * Results come back to handleMessage, which stores the returned StoreInfoResult and redraws
 * through showStoreInfo. Store info is requested once in onCreate, while albums are requested in
 * every onResume, so returning from StoreAlbumsUpdateActivity refreshes the pager. updateTel and
 * updateAddress edit storeInfo in place and send it back whole, and the address and phone dialogs
 * open only once it is loaded.
 */
package com.lorsatec.business.ui.store;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorsatec.store.model.StoreImage;
import com.lorsatec.store.model.StoreImageResult;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.imageloader.ImageLoaderManager;
import com.lorsatec.business.R;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.TipViewPager;
import com.lorsatec.business.ui.view.adapter.ShopHeadPagerAdapter;
import com.lorsatec.business.ui.view.dialog.StoreAddressDialog;
import com.lorsatec.business.ui.view.dialog.StoreTelDialog;
import com.lorsatec.business.image.ImageLoaderConfig;
import com.lorsatec.business.util.pick.SquareSize;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoActivity extends BaseActivity {

    private TipViewPager tipViewPager;

    private View albumsEditView;

    private PickImageView logoView;

    private TextView nameView;

    private RatingBar ratingBar;

    private TextView keywordView;

    /**
     * 服务评级（只需要显示具体分数）
     */
    private TextView serviceView;

    /**
     * 味道评级（只需要显示具体分数）
     */
    private TextView tasteView;

    /**
     * 价格评级（只需要显示具体分数）
     */
    private TextView priceView;

    private TextView telView;

    private TextView addressView;

    private StoreService storeService;

    private ArrayList albumList = new ArrayList();

    /**
     * The address or phone dialog currently on screen; it is replaced on each open and closed
     * after an update reply.
     */
    Dialog popupDialog;

    private Dialog progressDialog;

    /**
     * Last store info from the service, null until the first load reply; it is the object the
     * update methods modify and send.
     */
    private StoreInfoResult storeInfo;

    private ImageView propertyLogoView;

    /**
     * Last album reply, passed on unchanged to the album editor.
     */
    private StoreImageResult imageResult;

    private float roundScore(float score) {
        float rounded = 0;
        try {
            // Rounds to one decimal: 4.26 becomes 42.6, rounds to 43 and divides back to 4.3; a
            // NaN score rounds to 0.
            rounded = Math.round(1.0F * score * 10.0F) / 10.0F;
        } catch (Exception e) {
        }
        return rounded;
    }

    private void showAlbums(StoreImageResult imageResult) {
        dismissDialog(progressDialog);
        albumList.clear();
        if (imageResult != null && imageResult.imageList != null) {
            List<StoreImage> images = imageResult.imageList;
            // A fresh adapter is built for each reply; a null result or list leaves the previous
            // pager content in place.
            tipViewPager.setAdapter(new ShopHeadPagerAdapter(images));
        }
    }

    private void showStoreInfo(final StoreInfoResult info) {
        if (info != null) {
            nameView.setText(info.name);
            try {
                ratingBar.setRating(info.sumScore / 5.0F * 5.0F);
            } catch (Exception e) {
            }
            ImageLoaderConfig.displayWithLifecycle(true, this,
                    info.propertyLogo, propertyLogoView);
            keywordView.setText(info.keyword);
            serviceView.setText(String.valueOf(roundScore(info.serviceScore)));
            tasteView.setText(String.valueOf(roundScore(info.tasteScore)));
            priceView.setText(String.valueOf(roundScore(info.priceScore)));
            String address = info.address;
            // An empty address leaves the view's previous text rather than clearing it.
            if (!TextUtils.isEmpty(address)) {
                addressView.setText(address.trim());
            }
            showTel(info);
            ImageLoaderConfig.displayWithLifecycle(true, this, info.logo, logoView);
        }
    }

    void updateTel(String tel1, String tel2) {
        progressDialog = createLoadingDialog(R.string.store_info_update_progress);
        progressDialog.show();
        // The numbers are written into storeInfo before the request, so the local object holds
        // them whether or not the update succeeds until a success reply replaces it with the
        // returned object.
        storeInfo.telphone1 = tel1;
        storeInfo.telphone2 = tel2;
        storeService.updateStoreInfo(storeInfo);
    }

    private void showTel(StoreInfoResult info) {
        // Joins the non-empty numbers with commas and drops the trailing one: tel1 "123" with an
        // empty tel2 gives "123," and then "123".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.telphone1)) {
            sb.append(info.telphone1).append(",");
        }
        if (!TextUtils.isEmpty(info.telphone2)) {
            sb.append(info.telphone2).append(",");
        }
        // With no number, the row's visibility and text are left untouched; with one or two, the
        // row is made visible.
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.deleteCharAt(sb.length() - 1);
            findViewById(R.id.ll_tel).setVisibility(View.VISIBLE);
            telView.setText(sb.toString());
        }
    }

    final void uploadLogo(String path) {
        // An empty path stops here with a toast and sends no request.
        if (TextUtils.isEmpty(path)) {
            showErrorToast(R.string.store_info_logo_not_valid);
        } else {
            progressDialog = createLoadingDialog(R.string.store_info_logo_upload_progress);
            progressDialog.show();
            storeService.uploadStoreLogo(path);
        }
    }

    void updateAddress(String address) {
        // An empty address is refused here, while updateTel sends empty numbers as they are.
        if (TextUtils.isEmpty(address)) {
            showErrorToast(R.string.store_info_not_valid);
        } else {
            progressDialog = createLoadingDialog(R.string.store_info_update_progress);
            progressDialog.show();
            storeInfo.address = address;
            storeService.updateStoreInfo(storeInfo);
        }
    }

    private void loadStoreInfo() {
        storeService.loadCurrentStore();
        progressDialog = createLoadingDialog(R.string.store_info_load_progres);
        progressDialog.show();
    }

    private void showAddressDialog() {
        // Before the first load reply there is nothing to edit, so a toast is shown instead of the
        // dialog.
        if (storeInfo == null) {
            showErrorToast(R.string.store_info_load_progres);
        } else {
            // Any open popup is dismissed first, so popupDialog tracks only one dialog at a time.
            dismissDialog(popupDialog);
            popupDialog = new StoreAddressDialog(this, storeInfo.address, new AddressSaveListener(this));
            popupDialog.show();
        }
    }

    private void showTelDialog() {
        if (storeInfo == null) {
            showErrorToast(R.string.store_info_load_progres);
        } else {
            dismissDialog(popupDialog);
            popupDialog = new StoreTelDialog(this, storeInfo.telphone1, storeInfo.telphone2, new TelSaveListener(this));
            popupDialog.show();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 536870913:
                // The load reply replaces storeInfo; a null payload leaves the views unchanged,
                // since showStoreInfo ignores null.
                storeInfo = (StoreInfoResult) msg.obj;
                showStoreInfo(storeInfo);
                break;

            case 536870919:
                // 店铺图片
                if (msg.obj != null) {
                    imageResult = (StoreImageResult) msg.obj;
                    // The edit entry is made visible only with a non-null album reply, so
                    // imageResult is set before the editor can be opened from here.
                    albumsEditView.setVisibility(View.VISIBLE);
                    showAlbums(imageResult);
                }
                break;

            case 536870920:
                dismissDialog(progressDialog);
                handleFailure(msg, R.string.store_info_load_failed);
                break;

            case 536870921:
                // The returned path is displayed at once instead of reloading the whole store
                // info.
                showSucceedMessage(progressDialog, R.string.store_info_logo_upload_succeed);
                if (msg.obj != null) {
                    String path = (String) msg.obj;
                    ImageLoaderManager.getInstance().displayUrl(StoreInfoActivity.this, path, logoView);
                }
                break;

            case 536870922:
                dismissDialog(progressDialog);
                handleFailure(msg, R.string.store_info_logo_upload_failed);
                break;

            // Both tel and address updates end here, and the returned object replaces the locally
            // edited storeInfo.
            case 536870925:
                dismissDialog(progressDialog);
                showSucceedMessage(popupDialog, R.string.store_info_update_succeed);
                storeInfo = (StoreInfoResult) msg.obj;
                showStoreInfo(storeInfo);
                break;

            case 536870926:
                // Both dialogs close, while storeInfo keeps the values written by updateTel or
                // updateAddress.
                dismissDialog(progressDialog);
                dismissDialog(popupDialog);
                handleFailure(msg, R.string.store_info_update_failed);
                break;

        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.setting_store_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        storeService = ObjectRegistry.get(StoreService.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tipViewPager = (TipViewPager) findViewById(R.id.tipviewpager);
        albumsEditView = findViewById(R.id.store_albums_edit);
        logoView = (PickImageView) findViewById(R.id.store_info_logo);
        nameView = (TextView) findViewById(R.id.store_info_name);
        ratingBar = (RatingBar) findViewById(R.id.store_info_ratingbar);
        propertyLogoView = (ImageView) findViewById(R.id.store_info_property_logo);
        keywordView = (TextView) findViewById(R.id.store_info_keyword);
        serviceView = (TextView) findViewById(R.id.store_info_service);
        tasteView = (TextView) findViewById(R.id.store_info_taste);
        priceView = (TextView) findViewById(R.id.store_info_price);
        addressView = (TextView) findViewById(R.id.store_info_address);
        telView = (TextView) findViewById(R.id.store_info_tel);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.ll_tel).setOnClickListener(this);
        logoView.setPickListener(new LogoPickListener(this));
        logoView.setOnClickListener(this);
        albumsEditView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.store_info_logo:
                pickImage(logoView, new SquareSize());
                break;
            case R.id.ll_address:
                showAddressDialog();
                break;
            case R.id.ll_tel:
                showTelDialog();
                break;
            case R.id.store_albums_edit:
                Intent intent = new Intent(this, StoreAlbumsUpdateActivity.class);
                Bundle bundle = new Bundle();
                // The key must match the one StoreAlbumsUpdateActivity reads; the value is
                // whatever the last album reply held.
                bundle.putSerializable("storeImageResult", imageResult);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        initViews();
        // The views must exist before loadStoreInfo, since its reply writes into them.
        loadStoreInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start too, so albums load alongside store info and again after every
        // return to this screen.
        storeService.loadStoreAlbums("0");
    }

}
