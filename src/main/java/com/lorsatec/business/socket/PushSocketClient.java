/*
 * Connects the app's messaging layer to the shared TcpClient push connection. The constructor
 * registers this object as a listener on the TcpClient singleton and creates a DelayedSender with
 * itself as the Callback. connect takes host, port and user token from IntentExtras. Push
 * callbacks post codes 1, 2 and 3 through that sender, and onMessage maps each code to an
 * application message code. New-payment pushes discard their payload and post null.
 */
package com.lorsatec.business.socket;

import android.content.Context;

import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.business.image.Callback;
import com.lorsatec.business.image.DelayedSender;
import com.lorsatec.business.tcp.protocol.client.ClientListener;
import com.lorsatec.business.tcp.protocol.client.TcpClient;

import java.io.IOException;
import java.net.UnknownHostException;

public class PushSocketClient extends MessageSender implements SocketClient, ClientListener, Callback {

    private TcpClient connectionManager;

    private DelayedSender dispatcher;

    public PushSocketClient(Context context) {
        super(context);

        connectionManager = TcpClient.getInstance();
        connectionManager.addListener(this);
        dispatcher = new DelayedSender(this);
    }

    @Override
    public void connect() {
        try {
            // Unknown-host and I/O failures are only printed, so connect returns normally whether
            // or not a connection was made.
            connectionManager.connect(IntentExtras.getString("services_push_host"), IntentExtras.getInt("services_push_port"), IntentExtras.getString("USER_TOKEN"));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disconnect() {
        connectionManager.close();
    }

    //--------------------------------------------回调-----------------------------------------------------------

    @Override
    public void onConnectInitRsp(int msgId) {

    }

    @Override
    public void onDisconnect(int code) {

    }

    @Override
    public void onPayNewPush(Object data) {
        dispatcher.post(1, null);
    }

    @Override
    public void onPayDelPush(Object data) {
        dispatcher.post(2, data);
    }

    @Override
    public void onPayOverPush(Object data) {

        dispatcher.post(3, data);

    }

    // 将延迟分发的推送类型转换为应用消息码
    @Override
    public void onMessage(int msgCode, Object data) {
        // Codes other than 1, 2 and 3 produce no message.
        if (msgCode == 1) {
            postMessage(1342177285, data);
        } else if (msgCode == 2) {
            postMessage(1342177286, data);
        } else if (msgCode == 3) {
            postMessage(1342177287, data);
        }
    }
}
