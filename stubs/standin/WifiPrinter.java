// Stand-in for the Wi-Fi label printer (a device). It takes one job per TCP connection, all the
// bytes up to the client's close, keeping each in JOBS and as a file; and it answers the app's UDP
// search ("who is my printer", XOR-coded as PrintManager codes it) with three lines, the last two
// "port:<port>" and "ser_ip:<host>", coded the same way.
// Settings (system properties):
//   standin.wifiprinter.host    TCP address it listens on and reports (default 127.0.0.1)
//   standin.wifiprinter.port    TCP port (default 8066, the port PrintManager.connectSmartWifi reports)
//   standin.wifiprinter.search  address it answers the search on, at port 28066 (default 127.0.0.2;
//                               the app's search socket holds 28066 on every address, so the
//                               printer takes another loopback address; point the app's
//                               printer.search.address there)
//   standin.wifiprinter.jobs    folder for the job files (default target/wifiprinter-jobs)
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WifiPrinter {

    public static final int SEARCH_PORT = 28066;
    private static final String SEARCH = "who is my printer\r\n";

    public static final List<byte[]> JOBS = Collections.synchronizedList(new ArrayList<byte[]>());

    private final String host = System.getProperty("standin.wifiprinter.host", "127.0.0.1");
    private final ServerSocket server;
    private final DatagramSocket search;
    private final File jobs = new File(System.getProperty("standin.wifiprinter.jobs", "target/wifiprinter-jobs"));

    private WifiPrinter() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, Integer.getInteger("standin.wifiprinter.port", 8066)));
        search = new DatagramSocket(null);
        search.setReuseAddress(true);
        search.bind(new InetSocketAddress(System.getProperty("standin.wifiprinter.search", "127.0.0.2"), SEARCH_PORT));
        jobs.mkdirs();
    }

    public static WifiPrinter start() throws IOException {
        final WifiPrinter printer = new WifiPrinter();
        Thread tcp = new Thread(new Runnable() {
            @Override
            public void run() {
                printer.takeJobs();
            }
        }, "WifiPrinter tcp");
        tcp.setDaemon(true);
        tcp.start();
        Thread udp = new Thread(new Runnable() {
            @Override
            public void run() {
                printer.answerSearch();
            }
        }, "WifiPrinter udp");
        udp.setDaemon(true);
        udp.start();
        return printer;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        search.close();
    }

    private void takeJobs() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream job = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    job.write(buf, 0, n);
                }
                if (job.size() > 0) {
                    try (FileOutputStream out = new FileOutputStream(new File(jobs, "job-" + System.nanoTime() + ".bin"))) {
                        job.writeTo(out);
                    }
                    JOBS.add(job.toByteArray());
                }
            } catch (IOException e) {
                // A broken connection loses its job; a closed server ends the loop.
            }
        }
    }

    private void answerSearch() {
        byte[] buf = new byte[1024];
        while (!search.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                search.receive(packet);
                byte[] msg = xor(Arrays.copyOf(packet.getData(), packet.getLength()));
                if (!SEARCH.equals(new String(msg, StandardCharsets.US_ASCII))) {
                    continue;
                }
                byte[] reply = xor(("printer\r\nport:" + getPort() + "\r\nser_ip:" + host + "\r\n").getBytes(StandardCharsets.US_ASCII));
                search.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // The socket was closed, or one reply failed.
            }
        }
    }

    /** PrintManager.simple_xor_code: 0x84 on even bytes, 0x12 on odd ones. */
    private static byte[] xor(byte[] msg) {
        byte[] code = {(byte) 0x84, (byte) 0x12};
        for (int i = 0; i < msg.length; i++) {
            msg[i] = (byte) (msg[i] ^ code[i & 0x1]);
        }
        return msg;
    }
}
