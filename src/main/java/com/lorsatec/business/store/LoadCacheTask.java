/*
 * TaskExecutor runs this for loadCurrentStore: it posts any cached store record first, then always
 * requests the same store from the network, so a listener may receive the success code twice, the
 * first time with cached data.
 */
package com.lorsatec.business.store;

import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.framework.util.Logger;

class LoadCacheTask
  implements Runnable
{
  final StoreManager manager;
  private final String storeId;

  LoadCacheTask(StoreManager manager, String storeId)
  {
    this.manager = manager;
    this.storeId = storeId;
  }

  public void run()
  {
    StoreInfoResult cached = this.manager.cache.findById(this.storeId);
    if (cached != null)
    {
      Logger.debug(StoreManager.TAG, "Get Store Info By Cache");
      this.manager.postMessage(536870913, cached);
    }
    this.manager.getStoreInfoByNetwork(this.storeId);
  }
}
