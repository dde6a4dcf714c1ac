/*
 * Reports an employee update result by logging it and posting a message to the manager.
 */
package com.lorsatec.business.employee;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.model.employee.Employee;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

    class UpdateEmployeeCallback implements RequestCallback {
        final EmployeeManager manager;
        /**
         * The employee sent in the request, posted back on success.
         */
        private final Employee employee;

        UpdateEmployeeCallback(EmployeeManager manager, Employee employee) {
            this.manager = manager;
            this.employee = employee;
        }

        @Override
        public void onResponse(RequestInfo errorCode, ApiResponse response) {
            if (RequestInfo.SUCCESS == errorCode) {
                if (response.isOk()) {
                    Logger.info(EmployeeManager.TAG, "Update Employee Succeed");
                    // Success posts the locally held employee, not the server response, so
                    // receivers see the values that were sent.
                    manager.postMessage(318767111, employee);
                } else {
                    Logger.info(EmployeeManager.TAG, "Update Employee Failed");
                    // Rejections and network errors post the response under one failure code.
                    manager.postMessage(318767112, response);
                }
            } else if (RequestInfo.ERROR == errorCode) {
                Logger.warn(EmployeeManager.TAG, "Update Employee Network Error");
                manager.postMessage(318767112, response);
            }
        }
    }
