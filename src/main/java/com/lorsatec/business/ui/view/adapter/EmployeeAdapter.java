/*
 * Lists employees by real name and role from a raw list. setEmployees replaces the list and
 * removeEmployee shrinks it, and both refresh the attached list view. Rows reuse inflated views
 * through an EmployeeViewHolder tag.
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsatec.model.employee.Employee;
import com.lorsatec.business.R;

import java.util.List;

public class EmployeeAdapter extends BaseAdapter {

    private List employees;

    public EmployeeAdapter(List employees) {
        super();
        this.employees = employees;
    }

    /**
     * Removes the first element that equals employee. An absent employee leaves the list
     * unchanged, but the view is still refreshed.
     */
    public void removeEmployee(Employee employee) {
        if(employees.contains(employee)){
            employees.remove(employee); 
         }
        notifyDataSetChanged();
    }

    public void setEmployees(List list) {
        employees = list;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public Object getItem(int position) {
        return employees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmployeeViewHolder holder = null;
        if (convertView == null) {
            holder = new EmployeeViewHolder(this);
            // The row is inflated without a parent, so the parent's layout params are not applied
            // to it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_employee_item, null);
            holder.realNameText = (TextView)convertView.findViewById(R.id.employee_item_real_name);
            holder.roleText     = (TextView)convertView.findViewById(R.id.employee_item_role);
            convertView.setTag(holder);
        } else {
            holder = (EmployeeViewHolder) convertView.getTag();
        }

        Employee e = (Employee)employees.get(position);
        holder.realNameText.setText(e.realName);
        // Role 1 shows the manager string; any other value, including 0, shows the assistant
        // string.
        holder.roleText.setText(e.role == 1 ? R.string.employee_manager : R.string.employee_assistant);
        return convertView;
    }
}
