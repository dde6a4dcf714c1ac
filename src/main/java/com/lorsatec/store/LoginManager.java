/*
 * Keeps one eagerly created instance for the whole process. It re-sends a store login using the
 * account and password saved in IntentExtras, and takes the channel and store values from the same
 * place. The reply reaches onResult through a LoginCallback bound to this manager.
 */
package com.lorsatec.store;

import android.text.TextUtils;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.core.RequestDispatcher;

/**
 * 使用保存的账号密码重新登录商家.
 */
public class LoginManager extends RequestDispatcher {

    private static LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }


    private RequestCallback callback = new LoginCallback(this);

    @Override
    public void execute() {
        String username = IntentExtras.getString("USER_ACCOUNT");
        String password = IntentExtras.getString("USER_PASSWORD");

        // If either credential is null or empty, nothing is sent and no callback fires. appVer and
        // icode are never set here, so a relogin always sends appVer 0 and no icode.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            StoreLogin login = new StoreLogin(callback);
            login.username = username;
            login.password = password;

            login.channelType = IntentExtras.getString("APP_CHANNELTYPE");
            login.channelId = IntentExtras.getString("APP_CHANNELID");
            login.storeId = IntentExtras.getString("STORE_ID");
            login.send();
        }
    }

}
