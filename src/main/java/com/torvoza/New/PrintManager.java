/*
 * Keeps one printer link per app and exposes it over two transports: a Bluetooth or port
 * connection through the bound PosprinterService binder, and a Wi-Fi socket opened with OkSocket.
 * Construction binds the service, registers a discovery receiver and fills deviceList_bonded,
 * while the receiver fills deviceList_found with "name\naddress" entries that UI code later picks
 * by index through sendble. A Bluetooth connect sets the shared static isConnect, may send a
 * cutter command and starts a repeating status poll on handler. For Wi-Fi, sendUdp broadcasts an
 * XOR-masked query and collects "ip:port" replies, and connectWifi then sendMeesage send bytes.
 * connectSmartWifi pushes Wi-Fi credentials to a printer through EasyLink, and destoryBC releases
 * the service, the receiver, the poll and the socket.
 */
package com.torvoza.New;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvoza.New.Model.BlueChangeEvent;
import com.torvoza.New.Model.PrintQueneBean;
import com.torvoza.New.Model.RefreshBlueEvent;
import com.torvoza.New.Model.SendBean;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.utils.StatusBarUtil;
import com.cpic.team.basetools.utils.ToastUtils;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

import io.fogcloud.sdk.easylink.api.EasylinkP2P;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.RoundQueue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PrintManager {


    /**
     * Static and assigned only in conn.onServiceConnected, so it is null until the bind from
     * btInit completes; sendble, sendCaijian and checkStatus call it without a check and must not
     * run before then.
     */
    public static IMyBinder binder;
    BluetoothAdapter blueadapter;
    /**
     * The context from the first getInstance call, used for toasts, preferences, the receiver and
     * the service bind, and cast to Activity in connectBt.
     */
    private Context mContext;

    private static PrintManager mInstance;

    public PrintManager(Context context) {
        this.mContext = context;
        // btInit runs before connectBt so the ACTION_FOUND receiver is registered before
        // startDiscovery can produce results.
        btInit();
        connectBt();
    }

    /**
     * Lazy, unsynchronized singleton: only the first caller's context is kept, and later calls
     * return the same instance whatever context they pass.
     */
    public static PrintManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PrintManager(context);
        }
        return mInstance;
    }


    /**
     * Three outcomes: with no adapter only a toast is shown and blueadapter stays null; with
     * Bluetooth off the system enable screen is started with request code 1 and no list is filled;
     * otherwise discovery starts and the bonded list is built. showblueboothlist and
     * findAvalibleDevice need a non-null blueadapter.
     */
    private void connectBt() {
        blueadapter = BluetoothAdapter.getDefaultAdapter();
        if (blueadapter == null) {
            Toast.makeText(mContext, "当前设备没有蓝牙模块", Toast.LENGTH_SHORT).show();
        } else {
            if (!blueadapter.isEnabled()) {
                // The enable request is started from the screen that first asked for the manager
                // (Home, or Settings for the Wi-Fi set-up), so that context must be an activity.
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ((Activity) mContext).startActivityForResult(intent, 1);
            } else {
                showblueboothlist();

            }
        }

    }


    /**
     * Discovery runs asynchronously and feeds deviceList_found through DeviceReceiver, while the
     * bonded list is rebuilt at once; starting discovery is skipped when one is already running.
     */
    public void showblueboothlist() {
        //用本地适配器的findAvalibleDevice（）；
        if (!blueadapter.isDiscovering()) {
            blueadapter.startDiscovery();
        }

        findAvalibleDevice();


    }

    private Intent intentService;

    /**
     * 工具类初始化
     *
     */
    private void btInit() {
        intentService = new Intent(mContext, PosprinterService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
        // conn.onServiceConnected, not during this call.
        mContext.bindService(intentService, conn, Context.BIND_AUTO_CREATE);
        IntentFilter found = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        IntentFilter disc = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mContext.registerReceiver(deviceReceiver, found);
        // One receiver takes both actions, but its onReceive acts only on ACTION_FOUND, so the
        // discovery-finished broadcast has no effect.
        mContext.registerReceiver(deviceReceiver, disc);
    }

    /**
     * 获取本机蓝牙适配器，以及所有已经绑定过的设备
     * findAvalibleDevice
     */
    public void findAvalibleDevice() {
        Set<BluetoothDevice> devices = blueadapter.getBondedDevices();
        deviceList_bonded.clear();
        if (blueadapter != null) {
            blueadapter.isDiscovering();
        }
        if (devices.size() > 0) {
            for (Iterator<BluetoothDevice> it = devices.iterator(); it.hasNext(); ) {
                BluetoothDevice device = it.next();
                deviceList_bonded.add(device.getName() + "\n" + device.getAddress());
            }
        } else {  //没有已经配对过的设备
            deviceList_bonded.add("不存在已经配对过的蓝牙设备");
        }
    }

    /**
     * UI code reads these lists and passes an index back to sendble, so an entry's position must
     * stay stable between display and selection.
     */
    public ArrayList<String> deviceList_bonded = new ArrayList<>();
    public ArrayList<String> deviceList_found = new ArrayList<>();
    public List<PrintQueneBean> printQueneBeans = new ArrayList<>();


    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes PosprinterService returns an IMyBinder; onServiceDisconnected
            // leaves the old binder in place.
            binder = (IMyBinder) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    private Boolean isHasPrint = false;
    private Boolean isSendPrint = false;

    /**
     * Sends the cutter setting only while isConnect is true and the "caijian" preference is on;
     * otherwise nothing is written. getBytes("UTF-8") cannot fail because every Java platform
     * supports UTF-8, so the empty fallback array is not reached. It runs after each successful
     * Bluetooth connect and each time data is accepted from the printer, and the write result is
     * ignored.
     */
    public void sendCaijian() {
        if (isConnect) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            if (sp.getBoolean("caijian", false)) {
                byte[] command = new byte[0];
                try {
                    command = "SET CUTTER 1\r\nOFFSET -40 ".getBytes("UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                binder.write(command, new UiExecute() {
                    @Override
                    public void onsucess() {

                    }

                    @Override
                    public void onfailed() {

                    }
                });

            }
        }
    }

    /**
     * Static, so it is shared by every instance; set true only on a Bluetooth connect success and
     * set false on connect failures, accept failures, a failed status-query write and a successful
     * port disconnect in clearConnect.
     */
    public static boolean isConnect = false;

    /**
     * 链接蓝牙
     */
    public void sendble(final int type, final int position) {

        if (null != blueadapter)
            if (blueadapter.isDiscovering()) {
                blueadapter.cancelDiscovery();
            }
        // The reconnect runs on both outcomes, so failing to close a previous port, or having
        // none, still leads to a connect attempt.
        binder.disconnectCurrentPort(new UiExecute() {
            @Override
            public void onsucess() {
                reConnectBt(type, position);
            }

            @Override
            public void onfailed() {
                reConnectBt(type, position);
            }
        });
    }

    /**
     * An index outside the list, or an entry shorter than 17 characters, throws inside the try and
     * the method returns with no toast, event or callback. For an entry whose name is "P", the
     * entry is 19 characters long and substring(2) drops "P\n", leaving the address.
     */
    public void reConnectBt(int type, int position) {
        String address = "";
        try {
            if (type == 1) {
                String entry = deviceList_bonded.get(position);
                address = entry.substring(entry.length() - 17);

            } else {
                String entry = deviceList_found.get(position);
                address = entry.substring(entry.length() - 17);
            }
        } catch (Exception e) {
            return;
        }

        binder.connectBtPort(address, new UiExecute() {
            @Override
            public void onsucess() {
                // After the flag is set, RefreshBlueEvent lets listeners redraw the connection
                // state, and sendCaijian can now pass its isConnect check.
                isConnect = true;
                Log.e("连接成功", "连接成功");
                Toast.makeText(mContext, "连接成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshBlueEvent());
                sendCaijian();
                UiExecute callback = new UiExecute() {
                    @Override
                    public void onsucess() {
                        // Runs when the printer sends data: the buffered replies are read, the
                        // buffer is emptied so the next read starts fresh, and the cutter setting
                        // is sent again.
                        RoundQueue<byte[]> arrayQueue = binder.readBuffer();
                        System.out.println(arrayQueue);
                        binder.clearBuffer();
                        Log.e("连接成功", "连接成功");
                        EventBus.getDefault().post(new RefreshBlueEvent());
                        sendCaijian();

                    }

                    @Override
                    public void onfailed() {
                        // A failure to accept data is treated as a lost link and reported like a
                        // failed connect.
                        isConnect = false;
                        Log.e("连接失败", "连接失败");
                        Toast.makeText(mContext, "连接失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefreshBlueEvent());
                    }
                };
                // The buffer is cleared before accepting data so bytes left from an earlier
                // connection are not read as replies to this one.
                binder.clearBuffer();
                binder.acceptdatafromprinter(callback);
                checkStatus();

            }

            @Override
            public void onfailed() {
                isConnect = false;
                Log.e("连接失败", "连接失败");

                Toast.makeText(mContext, "连接失败", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshBlueEvent());

            }
        });
    }

    /**
     * Public and reassigned by each checkStatus; new Handler() takes the Looper of the thread
     * running the write callback.
     */
    public Handler handler;
    public Runnable runnable;

    /** Removes the pending status poll, if a connect started one. */
    private void stopStatusPoll() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Writes the query bytes, then polls the read buffer, first after 1000 ms and then every 2000
     * ms. The Runnable reposts itself each time; a new connect first removes the poll of the last
     * one, and a disconnect or destoryBC removes it.
     */
    private void checkStatus() {
        //写入查询状态指令，
        byte[] statusQuery = new byte[]{0x1b, 0x21, 0x3f};
        binder.write(statusQuery, new UiExecute() {
            @Override
            public void onsucess() {
                // Any earlier poll chain is removed first, so only one poll runs per connection.
                stopStatusPoll();
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // getLast throws when no reply has arrived yet; the exception is swallowed
                        // and the poll keeps going, so it only stops through stopStatusPoll.
                        RoundQueue<byte[]> replies = binder.readBuffer();
                        try {
                            byte[] status = replies.getLast();
                        } catch (Exception e) {

                        }
                        handler.postDelayed(runnable, 2000);
                    }
                };
                handler.postDelayed(runnable, 1000);

            }

            @Override
            public void onfailed() {
                // A status query that cannot be written marks the link as down and starts no poll.
                isConnect = false;
                Toast.makeText(mContext, "连接失败", Toast.LENGTH_SHORT).show();

            }
        });
    }


    private DeviceReceiver deviceReceiver = new DeviceReceiver();

    /**
     * Adds only devices that are not bonded, since bonded ones are already in deviceList_bonded.
     * Duplicates are detected by the full "name\naddress" string; a null name concatenates as
     * "null". BlueChangeEvent is posted only when an entry is actually added.
     */
    private class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {//判断是否是蓝牙设备
                //获取蓝牙设备的信息
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    if (!deviceList_found.contains(device.getName() + "\n" + device.getAddress())) {
                        deviceList_found.add(device.getName() + "\n" + device.getAddress());
                        EventBus.getDefault().post(new BlueChangeEvent());
                    }
                }
            }
        }
    }

    /**
     * Releases what the constructor and connectWifi set up. manager is null if Wi-Fi was never
     * used, and the resulting exception is swallowed. Unbinding and unregistering share one try,
     * so an exception from unbindService skips unregisterReceiver.
     */
    public void destoryBC() {
        stopStatusPoll();
        try {
            manager.disconnect();
        } catch (Exception e) {

        }
        try {
            mContext.unbindService(conn);
            mContext.unregisterReceiver(deviceReceiver);
        } catch (Exception e) {

        }
    }


    /**
     * Branches on the isWifi view setting. The first branch closes the binder's current port and
     * only on success clears isConnect and stops the poll. The second closes the socket manager.
     * Exceptions in either, such as a null binder or manager, are swallowed.
     */
    public void clearConnect() {
        boolean isWifi = ViewConfigManager.getInstance(MainApplication.context).getViewConfig().isWifi;
        if (isWifi) {
            try {
                binder.disconnectCurrentPort(new UiExecute() {
                    @Override
                    public void onsucess() {
                        isConnect = false;
                        stopStatusPoll();
                    }

                    @Override
                    public void onfailed() {

                    }
                });
            } catch (Exception e) {

            }

        } else {
            try {
                manager.disconnect();
            } catch (Exception e) {

            }

        }
    }


    /**
     * 连接wifi的回调接口
     */
    public interface IConnectWifi {
        public void connectSuccess();

        public void failed(String msg);
    }

    private ConnectionInfo info;

    /**
     * Replaced on each connectWifi call; sendMeesage, clearConnect and destoryBC act on the latest
     * one.
     */
    private IConnectionManager manager;

    /**
     * 连接WiFi
     * connectWifi
     *
     * @param connectWifi 回调接口
     * @param ip
     * @param port
     */
    public void connectWifi(final IConnectWifi connectWifi, String ip, int port) {
        try {
            info = new ConnectionInfo(ip, port);
            manager = OkSocket.open(info);
            manager.option(new OkSocketOptions.Builder(manager.getOption()).
                    setReconnectionManager(new NoneReconnect()).build());  //不断连
            manager.registerReceiver(new SocketActionAdapter() {
                @Override
                public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
                    Log.e("jianxin", "onSocketConnectionSuccess：" + info.getIp() + ":" + info.getPort());
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            connectWifi.connectSuccess();
                        }
                    });
                }

                @Override
                public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
                    // failed is called directly from this callback, not posted to the main thread
                    // like connectSuccess, so the caller must not touch views here without
                    // switching threads.
                    manager.disconnect();
                    Log.e("jianxin", "onSocketConnectionFailed：" + info.getIp() + ":" + info.getPort() + "Exception:" + e.toString());
                    new Handler(Looper.getMainLooper());
                    connectWifi.failed(e.toString());
                }

                @Override
                public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
                    try {
                        manager.disconnect();
                        Log.e("jianxin", "onSocketDisconnection:" + e.toString());
                        new Handler(Looper.getMainLooper());
                        connectWifi.failed(e.toString());
                    } catch (Exception e1) {

                    }
                }

                @Override
                public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
                    // The connection is closed after each write response, so one connectWifi
                    // serves a single sendMeesage, and the next print needs a new connect.
                    manager.disconnect();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showSucessToast("发送成功");
                            EventBus.getDefault().post(new RefreshBlueEvent());
                        }
                    });

                }
            });

            // The receiver is registered before connect so no connection event can be missed; the
            // connect itself completes asynchronously.
            manager.connect();

        } catch (Exception e) {
            e.printStackTrace();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Setup errors, such as an invalid address, are reported on the main thread.
                    connectWifi.failed(e.toString());
                }
            });
        }

    }


    /**
     * 发送消息
     * sendMeesage
     *
     * @param bytes 消息字节
     */
    public void sendMeesage(byte[] bytes) {
        if (manager != null) {
            if (manager.isConnect()) {
                Log.e("jianxin", "SendBean" + manager.isConnect());
                manager.send(new SendBean(bytes));
            }
        }

    }


    /**
     * Created in sendUdp on the calling thread, which needs a Looper; it schedules udpRunnable on
     * that thread.
     */
    private Handler udpHandler;

    /**
     * 搜索wifi的回调接口
     */
    public interface IUdpCallback {
        public void findSuccess(String ip, int port);

        public void listIp(List<String> ips);

        public void failed();
    }

    /**
     * Each run starts a worker thread, because Android forbids network IO on the main thread, and
     * sends the query twice (i = 0 and 1), stopping that round at the first IOException. It
     * reschedules itself every 3000 ms, so sends start 1000 ms after sendUdp and repeat until
     * stopUdp removes it.
     */
    private Runnable udpRunnable = new Runnable() {
        public void run() {
            new Thread(new Runnable() {
                public void run() {
                    for (int i = 0; i <= 1; i++) {
                        try {
                            dgSocket.send(dgPacket);
                            Log.e("jianxin", "发送数据");
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }

                    }
                }
            }).start();
            udpHandler.postDelayed(udpRunnable, 3000);
        }
    };
    private boolean isResume = true;

    /**
     * Masked with simple_xor_code before sending; replies are unmasked the same way.
     */
    private String UDP_BROADCAST_MSG = "who is my printer\r\n";

    /**
     * UDP发送消息到该广播群 发送查找打印机信息
     *
     * @param connectWifi
     */
    public void sendUdp(final IUdpCallback connectWifi) {
        try {
            dgSocket = new MulticastSocket(port);
            byte[] hello_msg = simple_xor_code(UDP_BROADCAST_MSG.getBytes(), UDP_BROADCAST_MSG.getBytes().length);
            // The broadcast address is a setting (system property printer.search.address), so a run can point it at this machine.
            dgPacket = new DatagramPacket(hello_msg, hello_msg.length, InetAddress.getByName(System.getProperty("printer.search.address", "255.255.255.255")), port);
            dgSocket.setBroadcast(true);
        } catch (IOException e) {
            e.printStackTrace();
            // Without the socket there is nothing to send or receive, so the search ends here.
            connectWifi.failed();
            return;
        }
        udpHandler = new Handler();
        isResume = true;
        ips = new ArrayList<>();
        new Thread(new Runnable() {  //接受数据的Thread
            @Override
            public void run() {
                try {
                    // receive blocks, so clearing isResume ends this loop only after the next
                    // datagram arrives or stopUdp closes the socket.
                    while (isResume) {
                        try {
                            byte[] rx_buf = new byte[1024];
                            DatagramPacket rx_Packet = new DatagramPacket(rx_buf, rx_buf.length);
                            dgSocket.receive(rx_Packet);//接受数据并保存至rx_Packet
                            // The whole 1024-byte buffer is unmasked, but only the first getLength
                            // bytes are made into the string.
                            byte[] rx_data_byte = simple_xor_code(rx_Packet.getData(), rx_Packet.getData().length);
                            String rx_data = new String(rx_data_byte, 0, rx_Packet.getLength());
                            System.out.println("接收到的数据为：" + rx_data);
                            Log.v("WANGRUI", "已获取服务器端发过来的数据。。。。。" + rx_data);

                            String ip = rx_data.split("\n")[2].replaceAll("ser_ip:", "").replaceAll("\r", "");
                            String port = rx_data.split("\n")[1].replaceAll("port:", "").replaceAll("\r", "");
                            String ipPort = ip + ":" + port;
                            ips.add(ipPort);
                            List<String> removeDuplicate = removeDuplicate(ips);
                            ips = removeDuplicate;
                            if (ips.size() > 0) {
                                // listIp is called on the receive thread with the live list, which
                                // is replaced as later replies arrive.
                                connectWifi.listIp(ips);
                            }
                        } catch (Exception e) {
                            Log.e("jianxin", e.toString());
                        }
                    }
                } catch (Exception e) {
                    Log.e("jianxin", e.toString());
                }
            }
        }).start();
        udpHandler.postDelayed(udpRunnable, 1000);
    }

    private List<String> ips = new ArrayList<>();

    /**
     * Removes duplicates in place, keeping each first occurrence in order. j runs from the end
     * toward i, so removing index j never shifts an element that is still to be compared. Example:
     * [A, B, A] with i = 0 removes index 2, giving [A, B]. The same list object is returned.
     */
    private List<String> removeDuplicate(List<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (TextUtils.equals(list.get(j), list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    public void stopUdp() {
        // Stops the resend loop at once; closing the socket ends the receive thread's pending
        // receive, so the thread exits. A search whose socket failed set up neither.
        isResume = false;
        if (udpHandler != null) {
            udpHandler.removeCallbacks(udpRunnable);
        }
        if (dgSocket != null) {
            dgSocket.close();
        }
    }

    //广播端口
    private int port = 28066;
    /**
     * Created by each sendUdp and closed by stopUdp; dgPacket holds the masked query that
     * udpRunnable resends.
     */
    private MulticastSocket dgSocket; //广播套接字
    private DatagramPacket dgPacket; //数据传输包

    /**
     * Masks in place: byte i is XORed with key byte i & 1, so the two key bytes alternate, and
     * applying the method twice restores the input. The array passed in is changed and returned,
     * and len must not exceed its length.
     */
    private byte[] simple_xor_code(byte[] msg, int len) {
        byte[] code = new byte[]{(byte) 0x84, (byte) 0x12};
        for (int i = 0; i < len; i++) {
            msg[i] = (byte) (msg[i] ^ code[i & 0x1]);
        }
        return msg;
    }


    /**
     * The SSID of the currently joined Wi-Fi and the given password are sent through EasyLink,
     * with sleeptime and runSecond both set to 50. On success the "IP" field is read from the JSON
     * reply, where optString yields an empty string if the field is missing. EasyLink is then
     * stopped on the main thread and the IP is reported with port 8066.
     */
    public void connectSmartWifi(final String password, final IConnectSmartWifi connectSmartWifi) {
        final EasylinkP2P elp2p = new EasylinkP2P(mContext);
        EasyLinkParams params = new EasyLinkParams();
        params.ssid = StatusBarUtil.getWIFISSID(MainApplication.context);

        params.password = password;
        params.sleeptime = 50;
        params.runSecond = 50;
        Toast.makeText(mContext, "open easylink", Toast.LENGTH_SHORT).show();
        elp2p.startEasyLink(params, new EasyLinkCallBack() {
            @Override
            public void onSuccess(int i, String s) {
                Log.d("jianxin", "onSuccess:" + s);
                try {
                    JSONObject json = new JSONObject(s);
                    final String ip = json.optString("IP");
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            elp2p.stopEasyLink(new EasyLinkCallBack() {
                                @Override
                                public void onSuccess(int i, String s) {
                                }

                                @Override
                                public void onFailure(int i, String s) {

                                }
                            });
                            connectSmartWifi.success(ip, 8066);

                        }
                    });

                } catch (Exception e) {
                    // A reply that is not valid JSON ends here and is reported as failed on the
                    // main thread; EasyLink is not stopped on this path.
                    Log.d("jianxin", "Exception:" + e.toString());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            connectSmartWifi.failed();
                        }
                    });

                }
            }

            @Override
            public void onFailure(int i, final String s) {
                Log.d("jianxin", "onFailure:" + s);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectSmartWifi.failed();
                    }
                });
            }
        });
    }


    /**
     * 智能WiFi连接接口
     */
    public interface IConnectSmartWifi {
        public void success(String ip, int port);

        public void failed();
    }


}
