/*
 * Drives voucher work for the promotion screens. Each PromotionView call starts a request or
 * upload whose callback holds this manager and reports back as a message. Saving runs as an
 * asynchronous chain: upload the logo unless it already has an id and a remote URL, upload local
 * album images unless none remain, then make or save the voucher according to its type. Each stage
 * updates the same AdCoupon (logoId, album) before the next stage reads it, and the save is done
 * only when the last callback fires.
 */
package com.lorsatec.business.promotion;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.lorsatec.business.album.AlbumManager;
import com.lorsatec.business.promotion.config.PromotionConfig;
import com.lorsatec.voucher.request.VoucherDeleteRequest;
import com.lorsatec.voucher.request.VoucherListRequest;
import com.lorsatec.voucher.request.VoucherSaveRequest;
import com.lorsatec.voucher.request.VoucherSearchRequest;
import com.lorsatec.voucher.request.VoucherStatisticsRequest;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.store.model.StoreImage;
import com.lorsatec.b.a.voucher.VoucherDraftRequest;
import com.lorsatec.b.a.voucher.VoucherMakeRequest;
import com.lorsatec.b.a.voucher.model.VoucherInfo;
import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.common.util.StringJoiner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VoucherManager extends MessageSender implements PromotionView
{
    public VoucherManager(Context context)
    {
        super(context);
        // Sets the context on the shared PromotionConfig instance, which loadTags then uses.
        PromotionConfig.getInstance().setContext(context);
    }

    AdCoupon convertVoucher(VoucherInfo voucher, boolean isDetail)
    {
        AdCoupon adCoupon;
        if (voucher == null)
        {
            adCoupon = null;
        }
        else
        {
            adCoupon = new AdCoupon();
            // voucherId and logoId arrive as strings and must parse as ints; an unparsable value
            // throws NumberFormatException out of the calling callback.
            adCoupon.voucherId = Integer.parseInt(voucher.voucherId);
            adCoupon.logoId = Integer.parseInt(voucher.logoId);
            adCoupon.logoUrl = voucher.logo;
            adCoupon.name = voucher.name;
            adCoupon.description = voucher.description;
            adCoupon.moreDesc = voucher.moreDesc;
            adCoupon.effective = voucher.effectiveTime;
            adCoupon.endtime = voucher.endTime;
            adCoupon.tag = voucher.tag;
            adCoupon.type = voucher.type;
            adCoupon.imageList = voucher.voucherAlbum;
            // is detail?
            if (!isDetail)
            {
                // Outside detail mode the id is dropped: voucherId "42" becomes 0, and
                // deleteVoucher rejects a coupon with id 0.
                adCoupon.voucherId = 0;
            }
        }
        return adCoupon;
    }

    /**
     * Joins the non-empty image ids in the map's iteration order, which for a LinkedHashMap is
     * insertion order. For example, {a:"5", b:"", c:"7"} yields 5 and 7 joined by StringJoiner.
     * Values must be Strings, or the cast throws.
     */
    String buildAlbumParams(Map imageIdMap)
    {
        StringJoiner joiner = new StringJoiner();
        Set keySet = imageIdMap.keySet();
        for (Object key : keySet)
        {
            String imageId = (String) imageIdMap.get(key);
            if (!TextUtils.isEmpty(imageId))
            {
                joiner.add(imageId);
            }
        }
        return joiner.toString();
    }

    /**
     * Packs the id, both int arguments and the object into a new Message and passes it to
     * sendMessage(Message).
     */
    final void postMessage(int msgId, int arg1, int arg2, Object obj)
    {
        Message message = new Message();
        message.what = msgId;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        sendMessage(message);
    }

    private void queryVouchers(int queryType)
    {
        Logger.info(tag, "query execute, type:" + queryType);
        VoucherSearchRequest request = new VoucherSearchRequest(new VoucherTypeQueryCallback(this, queryType));
        request.voucherType = queryType;
        request.execute();
    }

    public void uploadLogoIfChanged(AdCoupon adCoupon)
    {
        // A logo that already has an id and a remote URL is reused as is; otherwise the chain
        // continues from the upload result in LogoUploadCallback.
        if (adCoupon.logoId != 0 && DateValidator.isRemoteUrl(adCoupon.logoUrl))
        {
            saveVoucherWithAlbums(adCoupon);
        }
        else
        {
            AlbumManager.getInstance().uploadAlbum(adCoupon.logoUrl, "voucher_logo", new LogoUploadCallback(this, adCoupon));
        }
    }

    final void saveVoucherWithAlbums(AdCoupon adCoupon)
    {
        // Only a non-empty album string leads to image uploads. An empty or null album goes
        // straight to saveOrUpdate.
        if (!TextUtils.isEmpty(adCoupon.album))
        {
            Logger.info(tag, "adCoupon album not empty, doUploadAlbums");
            uploadAdAlbums(adCoupon);
        }
        else
        {
            Logger.info(tag, "adCoupon album is empty, doSaveOrUpdate");
            saveOrUpdate(adCoupon);
        }
    }

    private void uploadAdLogo(AdCoupon adCoupon)
    {
        Logger.info(tag, "doUploadAdLogo, adCoupon:" + adCoupon);
        AlbumManager.getInstance().uploadAlbum(adCoupon.logoUrl, "voucher_logo", new AdLogoUploadCallback(this, adCoupon));
    }

    private void uploadAdAlbums(AdCoupon adCoupon)
    {
        Logger.info(tag, "Upload Ad Albums");
        List albumList = new ArrayList();
        Map imageIdMap = new LinkedHashMap();
        if (adCoupon.imageList != null && adCoupon.imageList.size() > 0)
        {
            for (int i = 0; i < adCoupon.imageList.size(); i++)
            {
                StoreImage image = (StoreImage) adCoupon.imageList.get(i);
                String url = image.url;
                // Keyed by URL, so duplicate URLs keep only the last image's id, while albumList
                // may still hold the same local path twice.
                imageIdMap.put(url, String.valueOf(image.id));
                // Only local paths go into albumList for upload; remote ones keep their existing
                // ids in the map.
                if (!DateValidator.isRemoteUrl(url))
                {
                    albumList.add(url);
                }
            }
        }
        // With nothing to upload, the album string is built from the existing ids and the voucher
        // is saved at once. Otherwise AlbumUploadCallback receives the map and the coupon to
        // finish after the upload.
        if (albumList.size() == 0)
        {
            adCoupon.album = buildAlbumParams(imageIdMap);
            saveOrUpdate(adCoupon);
        }
        else
        {
            AlbumManager.getInstance().uploadAlbums(albumList, "voucher_album", new AlbumUploadCallback(this, imageIdMap, adCoupon));
        }
    }

    final void saveOrUpdate(AdCoupon adCoupon)
    {
        Logger.info(tag, "doSaveOrUpdate adCoupon:" + adCoupon);
        // Type 1 goes to the make request; every other type, including 4, goes through
        // createVoucher.
        if (1 == adCoupon.type)
        {
            makeVoucher(adCoupon);
        }
        else
        {
            createVoucher(adCoupon);
        }
    }

    private void makeVoucher(AdCoupon adCoupon)
    {
        VoucherMakeRequest request = new VoucherMakeRequest(new CouponCreateCallback(this));
        // Exceptions from setting up or executing the request are only printed, so no callback or
        // message reports that failure.
        try
        {
            request.info = adCoupon;
            request.execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void createVoucher(AdCoupon adCoupon)
    {
        VoucherSaveRequest request = new VoucherSaveRequest(new SaveVoucherCallback(this, adCoupon));
        request.voucher = adCoupon;
        // Type 4 also marks the request as creating; other types leave that flag at its default.
        if (request.voucher.type == 4)
        {
            request.creating = true;
        }
        request.execute();
    }

    //
    // PromotionView
    //

    @Override
    public void loadTags()
    {
        PromotionConfig.getInstance().loadTags(new QueryTypeCallback(this));
    }

    @Override
    public void queryVipCards()
    {
        Logger.info(tag, "Query Vip");
        // Type 2 here and type 3 in queryDiscounts choose which result id VoucherTypeQueryCallback
        // posts.
        queryVouchers(2);
    }

    @Override
    public void queryDiscounts()
    {
        Logger.info(tag, "Query discount");
        queryVouchers(3);
    }

    @Override
    public void loadVoucherList(int type, String lastNo)
    {
        // lastNo goes to the request and also to the callback, where an empty value selects a
        // different pair of message ids.
        VoucherListRequest request = new VoucherListRequest(new VoucherQueryCallback(this, lastNo, type));
        request.type = type;
        request.lastNo = lastNo;
        request.execute();
    }

    @Override
    public void loadStatistics()
    {
        new VoucherStatisticsRequest(new VoucherStatisticsCallback(this)).execute();
    }

    @Override
    public void deleteVoucher(AdCoupon adCoupon)
    {
        Logger.info(tag, "Delete Voucher, voucherId:" + adCoupon.voucherId);
        // A zero id is rejected before any request is sent; a null adCoupon fails earlier, at the
        // log line.
        if (adCoupon.voucherId == 0)
        {
            throw new IllegalArgumentException("voucher id is zero");
        }
        VoucherDeleteRequest request = new VoucherDeleteRequest(new DeleteVoucherCallback(this, adCoupon));
        request.voucherId = adCoupon.voucherId;
        request.execute();
    }

    @Override
    public void saveVoucher(AdCoupon adCoupon)
    {
        Logger.info(tag, "Save Or Update Voucher, voucher:" + adCoupon);
        // String concatenation in the log line above accepts null, so this check is the first
        // place a null voucher is rejected.
        if (adCoupon == null)
        {
            throw new IllegalArgumentException("voucher is empty");
        }
        if ((adCoupon.logoId != 0) && DateValidator.isRemoteUrl(adCoupon.logoUrl))
        {
            Logger.info(tag, "AdCoupon Logo is the same, checkAlbums");
            saveVoucherWithAlbums(adCoupon);
        }
        else
        {
            uploadAdLogo(adCoupon);
        }
    }

    @Override
    public void loadVoucherDetail(int type, String voucherId, boolean isDetail)
    {
        // The voucher id is sent as the draft id; type and isDetail are used only by the callback.
        VoucherDraftRequest request = new VoucherDraftRequest(new VoucherDetailCallback(this, isDetail, type));
        request.draftId = voucherId;
        request.execute();
    }
}
