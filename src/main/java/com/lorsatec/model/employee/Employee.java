/*
 * Serializable employee record whose equality and hash use only employeeId and telphoneNumber;
 * name, role and sex do not affect either.
 */
package com.lorsatec.model.employee;

import java.io.Serializable;

public class Employee implements Serializable {

	/** 员工id */
	public int employeeId;

	/** 员工姓名 */
	public String realName;
	/** 员工手机号 */
	public String telphoneNumber;

	/** 员工角色 */
	public int role;

	/** 员工性别 */
	public int sex;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares with getClass rather than instanceof, so a subclass instance never equals a
		// plain Employee.
		if (getClass() != obj.getClass())
			return false;
		Employee other = (Employee) obj;
		if (employeeId != other.employeeId)
			return false;
		// A null phone equals only another null phone.
		if (telphoneNumber == null) {
			if (other.telphoneNumber != null)
				return false;
		} else if (!telphoneNumber.equals(other.telphoneNumber))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + employeeId;
		// Mixes the same two fields that equals compares, so equal objects hash alike; e.g. id 2
		// with a null phone gives 31*(31+2)+0 = 1023.
		result = prime * result
				+ ((telphoneNumber == null) ? 0 : telphoneNumber.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "Employee [employeeId=" + employeeId + ", realName=" + realName
				+ ", telphoneNumber=" + telphoneNumber + ", role=" + role
				+ ", sex=" + sex + "]";
	}
}
