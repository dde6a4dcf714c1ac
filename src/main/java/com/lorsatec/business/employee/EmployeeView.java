/*
 * Declares employee operations (list, delete by ID, add and update) for a client that is also a
 * Listener; EmployeeManager implements it.
 */
package com.lorsatec.business.employee;

import com.lorsatec.model.employee.Employee;
import com.lorsatec.app.messaging.Listener;

public interface EmployeeView extends Listener {

    /**
     * 拉取员工列表
     */
    void queryEmployees();

    /**
     * 删除员工
     */
    void deleteEmployee(int empId);

    /**
     * 添加员工
     *
     * @param employee 员工
     */
    void addEmployee(Employee employee);


    /**
     * 更新员工信息
     */
    void updateEmployee(Employee employee);
}
