package com.lorsatec.business.employee;

import com.lorsatec.model.employee.Employee;

/**
 * Narrower contract that only lists and adds employees, without messaging.
 */
public interface EmployeeListView {

    /**
     * 拉取员工列表
     */
    void queryEmployees();

    /**
     * 添加员工
     *
     * @param emp 员工
     */
    void addEmployee(Employee emp);
}
