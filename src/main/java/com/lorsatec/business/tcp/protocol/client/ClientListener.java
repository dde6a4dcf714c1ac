/*
 * Callbacks an app registers with TcpClient; the order pushes pass null for a new order and the
 * order id for a cancellation or completion.
 */
package com.lorsatec.business.tcp.protocol.client;

public interface ClientListener {

    /**
     * 链接建立
     */
    public void onConnectInitRsp(int resultCode);

    /**
     * 链接断开
     */
    public void onDisconnect(int errcode);

    /**
     * 新订单
     */
    public void onPayNewPush(Object rsp);

    /**
     * 订单撤销
     */
    public void onPayDelPush(Object rsp);

    /**
     * 订单完成
     */
    public void onPayOverPush(Object rsp);
}
