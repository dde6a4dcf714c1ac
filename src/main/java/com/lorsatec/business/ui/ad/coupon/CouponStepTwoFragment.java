/*
 * Second coupon step: the tag model from initModel loads tags, and handleMessage lists each
 * returned tag in the unselected container. Clicking a tag moves it between the two containers,
 * and the listeners keep targetTag in step. Advanced tags come from resources and are shown
 * view-only. The advanced count field is bounded by maxAdvancedCount through AdvancedCountWatcher
 * and by setMaxCount, and validateTarget writes the chosen tag ids to the coupon.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorsatec.business.R;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.b.a.voucher.model.VoucherTag;
import com.lorsatec.b.a.voucher.model.VoucherTagList;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.common.util.StringJoiner;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.listener.SimpleTextWatcher;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.ui.base.BaseFragment;
import com.lorsatec.business.ui.view.TagLoadingView;
import com.lorsatec.business.ui.view.TagViewGroup;
import com.lorsatec.business.ui.view.dialog.TagAdvancedDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of coupon creation: target tags and advanced tags.
 */
public class CouponStepTwoFragment extends BaseFragment implements View.OnClickListener {

	private PromotionView tagModel;

	TagViewGroup selectTagContainer;
	TagViewGroup moreTagContainer;
	private TagViewGroup advancedTagContainer;

	EditText advancedCountEdit;
	private TagLoadingView moreTagLoading;
	private VoucherTagList tagData;

	TagAdvancedDialog advancedTagDialog;

	/**
	 * 0 until setMaxCount is called, so until then any positive count fails validateTarget.
	 */
	long maxAdvancedCount;

	/**
	 * Ids of the selected target tags, added and removed by the two tag listeners.
	 */
	StringJoiner targetTag = new StringJoiner();
	/**
	 * Filled with every advanced tag id by initAdvancedTags.
	 */
	StringJoiner advancedTagSelection = new StringJoiner();
	ArrayList advancedTags = null;
    private SimpleTextWatcher advancedWatcher = new AdvancedCountWatcher(this);

	/**
	 * Returns 0 for empty or non-numeric text.
	 */
	final long getAdvancedCount() {
		long value = 0;
		try {
			value = Long.parseLong(advancedCountEdit.getText().toString());
		} catch (Exception e) {

		}
		return value;
	}

	/**
	 * Linear scan of the loaded tags; returns null before any tags arrive or for an unknown id.
	 */
	String findTagName(String tagId) {
		if (tagData != null) {
			for (VoucherTag tag : (List<VoucherTag>) tagData.tags) {
				if (tag.tagId.equals(tagId)) {
					return tag.tagName;
				}
			}
		}

		return null;
	}

	/**
	 * Does nothing when count is above the limit; otherwise puts the cursor after the last digit.
	 */
	private void fillAdvancedCount(long count) {
		if (count <= maxAdvancedCount) {
			advancedCountEdit.setText(String.valueOf(count));
			advancedCountEdit.setSelection(advancedCountEdit.getText().toString().length());
		}
	}

	private void setMoreTagLoading(boolean isLoading) {
		if (isLoading) {
			moreTagContainer.setVisibility(View.GONE);
			moreTagLoading.showLoading();
			moreTagLoading.setVisibility(View.VISIBLE);
		} else {
			moreTagContainer.setVisibility(View.VISIBLE);
			moreTagLoading.setVisibility(View.GONE);
		}
	}

	final void loadMoreTags() {
		setMoreTagLoading(true);
		tagModel.loadTags();
	}

	/**
	 * The id and name arrays are paired by index, so the names array needs at least as many
	 * entries as the ids array.
	 */
	private void initAdvancedTags() {
		String advancedTagIds[] = getResources().getStringArray(R.array.coupon_advanced_tag_ids);
		String advancedTagNames[] = getResources().getStringArray(R.array.coupon_advanced_tag_names);

		for (int i = 0, count = advancedTagIds.length; i < count; i ++) {
			VoucherTag tag = new VoucherTag();
			tag.tagId = advancedTagIds[i];
			tag.tagName = advancedTagNames[i];

			advancedTags.add(tag);
			advancedTagSelection.add(advancedTagIds[i]);

			// mode 2: view-only tag
			advancedTagContainer.addTag(advancedTagIds[i], advancedTagNames[i], 2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_coupon_make_step_two, null);

		selectTagContainer = (TagViewGroup) view.findViewById(R.id.select_tag_container);
		moreTagContainer = (TagViewGroup) view.findViewById(R.id.more_tag_container);
		moreTagLoading = (TagLoadingView) view.findViewById(R.id.more_tag_loading);

		advancedTagContainer = (TagViewGroup) view.findViewById(R.id.advanced_tag_container);

		selectTagContainer.setCallback(new SelectedTagListener(this));
		moreTagContainer.setCallback(new UnselectedTagListener(this));
		moreTagLoading.setOnTagLoadListener(new TagLoadMoreListener(this));

		advancedTagContainer.setCallback(new AdvancedTagClickListener(this));

		advancedTags = new ArrayList();

		initAdvancedTags();

		view.findViewById(R.id.advanced_add).setOnClickListener(new ShowSelectDialogListener(this));

		advancedCountEdit = (EditText) view.findViewById(R.id.advanced_count);
		advancedCountEdit.addTextChangedListener(advancedWatcher);

		// Loading starts as soon as the view exists, and the result comes back through
		// handleMessage.
		loadMoreTags();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Acts only when the limit changes. For example, with 30 in the field and the limit lowered to
	 * 20, the field is reset to "0".
	 */
	public void setMaxCount(long maxCount) {
		if (maxCount != maxAdvancedCount) {
			maxAdvancedCount = maxCount;

			if (getAdvancedCount() > maxAdvancedCount) {
				fillAdvancedCount(0);
			}
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// The two tag cases differ only in whether the loading view is closed afterwards. Both
		// also clear the selected container and list every returned tag as unselected.
		switch (msg.what) {
			// tags returned
			case 805306374: {
				tagData = (VoucherTagList) msg.obj;

				selectTagContainer.removeAllViews();
				moreTagContainer.removeAllViews();

				for (VoucherTag tag : (List<VoucherTag>) tagData.tags) {
					moreTagContainer.addTag(tag.tagId, tag.tagName);
				}


			}
				break;
			// tags returned, loading finished
			case 805306375: {
				tagData = (VoucherTagList) msg.obj;

				selectTagContainer.removeAllViews();
				moreTagContainer.removeAllViews();

				for (VoucherTag tag : (List<VoucherTag>) tagData.tags) {
					moreTagContainer.addTag(tag.tagId, tag.tagName);
				}

				setMoreTagLoading(false);
			}
				break;
			// loading tags failed
			case 805306376: {
				if (moreTagLoading != null) {
					moreTagLoading.showLoadFail();
				}
			}
				break;
		}
	}

	/**
	 * tagIds is written before the count check, so the coupon can carry them even when the step
	 * fails.
	 */
	public boolean validateTarget(AdCoupon coupon) {
		String tagIds = targetTag.toString();

		if (!DateValidator.isEmpty(tagIds)) {
			coupon.tagIds = tagIds;
		} else {
			showMessage(R.string.coupon_input_check_target);
			return false;
		}

		if (getAdvancedCount() > maxAdvancedCount) {
			showMessage(R.string.coupon_input_check_adv_count);
			return false;
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initModel() {
		super.initModel();

		tagModel = ObjectRegistry.get(PromotionView.class);
	}
}
