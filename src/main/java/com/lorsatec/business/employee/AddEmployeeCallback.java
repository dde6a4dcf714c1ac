/*
 * Reports an add-employee request result by logging under EmployeeManager's tag and posting the
 * response with a success or failure code.
 */
package com.lorsatec.business.employee;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class AddEmployeeCallback implements RequestCallback {
    final EmployeeManager manager;

    AddEmployeeCallback(EmployeeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(RequestInfo errorCode, ApiResponse response) {
        // Only SUCCESS and ERROR statuses post anything.
        if (RequestInfo.SUCCESS == errorCode) {
            if (response.isOk()) {
                Logger.info(EmployeeManager.TAG, "Add Employee Succeed");
                manager.postMessage(318767105, response);
            } else {
                Logger.info(EmployeeManager.TAG, "Add Employee Failed");
                manager.postMessage(318767106, response);
            }
        } else if (RequestInfo.ERROR == errorCode) {
            // A network error is logged as a warning but posts the same failure code as a rejected
            // request.
            Logger.warn(EmployeeManager.TAG, "Add Employee Network Error");
            manager.postMessage(318767106, response);
        }
    }
}
