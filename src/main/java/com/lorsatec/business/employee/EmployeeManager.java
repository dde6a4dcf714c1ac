/*
 * Sends employee list, add, delete and update requests, each with a callback that posts the
 * outcome as a message through the MessageSender base. Every action is logged under the class's
 * simple name, which the callbacks reuse as their log tag.
 */
package com.lorsatec.business.employee;

import android.content.Context;

import com.lorsatec.b.a.clerk.ClerkAddRequest;
import com.lorsatec.b.a.clerk.ClerkDeleteRequest;
import com.lorsatec.b.a.clerk.ClerkListRequest;
import com.lorsatec.b.a.clerk.ClerkUpdateRequest;
import com.lorsatec.model.employee.Employee;
import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.framework.util.Logger;

public class EmployeeManager extends MessageSender implements EmployeeView {
    /**
     * Package-visible so the callbacks log under the same tag.
     */
    static final String TAG = EmployeeManager.class.getSimpleName();


    public EmployeeManager(Context context) {
        super(context);
    }

    @Override
    public void queryEmployees() {
        Logger.info(TAG, "Query Employee");
        new ClerkListRequest(new QueryEmployeeCallback(this)).execute();
    }

    @Override
    public void deleteEmployee(int empId) {
        Logger.info(TAG, "Del Employee, employee id :" + empId);
        ClerkDeleteRequest request = new ClerkDeleteRequest(new DeleteEmployeeCallback(this));
        request.clerkId = empId;
        request.execute();
    }

    @Override
    public void addEmployee(Employee employee) {
        if (null == employee) {
            // Null is rejected before any request is built.
            throw new IllegalArgumentException("employee parameter is not valid");
        }

        Logger.info(TAG, "Add Employee, employee:" + employee);
        ClerkAddRequest request = new ClerkAddRequest(new AddEmployeeCallback(this));
        request.realName = employee.realName;
        // The phone number is sent as the user name.
        request.userName = employee.telphoneNumber;
        request.role = employee.role;
        request.execute();
    }

    @Override
    public void updateEmployee(Employee employee) {
        Logger.info(TAG, "Update Employee, employee:" + employee);
        // The employee is kept in the callback so success can post it back instead of the
        // response.
        ClerkUpdateRequest request = new ClerkUpdateRequest(new UpdateEmployeeCallback(this, employee));
        request.clerk = employee;
        request.execute();
    }
}
