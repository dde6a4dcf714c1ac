/*
 * Sorts StoreGroup items by name in descending order; StoreManager.group uses it to order its
 * date-prefix buckets.
 */
package com.lorsatec.business.store;

import com.lorsatec.business.store.model.StoreGroup;

import java.util.Comparator;

class AlbumDateComparator
  implements Comparator<StoreGroup>
{
  final StoreManager manager;

  AlbumDateComparator(StoreManager manager)
  {
    this.manager = manager;
  }

  // newest group first
  public int compare(StoreGroup first, StoreGroup second)
  {
    return second.getName().compareTo(first.getName());
  }
}
