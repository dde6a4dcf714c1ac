/*
 * Keeps a list of StoreImage and rebuilds every child view from it after each change, so the list
 * is the only real state and the slot views are thrown away each time. A tap on a slot hands that
 * slot to the outside PickListener. The picked path comes back through the slot's
 * InfoTextListener, which replaces or appends an entry and rebuilds the row. Call init before
 * slots are tapped, because a tap does nothing without a listener.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsatec.business.R;
import com.lorsatec.business.util.pick.CropSize;
import com.lorsatec.business.util.pick.PickListener;
import com.lorsatec.store.model.StoreImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of up to capacity images: a tap on an image or on the empty slot after them picks one
 * through the listener, a long tap removes it.
 */
public class ImageViewGroup extends LinearLayout {

	private final List<StoreImage> images = new ArrayList<>();
	private int capacity = 8;
	private CropSize cropSize;
	private PickListener pickListener;

	public ImageViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setCapacity(int capacity) {
		// The new capacity takes effect only at the next refresh, for example the one done by init
		// or setImages.
		this.capacity = capacity;
	}

	public void init(CropSize cropSize, PickListener pickListener) {
		this.cropSize = cropSize;
		this.pickListener = pickListener;
		refresh();
	}

	public void setImages(List<StoreImage> list) {
		images.clear();
		images.addAll(list);
		refresh();
	}

	public void clearImages() {
		images.clear();
		refresh();
	}

	/** The images shown, picked ones with their local path as url. */
	public List<StoreImage> getImageDataList() {
		return new ArrayList<>(images);
	}

	/** The images' urls, joined with commas. */
	public String getAlbumsUrls() {
		StringBuilder urls = new StringBuilder();
		for (StoreImage image : images) {
			urls.append(urls.length() > 0 ? "," : "").append(image.url);
		}
		return urls.toString();
	}

	public void refresh() {
		removeAllViews();
		int size = getResources().getDimensionPixelSize(R.dimen.image_group_slot);
		// Builds one slot per image plus one empty slot, stopping at capacity. With 3 images and
		// capacity 8 there are 4 slots; with 8 images there are 8 slots and no empty one.
		for (int i = 0; i <= images.size() && i < capacity; i++) {
			// The captured index stays correct because every change rebuilds all the slots with
			// fresh indices.
			final int index = i;
			final PickImageView slot = new PickImageView(getContext());
			LayoutParams params = new LayoutParams(size, size);
			params.rightMargin = size / 8;
			addView(slot, params);
			slot.setScaleType(PickImageView.ScaleType.CENTER_CROP);
			if (i < images.size()) {
				slot.setLocalPath(images.get(i));
				slot.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// The removal shifts later images down one place; the refresh that follows
						// gives their slots the new indices.
						images.remove(index);
						refresh();
						return true;
					}
				});
			} else {
				slot.setImageResource(R.drawable.image_group_add);
			}
			slot.setPickListener(new InfoTextListener() {
				@Override
				public void onPathPicked(String path) {
					StoreImage picked = new StoreImage();
					picked.url = path;
					// The empty slot's index equals images.size(), so a pick there appends; a pick
					// on a shown image replaces it in place.
					if (index < images.size()) {
						images.set(index, picked);
					} else {
						images.add(picked);
					}
					refresh();
				}
			});
			slot.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pickListener != null) {
						pickListener.onImagePicked(slot, cropSize);
					}
				}
			});
		}
	}
}
