/*
 * Single client that owns the socket, its parser and the app's listeners. Bytes flow from
 * SocketSession through MessageParser and ChannelListener into onRequest or onResponse. These turn
 * each known packet into a ClientAction and hand it to every listener via dispatchEvent. connect
 * sends the connect-init request right after the socket opens, and listeners learn the outcome
 * from the later response.
 */
package com.lorsatec.business.tcp.protocol.client;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.net.response.AckRsp;
import com.lorsatec.business.net.response.ChecksumRsp;
import com.lorsatec.business.net.response.ConnectInitRsp;
import com.lorsatec.business.net.response.DigestRsp;
import com.lorsatec.business.net.response.EmptyRsp;
import com.lorsatec.business.socket.handler.SocketSession;
import com.lorsatec.business.tcp.protocol.Packet;
import com.lorsatec.business.tcp.protocol.message.ConnectInitReq;
import com.lorsatec.business.tcp.protocol.message.DisconnectReq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TcpClient {
    /**
     * Created eagerly when the class loads, so the socket wiring exists before any caller gets the
     * instance.
     */
    private static TcpClient INSTANCE = new TcpClient();
    private MessageDispatcher dispatcher;
    private SocketSession socket;
    private List listeners;

    private TcpClient() {
        this.dispatcher = new MessageDispatcher(new ChannelListener(this));
        this.socket = new SocketSession(this.dispatcher.getParser());
        // A copy-on-write list lets listeners be added while a dispatch iterates; each dispatch
        // walks the snapshot taken when it started.
        this.listeners = new CopyOnWriteArrayList(new ArrayList());
    }

    public static TcpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Only a DisconnectReq, command id 10, causes an event, and type is always 0 from
     * MessageParser. The null return makes the parser read a new length next.
     */
    final ParseState onRequest(int type, Packet packet) {
        if ((packet instanceof DisconnectReq)) {
            onDisconnectReq(type);
        }
        return null;
    }

    private void onDisconnectReq(int type) {
        Logger.info("TCPClient", "receive disconnect req");
        dispatchEvent(new DisconnectHandler(this));
    }

    void dispatchEvent(ClientAction action) {
        if (this.listeners == null) {
            return;
        }
        for (Iterator it = this.listeners.iterator(); it.hasNext(); ) {
            ClientListener listener = (ClientListener) it.next();
            // Each action runs synchronously on the calling thread for every listener in
            // registration order; a listener that throws stops the remaining ones.
            if ((listener != null) && (action != null)) {
                action.handle(listener);
            }
        }
    }

    /**
     * A disconnect response, an EmptyRsp with command id 11, is only logged; no listener is told.
     */
    private void onDisconnectRsp(Packet packet) {
        Logger.info("TCPClient", "receive disconnect rsp");
    }

    private void onPayDelPush(ChecksumRsp response) {
        Logger.info("TCPClient", "receive payDelPush rsp, orderid:" + response.getOrderId());
        dispatchEvent(new PayDelHandler(this, response));
    }

    private void onPayNewPush(AckRsp response) {
        Logger.info("TCPClient", "receive payNewPush rsp");
        dispatchEvent(new NewPayHandler(this));
    }

    private void onPayOverPush(DigestRsp response) {
        Logger.info("TCPClient", "receive payOverPush rsp, orderid:" + response.getOrderId());
        dispatchEvent(new PayOverHandler(this, response));
    }

    /**
     * Checks types in order, first match wins: 9 connect-init, 11 disconnect, 16 new order, 18
     * cancellation, 20 completion. Other types are ignored, and the null return resets the parser
     * to the length stage.
     */
    final ParseState onResponse(int type, Packet packet) {
        if ((packet instanceof ConnectInitRsp)) {
            onConnectInitRsp();
        } else if ((packet instanceof EmptyRsp)) {
            onDisconnectRsp(packet);
        } else if ((packet instanceof AckRsp)) {
            onPayNewPush((AckRsp) packet);
        } else if ((packet instanceof ChecksumRsp)) {
            onPayDelPush((ChecksumRsp) packet);
        } else if ((packet instanceof DigestRsp)) {
            onPayOverPush((DigestRsp) packet);
        }
        return null;
    }

    private void onConnectInitRsp() {
        Logger.info("TCPClient", "receive connect init rsp");
        dispatchEvent(new InitRspHandler(this));
    }

    public void addListener(ClientListener listener) {
        if (listener == null) {
            // Null is rejected, and a listener already present by equals is not added twice.
            throw new IllegalArgumentException("listener is empty");
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void connect(String host, int port, String session) throws IOException {
        Logger.info("TCPClient", "-------TCP Client try to connect to server--------");
        // If connect throws IOException it propagates, and no init request is sent.
        this.socket.connect(host, port);
        Logger.info("TCPClient", "TCP Client Connected to Server");
        // The session string travels as the token field of the request's JSON body.
        ConnectInitReq initReq = new ConnectInitReq(session);
        this.socket.send(initReq.encode());
        Logger.info("TCPClient", "send connect init req");
    }

    public void close() {
        if (this.socket != null) {
            Logger.info("TCPClient", "close client");
            this.socket.close();
        }
    }
}
