/*
 * Response whose isOk result is simply the parsed success flag, which stays false until it is set.
 */
package com.lorsatec.api.login.model;

import com.lorsatec.api.base.ApiResponse;

public class SuccessResponse extends ApiResponse {

    public boolean success;

    @Override
    public boolean isOk() {
        return success;
    }

    @Override
    public String toString() {
        return super.toString() + " success = " + success;
    }
}
