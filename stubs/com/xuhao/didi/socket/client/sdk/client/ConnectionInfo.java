// Small replacement for OkSocket (com.xuhao.didi, not served by any registry): a TCP address.
package com.xuhao.didi.socket.client.sdk.client;

public class ConnectionInfo {

    private final String ip;
    private final int port;

    public ConnectionInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
