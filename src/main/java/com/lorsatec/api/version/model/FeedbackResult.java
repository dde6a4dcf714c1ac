/*
 * Feedback reply carrying the "data|type" string, which toString appends.
 */
package com.lorsatec.api.version.model;

import com.lorsatec.api.base.ApiResponse;

public class FeedbackResult extends ApiResponse {

    public String type;

    @Override
    public String toString() {
        return super.toString() + " type=" + type;
    }
}
