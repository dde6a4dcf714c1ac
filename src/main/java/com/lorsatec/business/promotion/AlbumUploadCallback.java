package com.lorsatec.business.promotion;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.album.AlbumUploadResult;
import com.lorsatec.business.album.AlbumsUploadListener;

import java.util.List;
import java.util.Map;

class AlbumUploadCallback implements AlbumsUploadListener {
	final VoucherManager presenter;
	private final Map albums;
	private final AdCoupon promotion;

	AlbumUploadCallback(VoucherManager paramVoucherManager, Map paramMap, AdCoupon paramAdCoupon) {
		this.presenter = paramVoucherManager;
		this.albums = paramMap;
		this.promotion = paramAdCoupon;
	}

	@Override
	public void onAlbumFailed(String paramString,
			ApiResponse paramApiResponse) {
		this.presenter.postMessage(
				805306380,
				paramApiResponse);
	}

	@Override
	public void onAlbumsUploaded(List paramList) {
		Logger.info(this.presenter.tag, "doUploadAlbums succeed");
		// Uploaded entries are merged into the shared albums map. An entry with an existing key
		// replaces the old value.
		for (AlbumUploadResult localAlbumEntry : (List<AlbumUploadResult>) paramList) {
			this.albums.put(localAlbumEntry.getKey(),
					localAlbumEntry.getValue());
		}
		// The album parameters are rebuilt from the whole map, so earlier entries stay included.
		// They are set before saveOrUpdate so the save carries them.
		this.promotion.album = this.presenter
				.buildAlbumParams(this.albums);
		this.presenter
				.sendEmpty(805306379);
		this.presenter.saveOrUpdate(this.promotion);
	}
}
