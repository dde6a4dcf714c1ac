/*
 * Receives the outcome of a voucher logo upload. On failure it logs and posts the result through
 * VoucherManager. On success it stores the new logo id on the voucher, posts the local path, and
 * continues the save through saveVoucherWithAlbums.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.business.album.AlbumUploadListener;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.framework.util.Logger;

class LogoUploadCallback implements AlbumUploadListener
{
    final VoucherManager manager;
    private final AdCoupon voucher;

    LogoUploadCallback(VoucherManager manager, AdCoupon voucher)
    {
        this.manager = manager;
        this.voucher = voucher;
    }

    @Override
    public void onUploadError(String localFile, ApiResponse result)
    {
        Logger.info(manager.tag, "Upload Image Fail, path:" + localFile + ", result:" + result);
        manager.postMessage(805306384, result);
    }

    @Override
    public void onUploadSuccess(String localFile, String id, String remoteUrl)
    {
        // The id must parse as a decimal int. Otherwise NumberFormatException ends this method
        // before anything is posted or saved.
        voucher.logoId = Integer.parseInt(id);
        Logger.info(manager.tag, "Upload Ordinary Coupon Logo Success, path:" + localFile + ", id:" + id);
        manager.postMessage(805306377, localFile);
        manager.saveVoucherWithAlbums(voucher);
    }
}
