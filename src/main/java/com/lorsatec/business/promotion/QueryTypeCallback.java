/*
 * Turns a tag sync result into a message on VoucherManager, choosing the message id from the query
 * type.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.business.promotion.config.TagSyncListener;
import com.lorsatec.b.a.voucher.model.VoucherTagList;

class QueryTypeCallback implements TagSyncListener
{
    final VoucherManager manager;

    QueryTypeCallback(VoucherManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onTagSync(int queryType, VoucherTagList voucherTagList)
    {
        // Types 1 and 2 forward the tag list, type 3 posts null, and any other type posts nothing.
        if (queryType == 1)
        {
            manager.postMessage(805306374, 0, 0, voucherTagList);
        }
        else if (queryType == 2)
        {
            manager.postMessage(805306375, 0, 0, voucherTagList);
        }
        else if (queryType == 3)
        {
            manager.postMessage(805306376, 0, 0, null);
        }
    }
}
