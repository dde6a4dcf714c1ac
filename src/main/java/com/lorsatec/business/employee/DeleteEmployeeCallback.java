/*
 * Reports a delete-employee request result by logging it and posting the response to the manager
 * with a success or failure code.
 */
package com.lorsatec.business.employee;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class DeleteEmployeeCallback implements RequestCallback {
    final EmployeeManager manager;

    DeleteEmployeeCallback(EmployeeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(RequestInfo errorCode, ApiResponse response) {
        // Statuses other than SUCCESS and ERROR post no message.
        if (RequestInfo.SUCCESS == errorCode) {
            if (response.isOk()) {
                Logger.info(EmployeeManager.TAG, "Del Employee Succeed");
                manager.postMessage(318767107, response);
            } else {
                Logger.info(EmployeeManager.TAG, "Del Employee Failed");
                manager.postMessage(318767108, response);
            }
        } else if (RequestInfo.ERROR == errorCode) {
            // Network errors are logged as warnings yet share the failure code used for a rejected
            // request.
            Logger.warn(EmployeeManager.TAG, "Del Employee Network Error");
            manager.postMessage(318767108, response);
        }
    }
}
