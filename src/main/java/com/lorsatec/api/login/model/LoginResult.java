/*
 * Login reply holding the inherited success flag plus user id, token and expiry, all appended by
 * toString.
 */
package com.lorsatec.api.login.model;

public class LoginResult extends SuccessResponse {
    public String scanerId;
    public String token;
    public long expiredTime;

    @Override
    public String toString() {
        return super.toString() + " scanerid = " + scanerId + " token = " + token + " expired = " + expiredTime;
    }
}
