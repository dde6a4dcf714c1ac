package com.lorsatec.business.store;

import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.app.messaging.Listener;

import java.util.List;

/**
 * Store operations. In StoreManager every result arrives later as a posted message, never as a
 * return value.
 */
public abstract interface StoreService
  extends Listener
{
  public abstract void getGoldDetail(String paramString);

  public abstract void getPointDetail(String paramString);

  public abstract void loadCurrentStore();

  public abstract void loadStoreList();

  public abstract void updateStoreAlbum(List paramList);

  public abstract void updateStoreInfo(StoreInfoResult paramStoreInfoResult);

  public abstract void updateStoreName(String paramString);

  public abstract void uploadStoreLogo(String paramString);
}
