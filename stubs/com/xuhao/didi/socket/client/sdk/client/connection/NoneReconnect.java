// Small replacement for OkSocket (com.xuhao.didi, not served by any registry): never reconnect.
// This replacement's connections never reconnect on their own, so it is the only policy.
package com.xuhao.didi.socket.client.sdk.client.connection;

public class NoneReconnect extends AbsReconnectionManager {
}
