/*
 * Declares the store operations that StoreManager implements. Every method returns void, so
 * results arrive as messages posted by the matching callbacks rather than as return values.
 */
package com.lorsatec.business.store;

import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.app.messaging.Listener;

import java.util.List;

public abstract interface StoreService
  extends Listener
{
  public abstract void getGoldDetail(String storeId);

  public abstract void getPointDetail(String storeId);

  public abstract void loadCurrentStore();

  public abstract void loadStoreList();

  public abstract void updateStoreAlbum(List images);

  public abstract void updateStoreInfo(StoreInfoResult storeInfo);

  public abstract void loadStoreAlbums(String lastId);

  public abstract void uploadStoreLogo(String logoPath);
}
