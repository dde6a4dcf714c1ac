/*
 * Reply holding a single serverPhone string, which toString appends to the inherited text.
 */
package com.lorsatec.api.version.model;

import com.lorsatec.api.base.ApiResponse;

public class ServerPhoneResult extends ApiResponse {

    public String serverPhone;

    @Override
    public String toString() {
        return super.toString() + " serverPhone=" + serverPhone;
    }
}
