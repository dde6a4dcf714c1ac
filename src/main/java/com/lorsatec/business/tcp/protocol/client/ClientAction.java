/*
 * Action applied by TcpClient.dispatchEvent once to each registered ClientListener.
 */
package com.lorsatec.business.tcp.protocol.client;

 interface ClientAction {
    public abstract void handle(ClientListener listener);
}
