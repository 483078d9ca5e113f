// Small replacement for OkSocket (com.xuhao.didi, not served by any registry): the reconnection
// policy a connection's options hold.
package com.xuhao.didi.socket.client.sdk.client.connection;

public abstract class AbsReconnectionManager {
}
