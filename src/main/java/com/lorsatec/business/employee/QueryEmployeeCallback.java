/*
 * Reports the employee list query by logging it and posting the ItemList response under a success
 * or failure code.
 */
package com.lorsatec.business.employee;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.model.items.ItemList;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class QueryEmployeeCallback implements RequestCallback {
    final EmployeeManager manager;

    QueryEmployeeCallback(EmployeeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(RequestInfo errorCode, ApiResponse response) {
        // The response is treated as an ItemList so handleResult works on the typed list.
        handleResult(errorCode, (ItemList) response);
    }

    public void handleResult(RequestInfo errorCode, ItemList response) {
        // Only SUCCESS and ERROR statuses post a message.
        if (RequestInfo.SUCCESS == errorCode) {
            if (response.isOk()) {
                Logger.info(EmployeeManager.TAG, "Query Employee Succeed");
                manager.postMessage(318767109, response);
            } else {
                Logger.info(EmployeeManager.TAG, "Query Employee Failed");
                manager.postMessage(318767110, response);
            }
        } else if (RequestInfo.ERROR == errorCode) {
            // Network errors are logged as warnings but post the same failure code as a rejected
            // reply.
            Logger.warn(EmployeeManager.TAG, "Query Employee Network Error");
            manager.postMessage(318767110, response);
        }
    }
}
