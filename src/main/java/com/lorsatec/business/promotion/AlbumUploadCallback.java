/*
 * Handles the result of a batch album upload for one promotion. Any album failure posts that
 * album's response. When the whole batch is uploaded, each result's key and value go into the
 * albums map, the promotion's album field is rebuilt from that map, an empty message is sent, and
 * the promotion is saved or updated.
 */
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

	AlbumUploadCallback(VoucherManager presenter, Map albums, AdCoupon promotion) {
		this.presenter = presenter;
		this.albums = albums;
		this.promotion = promotion;
	}

	@Override
	public void onAlbumFailed(String albumId,
			ApiResponse response) {
		this.presenter.postMessage(
				805306380,
				response);
	}

	@Override
	public void onAlbumsUploaded(List results) {
		Logger.info(this.presenter.tag, "doUploadAlbums succeed");
		for (AlbumUploadResult result : (List<AlbumUploadResult>) results) {
			// put replaces any existing value under the same key, so a re-uploaded album
			// overwrites its earlier entry.
			this.albums.put(result.getKey(),
					result.getValue());
		}
		// Passes the whole map, including entries that were already in it before this batch.
		this.promotion.album = this.presenter
				.buildAlbumParams(this.albums);
		this.presenter
				.sendEmpty(805306379);
		this.presenter.saveOrUpdate(this.promotion);
	}
}
