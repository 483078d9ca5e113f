// Small replacement for OkSocket (com.xuhao.didi, not served by any registry): a connection's
// options (the reconnection policy and the connect timeout).
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.socket.client.sdk.client.connection.AbsReconnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

public class OkSocketOptions {

    private AbsReconnectionManager reconnectionManager = new NoneReconnect();
    private int connectTimeoutSecond = 3;

    public AbsReconnectionManager getReconnectionManager() {
        return reconnectionManager;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public static class Builder {

        private final OkSocketOptions options = new OkSocketOptions();

        public Builder(OkSocketOptions base) {
            options.reconnectionManager = base.reconnectionManager;
            options.connectTimeoutSecond = base.connectTimeoutSecond;
        }

        public Builder setReconnectionManager(AbsReconnectionManager manager) {
            options.reconnectionManager = manager;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
