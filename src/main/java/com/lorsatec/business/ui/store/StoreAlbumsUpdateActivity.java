/*
 * Lets the user edit a store's album. The image list arrives as a serialized StoreImageResult
 * under the "storeImageResult" extra and is shown in an ImageViewGroup, which is capped at eight
 * images once a result is loaded. The commit button sends the group's current list to
 * StoreService.updateStoreAlbum. The reply comes back through handleMessage, which either finishes
 * the screen or dismisses the progress dialog and reports the failure. Back, from the title view
 * or the hardware key, goes through confirmExit, which asks for confirmation only when hasChanges
 * finds that the group's urls differ from the loaded ones.
 */
package com.lorsatec.business.ui.store;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.store.model.StoreImage;
import com.lorsatec.store.model.StoreImageResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.business.R;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.ui.base.BaseImagePickActivity;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.dialog.ConfirmDialog;
import com.lorsatec.business.util.pick.CropSize;
import com.lorsatec.business.util.pick.WideSizeAlt;

import java.util.List;

public class StoreAlbumsUpdateActivity extends BaseImagePickActivity {

    private ImageViewGroup imageGroup;

    private TextView commitButton;

    private Dialog progressDialog;

    private StoreService storeService;

    /**
     * Result received in the intent, kept so hasChanges can compare against the loaded list; null
     * when the extra is missing.
     */
    private StoreImageResult imageResult;

    private ConfirmDialog tipDialog;

    /**
     * 加载图片列表
     */
    private void loadImageResult() {
        Bundle bundle = getIntent().getExtras();
        // If this extra (or every extra) is absent, imageResult stays null and the group keeps its
        // default capacity and contents.
        imageResult = bundle == null ? null : (StoreImageResult) bundle.getSerializable("storeImageResult");
        if (imageResult != null) {
            imageGroup.setCapacity(8);
            imageGroup.init(new WideSizeAlt(), this);
            List<StoreImage> images = imageResult.imageList;
            // A null or empty list clears the group instead of being handed to setImages.
            if (images != null && images.size() > 0) {
                imageGroup.setImages(imageResult.imageList);
            } else {
                imageGroup.clearImages();
            }
        }
    }

    /**
     * 更新店铺图片
     */
    final void commitAlbums() {
        // Assigned before the request is sent so that both reply branches of handleMessage can
        // reach this dialog.
        progressDialog = showLoadingDialog(R.string.store_albums_update_progress);
        progressDialog.show();
        // Sends the list as it stands, including removals and reordering; the outcome arrives
        // later as a message, not as a return value.
        storeService.updateStoreAlbum(imageGroup.getImageDataList());
    }

    private void confirmExit() {
        // if images has changed
        if (hasChanges()) {
            tipDialog.show();
        } else {
            finish();
        }

    }

    /**
     * Compares only the url of each image, position by position. Reordering counts as a change,
     * and the same urls in the same order count as unchanged. Without an imageResult no images
     * were loaded.
     */
    private boolean hasChanges() {
        boolean ret = false;
        List<StoreImage> oldImages = imageResult == null ? null : imageResult.imageList;
        List<StoreImage> newImages = imageGroup.getImageDataList();
        if (oldImages == null) {
            // no images were loaded, so any image in the group is a change
            return !newImages.isEmpty();
        }
        // Different sizes mean a change at once; equal sizes fall through to the pairwise url
        // check, e.g. old [a, b] and new [a, c] return true at index 1.
        if (oldImages.size() == newImages.size()) {
            for (int i = 0; i < oldImages.size(); i++) {
                StoreImage oldImage = oldImages.get(i);
                StoreImage newImage = newImages.get(i);
                if (!DateValidator.isSame(oldImage.url, newImage.url)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return ret;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // On this reply the progress dialog goes to showSucceedMessage and the screen closes;
            // StoreInfoActivity reloads albums in its onResume, so it shows the new list.
            case 536870923:
                showSucceedMessage(progressDialog, R.string.store_albums_succeed);
                finish();
                break;
            // On this reply the screen stays open with the group's edits intact, so the user can
            // commit again.
            case 536870924:
                dismissDialog(progressDialog);
                handleFailure(msg, R.string.store_albums_failed);
                break;
        }
    }

    @Override
    public void onImagePicked(PickImageView view, CropSize cropSize) {
        // Forwards to the base class picker with the crop size supplied by the view.
        pickImage(view, cropSize);
    }

    @Override
    protected void initViews() {
        super.initViews();
        imageGroup = (ImageViewGroup) findViewById(R.id.imageviewgroup);
        commitButton = (TextView) findViewById(R.id.store_album_commit);
        commitButton.setOnClickListener(this);
        // Created once here and shown by confirmExit, so initViews must run before any back press
        // is handled.
        tipDialog = new ConfirmDialog(this, new TipTextListener(this));
        tipDialog.setContentText(R.string.store_albums_modify_tip);
    }

    @Override
    protected int getTitleResId() {
        return R.string.store_albums_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        storeService = ObjectRegistry.get(StoreService.class);
    }

    @Override
    public void onClick(View v) {
        // The back view is intercepted before super.onClick, so the base class never receives it
        // and leaving always passes through confirmExit.
        if (v.getId() == R.id.back) {
            confirmExit();
        } else {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.store_album_commit:
                    commitAlbums();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_albums_edit);
        // initViews must come first because loadImageResult fills imageGroup.
        initViews();
        loadImageResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Returning true consumes the key, so the default back handling does not close the screen
        // behind the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
