/*
 * Coordinates store data requests. Each public method builds a request or an upload, pairs it with
 * a callback class from this package, and executes it. The callback then reports the outcome
 * through postMessage and the package-private helpers here. Shared state is the StoreDao cache
 * plus IntentExtras, which cacheStoreInfo writes and from which the loaders read STORE_ID. An
 * album update takes two steps when local images exist: those images are uploaded first, and the
 * joined values are sent afterwards.
 */
package com.lorsatec.business.store;

import android.content.Context;
import android.text.TextUtils;

import com.lorsatec.store.StoreAlbumUpdate;
import com.lorsatec.store.StoreAlbums;
import com.lorsatec.store.StoreCreditList;
import com.lorsatec.store.StoreInfoFetch;
import com.lorsatec.store.StoreList;
import com.lorsatec.store.StoreUpdate;
import com.lorsatec.store.model.StoreDetail;
import com.lorsatec.store.model.StoreDetailResult;
import com.lorsatec.store.model.StoreImage;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.business.album.AlbumManager;
import com.lorsatec.business.image.TaskExecutor;
import com.lorsatec.business.store2.StoreDao;
import com.lorsatec.business.store.model.StoreGroup;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.common.util.StringJoiner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreManager extends MessageSender
  implements StoreService
{
  /**
   * Log tag reused by the callbacks in this package.
   */
  static final String TAG = StoreManager.class.getSimpleName();
  public static String TYPE_KEY = "type";
  /**
   * Detail types sent as pointType; StoreDetailCallback matches POINT_TYPE by equals to choose its
   * message codes.
   */
  public static String POINT_TYPE = "point";
  public static String GOLD_TYPE = "gold";
  /**
   * StoreDao obtained through getInstance; LoadCacheTask reads from it and cacheStoreInfo writes
   * to it.
   */
  final StoreDao cache;

  public StoreManager(Context context)
  {
    super(context);
    this.cache = StoreDao.getInstance(context);
  }

  /**
   * Adds the values in the map's iteration order, skipping null and empty strings. For a
   * LinkedHashMap a→"1", b→"", c→"3", the joiner receives "1" and then "3".
   */
  String joinValues(Map<String, String> map)
  {
    StringJoiner joiner = new StringJoiner();
    for (String key : map.keySet())
    {
      String str = map.get(key);
      if (!TextUtils.isEmpty(str))
        joiner.add(str);
    }
    return joiner.toString();
  }

  /**
   * Buckets the result's details by date prefix and returns StoreGroup items sorted by
   * AlbumDateComparator. Inside each bucket the details keep their original relative order, and an
   * empty detail list gives an empty list.
   */
  List group(StoreDetailResult result)
  {
    List details = result.detailList;
    HashMap groups = new HashMap();
    // details are grouped by the first 10 characters of their creation time
    for (int i = 0; i < details.size(); i++)
    {
      StoreDetail detail = (StoreDetail)details.get(i);
      // createdTime must hold at least 10 characters, or substring throws
      // StringIndexOutOfBoundsException.
      String str = detail.createdTime.substring(0, 10);
      if (!groups.containsKey(str))
      {
        ArrayList bucket = new ArrayList();
        bucket.add(detail);
        groups.put(str, bucket);
      }
      else
      {
        ((List)groups.get(str)).add(detail);
      }
    }
    ArrayList groupList = new ArrayList();
    // HashMap order is arbitrary, so the sort below is what fixes the output order.
    for (String str : (Set<String>)groups.keySet())
    {
      groupList.add(new StoreGroup(str, (List)groups.get(str)));
    }
    Collections.sort(groupList, new AlbumDateComparator(this));
    return groupList;
  }

  /**
   * Shared by getPointDetail and getGoldDetail. The type goes both into the request and into the
   * callback, which uses it to choose message codes.
   */
  private void getDetailCredit(String recordId, String pointType)
  {
    StoreCreditList request = new StoreCreditList(new StoreDetailCallback(this, pointType));
    request.pointType = pointType;
    request.recordId = recordId;
    request.execute();
  }

  /**
   * Publishes the store's name, credit points, gold and logo to IntentExtras, then persists the
   * whole record. StoreInfoCallback calls it after a successful, ok store info reply.
   */
  void cacheStoreInfo(StoreInfoResult storeInfo)
  {
    IntentExtras.put("store_name", storeInfo.name);
    IntentExtras.put("store_point", Integer.valueOf(storeInfo.creditPoint));
    IntentExtras.put("store_gold", Float.valueOf(storeInfo.gold));
    IntentExtras.put("store_logo", storeInfo.logo);
    this.cache.save(storeInfo);
  }

  /**
   * Also the second step of LoadCacheTask, which calls it even when a cached record was already
   * posted.
   */
  final void getStoreInfoByNetwork(String storeId)
  {
    Logger.debug(TAG, "Get StoreInfo By Network, storeId:" + storeId);
    StoreInfoFetch request = new StoreInfoFetch(new StoreInfoCallback(this));
    request.storeId = storeId;
    request.execute();
  }

  /**
   * Sends the joined album string. updateStoreAlbum calls it directly when nothing needs
   * uploading, and AlbumUploadCallback calls it after the uploads finish.
   */
  final void update(String albums)
  {
    Logger.debug(TAG, "Update Store Albums, albums:" + albums);
    StoreAlbumUpdate request = new StoreAlbumUpdate(new AlbumUpdateCallback(this));
    request.albumContent = albums;
    request.execute();
  }

  public void loadStoreList()
  {
    Logger.debug(TAG, "Query Store List");
    new StoreList(new StoreListCallback(this)).execute();
  }

  /**
   * Sends only the id, the address and both telephone fields, yet StoreInfoUpdateCallback posts
   * the whole object back on success.
   */
  public void updateStoreInfo(StoreInfoResult storeInfo)
  {
    Logger.debug(TAG, "Update Store Info, storeInfoResult:" + storeInfo);
    StoreUpdate request = new StoreUpdate(new StoreInfoUpdateCallback(this, storeInfo));
    request.storeId = storeInfo.id;
    request.address = storeInfo.address;
    request.telephone1 = storeInfo.telphone1;
    request.telephone2 = storeInfo.telphone2;
    request.execute();
  }

  /**
   * Rejects a null or empty id with IllegalArgumentException before any request is built.
   */
  public void getPointDetail(String storeId)
  {
    Logger.debug(TAG, "Get Store Point Detail, storeId:" + storeId);
    if (TextUtils.isEmpty(storeId))
      throw new IllegalArgumentException("storeId is empty");
    getDetailCredit(storeId, POINT_TYPE);
  }

  public void updateStoreAlbum(List images)
  {
    Logger.debug(TAG, "Update Store Album");
    ArrayList uploads = new ArrayList();
    // Keyed by image url in image order, which the LinkedHashMap keeps for joinValues. A repeated
    // url keeps its first position but takes the later id.
    LinkedHashMap albumMap = new LinkedHashMap();
    for (int i = 0; i < images.size(); i++)
    {
      StoreImage image = (StoreImage)images.get(i);
      String str = image.url;
      albumMap.put(str, String.valueOf(image.id));
      // images that are not urls yet have to be uploaded first
      if (DateValidator.isUrl(str))
        continue;
      uploads.add(str);
    }
    // When every image is already remote, or the list is empty, the values are sent at once and
    // the upload step is skipped.
    if (uploads.size() == 0)
    {
      update(joinValues(albumMap));
      return;
    }
    AlbumManager albumManager = AlbumManager.getInstance();
    // The callback shares albumMap and writes the upload results into it before joining.
    AlbumUploadCallback callback = new AlbumUploadCallback(this, albumMap);
    albumManager.uploadAlbums(uploads, "store_album", callback);
  }

  /**
   * Reads STORE_ID from IntentExtras and hands the cache-then-network load to TaskExecutor.
   */
  public void loadCurrentStore()
  {
    String str = IntentExtras.getString("STORE_ID");
    TaskExecutor.getInstance().execute(new LoadCacheTask(this, str));
  }

  /**
   * Same check and flow as getPointDetail, but with GOLD_TYPE.
   */
  public void getGoldDetail(String storeId)
  {
    Logger.debug(TAG, "Get Store Gold Detail, storeId:" + storeId);
    if (TextUtils.isEmpty(storeId))
      throw new IllegalArgumentException("storeId is empty");
    getDetailCredit(storeId, GOLD_TYPE);
  }

  /**
   * The store id comes from IntentExtras rather than a parameter, and lastId is passed through
   * unchanged.
   */
  public void loadStoreAlbums(String lastId)
  {
    String str = IntentExtras.getString("STORE_ID");
    StoreAlbums request = new StoreAlbums(new StoreAlbumCallback(this));
    request.storeId = str;
    request.lastId = lastId;
    request.execute();
  }

  /**
   * Rejects a null or empty path, then passes "store_logo" to uploadAlbum; LogoUploadCallback
   * reports the uploaded URL.
   */
  public void uploadStoreLogo(String logoPath)
  {
    Logger.debug(TAG, "Upload Store Logo, logoPath:" + logoPath);
    if (TextUtils.isEmpty(logoPath))
      throw new IllegalArgumentException("logoPath not valid");
    AlbumManager.getInstance().uploadAlbum(logoPath, "store_logo", new LogoUploadCallback(this));
  }
}
