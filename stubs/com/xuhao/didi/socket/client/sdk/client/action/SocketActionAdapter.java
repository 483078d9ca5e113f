// Small replacement for OkSocket (com.xuhao.didi, not served by any registry): a connection's
// listener; its methods are called on the connection's own threads.
package com.xuhao.didi.socket.client.sdk.client.action;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

public abstract class SocketActionAdapter {

    public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
    }

    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
    }

    /**
     * e is null when the connection was closed with disconnect().
     */
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
    }
}
