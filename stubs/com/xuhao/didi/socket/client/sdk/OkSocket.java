// Small replacement for OkSocket (com.xuhao.didi, not served by any registry): a plain TCP client.
// connect() connects on a worker thread, send() writes on one writer thread in order, and the
// listeners hear of each outcome on those threads.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkSocket {

    public static IConnectionManager open(ConnectionInfo info) {
        return new Connection(info);
    }

    /**
     * Nothing here ever reads from the socket, so listeners never hear onSocketReadResponse,
     * unlike OkSocket, which reads incoming data on its own reader thread and reports it to them.
     */
    private static class Connection implements IConnectionManager {

        private final ConnectionInfo info;
        private final List<SocketActionAdapter> listeners = new CopyOnWriteArrayList<>();
        private final ExecutorService writer = Executors.newSingleThreadExecutor();
        private OkSocketOptions options = new OkSocketOptions.Builder(new OkSocketOptions()).build();
        private volatile Socket socket;

        Connection(ConnectionInfo info) {
            this.info = info;
        }

        @Override
        public IConnectionManager option(OkSocketOptions options) {
            this.options = options;
            return this;
        }

        @Override
        public OkSocketOptions getOption() {
            return options;
        }

        @Override
        public IConnectionManager registerReceiver(SocketActionAdapter listener) {
            listeners.add(listener);
            return this;
        }

        @Override
        public void connect() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Socket s = new Socket();
                    try {
                        s.connect(new InetSocketAddress(info.getIp(), info.getPort()), options.getConnectTimeoutSecond() * 1000);
                    } catch (Exception e) {
                        try {
                            s.close();
                        } catch (IOException ignored) {
                        }
                        for (SocketActionAdapter l : listeners) {
                            l.onSocketConnectionFailed(info, "action_connection_failed", e);
                        }
                        return;
                    }
                    socket = s;
                    for (SocketActionAdapter l : listeners) {
                        l.onSocketConnectionSuccess(info, "action_connection_success");
                    }
                }
            }, "OkSocket connect " + info.getIp()).start();
        }

        @Override
        public void disconnect() {
            close(null);
        }

        private void close(Exception cause) {
            Socket s = socket;
            socket = null;
            if (s == null) {
                return;
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
            for (SocketActionAdapter l : listeners) {
                l.onSocketDisconnection(info, "action_disconnection", cause);
            }
        }

        @Override
        public boolean isConnect() {
            Socket s = socket;
            return s != null && s.isConnected() && !s.isClosed();
        }

        @Override
        public IConnectionManager send(final ISendable sendable) {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    Socket s = socket;
                    if (s == null) {
                        return;
                    }
                    try {
                        OutputStream out = s.getOutputStream();
                        out.write(sendable.parse());
                        out.flush();
                    } catch (IOException e) {
                        close(e);
                        return;
                    }
                    for (SocketActionAdapter l : listeners) {
                        l.onSocketWriteResponse(info, "action_write_complete", sendable);
                    }
                }
            });
            return this;
        }
    }
}
