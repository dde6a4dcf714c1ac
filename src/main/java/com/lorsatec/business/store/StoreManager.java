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

/**
 * Starts each store request and reports its outcome through postMessage from the matching
 * callback. The only local storage is the DAO and IntentExtras.
 */
public class StoreManager extends MessageSender
  implements StoreService
{
  static final String TAG = StoreManager.class.getSimpleName();
  public static String TYPE_KEY = "type";
  /**
   * StoreDetailCallback posts point messages only when the type equals POINT_TYPE. Any other value
   * gets the gold messages.
   */
  public static String POINT_TYPE = "point";
  public static String GOLD_TYPE = "gold";
  final StoreDao cache;

  public StoreManager(Context paramContext)
  {
    super(paramContext);
    this.cache = StoreDao.getInstance(paramContext);
  }

  /**
   * Skips null and empty values. The order follows the map's iteration order, which is why
   * updateStoreAlbum passes a LinkedHashMap.
   */
  String joinValues(Map<String, String> paramMap)
  {
    StringJoiner localStringJoiner = new StringJoiner();
    for (String localKey : paramMap.keySet())
    {
      String str = paramMap.get(localKey);
      if (!TextUtils.isEmpty(str))
        localStringJoiner.add(str);
    }
    return localStringJoiner.toString();
  }

  /**
   * Buckets details by date prefix and returns StoreGroups sorted by AlbumDateComparator. Within a
   * group, details keep their detailList order.
   */
  List group(StoreDetailResult paramStoreDetailResult)
  {
    List localList1 = paramStoreDetailResult.detailList;
    HashMap localHashMap = new HashMap();
    // details are grouped by the first 10 characters of their creation time
    for (int i = 0; i < localList1.size(); i++)
    {
      StoreDetail localStoreDetail = (StoreDetail)localList1.get(i);
      // A null createdTime, or one shorter than 10 characters, throws here and aborts the whole
      // grouping.
      String str = localStoreDetail.createdTime.substring(0, 10);
      if (!localHashMap.containsKey(str))
      {
        ArrayList localList2 = new ArrayList();
        localList2.add(localStoreDetail);
        localHashMap.put(str, localList2);
      }
      else
      {
        ((List)localHashMap.get(str)).add(localStoreDetail);
      }
    }
    ArrayList localArrayList = new ArrayList();
    // HashMap order is arbitrary, so only the sort below fixes the group order.
    for (String str : (Set<String>)localHashMap.keySet())
    {
      localArrayList.add(new StoreGroup(str, (List)localHashMap.get(str)));
    }
    Collections.sort(localArrayList, new AlbumDateComparator(this));
    return localArrayList;
  }

  /**
   * The first argument is sent as recordId. The type is also given to the callback so it can pick
   * the point or gold messages.
   */
  private void getDetailCredit(String paramString1, String paramString2)
  {
    StoreCreditList localStoreCreditList = new StoreCreditList(new StoreDetailCallback(this, paramString2));
    localStoreCreditList.pointType = paramString2;
    localStoreCreditList.recordId = paramString1;
    localStoreCreditList.execute();
  }

  /**
   * Called only after a successful network fetch. IntentExtras and the DAO hold the same values
   * before listeners are notified.
   */
  void cacheStoreInfo(StoreInfoResult paramStoreInfoResult)
  {
    IntentExtras.put("store_name", paramStoreInfoResult.name);
    IntentExtras.put("store_point", Integer.valueOf(paramStoreInfoResult.creditPoint));
    IntentExtras.put("store_gold", Float.valueOf(paramStoreInfoResult.gold));
    IntentExtras.put("store_logo", paramStoreInfoResult.logo);
    this.cache.save(paramStoreInfoResult);
  }

  /**
   * Reached from LoadCacheTask after the cache lookup. The result goes through StoreInfoCallback.
   */
  final void getStoreInfoByNetwork(String paramString)
  {
    Logger.debug(TAG, "Get StoreInfo By Network, storeId:" + paramString);
    StoreInfoFetch localStoreInfoFetch = new StoreInfoFetch(new StoreInfoCallback(this));
    localStoreInfoFetch.storeId = paramString;
    localStoreInfoFetch.execute();
  }

  /**
   * Sends the already joined album string. The outcome is posted by AlbumUpdateCallback.
   */
  final void update(String paramString)
  {
    Logger.debug(TAG, "Update Store Albums, albums:" + paramString);
    StoreAlbumUpdate localStoreAlbumUpdate = new StoreAlbumUpdate(new AlbumUpdateCallback(this));
    localStoreAlbumUpdate.albumContent = paramString;
    localStoreAlbumUpdate.execute();
  }

  public void loadStoreList()
  {
    Logger.debug(TAG, "Query Store List");
    new StoreList(new StoreListCallback(this)).execute();
  }

  /**
   * Only id, address and the two phone numbers are sent. The whole object goes to the callback,
   * which posts it back on success.
   */
  public void updateStoreInfo(StoreInfoResult paramStoreInfoResult)
  {
    Logger.debug(TAG, "Update Store Info, storeInfoResult:" + paramStoreInfoResult);
    StoreUpdate localStoreUpdate = new StoreUpdate(new StoreInfoUpdateCallback(this, paramStoreInfoResult));
    localStoreUpdate.storeId = paramStoreInfoResult.id;
    localStoreUpdate.address = paramStoreInfoResult.address;
    localStoreUpdate.telephone1 = paramStoreInfoResult.telphone1;
    localStoreUpdate.telephone2 = paramStoreInfoResult.telphone2;
    localStoreUpdate.execute();
  }

  public void getPointDetail(String paramString)
  {
    Logger.debug(TAG, "Get Store Point Detail, storeId:" + paramString);
    // An empty or null id throws synchronously, so the caller gets an exception and no message is
    // posted.
    if (TextUtils.isEmpty(paramString))
      throw new IllegalArgumentException("storeId is empty");
    getDetailCredit(paramString, POINT_TYPE);
  }

  public void updateStoreAlbum(List paramList)
  {
    Logger.debug(TAG, "Update Store Album");
    ArrayList localArrayList = new ArrayList();
    // Keyed by url in insertion order. A repeated url keeps its first position but takes the later
    // id.
    LinkedHashMap localLinkedHashMap = new LinkedHashMap();
    for (int i = 0; i < paramList.size(); i++)
    {
      StoreImage localStoreImage = (StoreImage)paramList.get(i);
      String str = localStoreImage.url;
      // Local paths get their id replaced with the server id by AlbumUploadCallback once they are
      // uploaded.
      localLinkedHashMap.put(str, String.valueOf(localStoreImage.id));
      // images that are not urls yet have to be uploaded first
      if (DateValidator.isUrl(str))
        continue;
      localArrayList.add(str);
    }
    // When every image is already a url, nothing is uploaded and the album update goes out
    // directly.
    if (localArrayList.size() == 0)
    {
      update(joinValues(localLinkedHashMap));
      return;
    }
    AlbumManager localAlbumManager = AlbumManager.getInstance();
    AlbumUploadCallback localAlbumUploadCallback = new AlbumUploadCallback(this, localLinkedHashMap);
    // The update request is sent only from the upload callback, after every local path has its new
    // id.
    localAlbumManager.uploadAlbums(localArrayList, "store_album", localAlbumUploadCallback);
  }

  /**
   * The store id comes from IntentExtras. The cache read and network fetch run through
   * TaskExecutor.
   */
  public void loadCurrentStore()
  {
    String str = IntentExtras.getString("STORE_ID");
    TaskExecutor.getInstance().execute(new LoadCacheTask(this, str));
  }

  public void getGoldDetail(String paramString)
  {
    Logger.debug(TAG, "Get Store Gold Detail, storeId:" + paramString);
    if (TextUtils.isEmpty(paramString))
      throw new IllegalArgumentException("storeId is empty");
    getDetailCredit(paramString, GOLD_TYPE);
  }

  /**
   * Requests StoreAlbums for the current store with the argument as lastId. Replies go to
   * StoreAlbumCallback.
   */
  public void loadStoreAlbums(String lastId)
  {
    String str = IntentExtras.getString("STORE_ID");
    StoreAlbums localStoreAlbums = new StoreAlbums(new StoreAlbumCallback(this));
    localStoreAlbums.storeId = str;
    localStoreAlbums.lastId = lastId;
    localStoreAlbums.execute();
  }

  public void uploadStoreLogo(String paramString)
  {
    Logger.debug(TAG, "Upload Store Logo, logoPath:" + paramString);
    // An empty path throws before any upload starts. The outcome is posted by LogoUploadCallback.
    if (TextUtils.isEmpty(paramString))
      throw new IllegalArgumentException("logoPath not valid");
    AlbumManager.getInstance().uploadAlbum(paramString, "store_logo", new LogoUploadCallback(this));
  }
}
