package com.lorsatec.business.store;

import com.lorsatec.business.store.model.StoreGroup;

import java.util.Comparator;

class AlbumDateComparator
  implements Comparator<StoreGroup>
{
  final StoreManager manager;

  AlbumDateComparator(StoreManager paramStoreManager)
  {
    this.manager = paramStoreManager;
  }

  // newest group first
  public int compare(StoreGroup paramStoreGroup1, StoreGroup paramStoreGroup2)
  {
    // Plain string order, so dates sort correctly only while group names share one fixed-width,
    // most-significant-first format.
    return paramStoreGroup2.getName().compareTo(paramStoreGroup1.getName());
  }
}
