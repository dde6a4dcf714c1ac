/*
 * Handles the result of uploading one ad coupon's logo. On failure it logs and posts the response
 * to the presenter. On success it stores the returned id as the coupon's logoId, posts the coupon,
 * and then asks the presenter to save the coupon with its albums.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.album.AlbumUploadListener;

class AdLogoUploadCallback implements AlbumUploadListener {
	final VoucherManager presenter;
	private final AdCoupon ad;

	AdLogoUploadCallback(VoucherManager presenter, AdCoupon ad) {
		this.presenter = presenter;
		this.ad = ad;
	}

	@Override
	public void onUploadError(String albumId,
			ApiResponse response) {
		Logger.error(this.presenter.tag, "Upload Ad Logo error, result:"
				+ response);
		this.presenter.postMessage(805306382,
				response);
	}

	@Override
	public void onUploadSuccess(String path, String id,
			String url) {
		// Integer.parseInt throws NumberFormatException if id is not a decimal int, and then
		// nothing is posted or saved.
		this.ad.logoId = Integer.parseInt(id);
		Logger.info(this.presenter.tag,
				"Upload Ad Logo succeed, path:" + path + "; id:" + id
						+ "; url:" + url);
		this.presenter.postMessage(805306381,
				this.ad);
		// The save runs after logoId is set above, so it receives the coupon with the new logo id.
		this.presenter.saveVoucherWithAlbums(this.ad);
	}
}
