/*
 * Builds and hands out two Retrofit-backed UserAction services, one per base URL, and offers
 * helpers that report the device's network type and MAC address. getInstance creates the singleton
 * on first use through build. build gives each base URL its own OkHttpClient from getNewClient, so
 * the two services share no client or interceptor instances. The network and MAC helpers are
 * static and reach system services through MainApplication.context, which must be set before they
 * run.
 */
package com.torvoza.New.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torvoza.New.MainApplication;
import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @function: 访问webservice
 **/

public class ApiServiceSupport {

    private static final String CLIENT_DEVICE = "android";

    private static final String PARAM_TOKEN = "token";
    private static final String PARAM_USER_ID = "userid";

    private static final String EVENT_ERROR_DATA = "EVENT_ERROR_DATA";
    private static final String EVENT_ERROR_IO = "EVENT_ERROR_IO";
    private static final String EVENT_ERROR_OTHER = "EVENT_ERROR_OTHER";

    /**
     * 设备编号.
     */
    private static final String HEADER_FROM = "FROM";

    /**
     * 请求header信息
     * App请求端采用不同的网络和协议 WIFI,GPRS,EDGE,UMTS,CDMA,EVDO_0,EVDO_A,HSDPA,HSUPA,HSPA,IDEN,HRPD,LTE
     */
    private static final String HEADER_NETWORK = "APPNETWORK";

    /**
     * App版本号
     */
    private static final String HEADER_APP_VERSION = "APPVERSION";

    private static final String HEADER_ACCESS_TOKEN = "ACCESSTOKEN";

    private static ApiServiceSupport instance;
    private static UserAction userAction;
    private static UserAction userActionCardPrint;

    private static Gson gson;

    /**
     * The first call pays for building both Retrofit services, and later calls return the cached
     * instance. The service fields stay null until build runs, and getUserAction and
     * getUserActionCardPrint only hand those fields back.
     */
    public static ApiServiceSupport getInstance() {
        if (instance == null) {
            build();
        }
        return instance;
    }

    /**
     * Each call replaces the instance and both static services, so calling it again discards the
     * earlier clients rather than reusing them.
     */
    protected static void build() {
        instance = new ApiServiceSupport();
        Retrofit retrofit = getRestAdapter(BASE_API_URL);
        userAction = retrofit.create(UserAction.class);


        Retrofit retrofitCardPrint = getRestAdapter(BASE_API_URL_CARD_PRINT);
        userActionCardPrint = retrofitCardPrint.create(UserAction.class);
    }

    /**
     * OkHttp runs application interceptors in the order they are added. The logging interceptor
     * therefore sees each request before MyInterceptor and CustomInterceptor, so their changes to
     * the request are not in its log, and it sees the response after they return. Level BODY logs
     * full request and response bodies. Both timeouts are 5 s, and a slower server surfaces as an
     * IOException from the call.
     */
    private static OkHttpClient getNewClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new MyInterceptor())
                .addInterceptor(new CustomInterceptor())
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Gson converts JSON bodies into response classes such as PrintBean by matching JSON keys to
     * field names. Retrofit rejects a base URL that does not end in "/". Both defaults end that
     * way, and a value supplied through the system properties must too.
     */
    private static Retrofit getRestAdapter(String baseUrl) {

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(getNewClient())
                .baseUrl(baseUrl)
                .build();
    }

    public static final String API_URL = "https://api.service.example/api/public/hy/";
    // The system property api.base.url points the app at another server (the stand-in on this machine).
    public static final String BASE_API_URL = System.getProperty("api.base.url", "https://api.service.example/api/public/hy/");
    public static final String API_URL_CARD_PRINT = "https://cloudprint.service.example/api/";
    /**
     * Like BASE_API_URL, this is read once when the class initialises, so setting api.card.url
     * afterwards does not change the service that build creates.
     */
    public static final String BASE_API_URL_CARD_PRINT = System.getProperty("api.card.url", "https://cloudprint.service.example/api/");

    public static final String TAG = "DemoServiceSupport";

    public static String areaID = "1";


    public UserAction getUserAction() {
        return userAction;
    }

    public UserAction getUserActionCardPrint() {
        return userActionCardPrint;
    }


    private static String netWorkType = "";
    private static String appVersionName = "";

    private static ConnectivityManager mConnMgr;

    /**
     * 获取联网方式
     *
     * @return
     */
    public static String getNetworkType() {
        // Wi-Fi gives "WIFI", and a mobile link maps the telephony subtype to a short name, with
        // "MOBILE" for any subtype not listed. Every other case gives "NoNetwork": no manager, no
        // active network, or a type that is neither. For example, an active Ethernet link is
        // neither TYPE_WIFI nor TYPE_MOBILE, so it falls through to "NoNetwork".
        TelephonyManager telephonyManager = (TelephonyManager) MainApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connMgr = getConnectivityManager();
        if (connMgr != null) {
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            // isConnectedOrConnecting also accepts a link that is still coming up, so a network
            // mid-handshake reports its type rather than "NoNetwork".
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS: //GPRS网络
                            return "GPRS";
                        case TelephonyManager.NETWORK_TYPE_EDGE: //EDGE网络
                            return "EDGE";
                        case TelephonyManager.NETWORK_TYPE_UMTS:// UMTS网络
                            return "UMTS";
                        case TelephonyManager.NETWORK_TYPE_CDMA://CDMA网络
                            return "CDMA";
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: //EVDO_0网络
                            return "EVDO_0";
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: //EVDO_A网络
                            return "EVDO_A";
                        case TelephonyManager.NETWORK_TYPE_HSDPA:  //HSDPA网络
                            return "HSDPA";
                        case TelephonyManager.NETWORK_TYPE_HSUPA://HSUPA网络
                            return "HSUPA";
                        case TelephonyManager.NETWORK_TYPE_HSPA://HSPA网络
                            return "HSPA";
                        case TelephonyManager.NETWORK_TYPE_IDEN://iDEN	IDEN
                            return "IDEN";
                        case TelephonyManager.NETWORK_TYPE_EVDO_B://EVDO_B
                            return "EVDOB";
                        case TelephonyManager.NETWORK_TYPE_LTE://LTE
                            return "LTE";
                        case TelephonyManager.NETWORK_TYPE_EHRPD: //EHRPD
                            return "EHRPD";
                        case TelephonyManager.NETWORK_TYPE_HSPAP: //HSPA+
                            return "HSDPA";
                        case TelephonyManager.NETWORK_TYPE_1xRTT: //RTT
                            return "RTT";
                        default:
                            return "MOBILE";
                    }
                }
            }
        }
        return "NoNetwork";
    }

    private static ConnectivityManager getConnectivityManager() {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        if (mConnMgr != null) {
            return mConnMgr;
        }
        // A null from getSystemService is passed back, and getNetworkType then skips to
        // "NoNetwork".
        Object service = MainApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (service == null) {
            return null;
        }
        return (ConnectivityManager) service;
    }

    /**
     * CustomInterceptor
     * 对应Okhttp，原样转发请求
     */
    public static class CustomInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl parameters = null;

            String token = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getString("token", "");
            request = chain.request();
            // The URL builder adds nothing, so the forwarded request keeps the incoming URL, and
            // chain.proceed returns the next stage's response unchanged.
            parameters = request.url().newBuilder()
                    .build();
            request = request.newBuilder().url(parameters).build();

            return chain.proceed(request);
        }
    }


    /**
     * 获取MAC地址
     *
     * @param context Context
     * @return String
     */
    public static String getMacAddress(Context context) {
        // 如果是6.0以下，直接通过wifimanager获取
        if (Build.VERSION.SDK_INT < 23) {
            // Tries up to three sources and stops at the first non-empty one. Below API level 23
            // it first asks WifiManager, then reads the first line of /sys/class/net/wlan0/address
            // through a cat process, then the eth0 address file. Failures are logged and the next
            // source is tried, and if every source fails the result is "".
            String macAddress0 = getMacAddress0(context);
            if (!TextUtils.isEmpty(macAddress0)) {
                return macAddress0;
            }
        }

        String line = "";
        String macSerial = "";
        try {
            Process process = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(streamReader);

            // line starts as "" so the loop body runs at least once. It ends at the first non-null
            // line, which is trimmed, or at end of output with macSerial still "".
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
            input.close();
            process.destroy();
        } catch (Exception ex) {
            android.util.Log.e("----->NetInfoManager", "getMacAddress:" + ex.toString());
        }

        if (macSerial == null || "".equals(macSerial)) {
            try {
                // The eth0 text is upper-cased and cut to 17 characters, which is six hex pairs
                // plus five colons, dropping a trailing newline. For example,
                // "aa:bb:cc:dd:ee:ff\n" (18 chars) becomes "AA:BB:CC:DD:EE:FF". Shorter text makes
                // substring throw, which is caught, and "" is returned. The wlan0 value keeps its
                // original case.
                return loadFileAsString("/sys/class/net/eth0/address")
                        .toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
            }
        }
        return macSerial;
    }


    /**
     * 根据wifi信息获取本地mac
     *
     * @param context Context
     * @return String
     */
    private static String getMacAddress0(Context context) {
        // Without ACCESS_WIFI_STATE this returns "" without touching WifiManager. A null manager
        // or connection info throws inside the try and also ends in "".
        if (isAccessWifiStateAuthorized(context)) {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = null;
            try {
                wifiInfo = wifiMgr.getConnectionInfo();
                return wifiInfo.getMacAddress();
            } catch (Exception e) {
                android.util.Log.e("----->NetInfoManager", "getMacAddress0:" + e.toString());
            }
        }
        return "";
    }

    /**
     * 检查当前权限是否可用
     *
     * @param context Context
     * @return true 可用; false不可用
     */
    private static boolean isAccessWifiStateAuthorized(Context context) {
        // checkCallingOrSelfPermission checks the grant of the caller or of this app itself. The
        // log line is written only on the granted branch.
        if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE")) {
            android.util.Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            return true;
        } else {
            return false;
        }
    }


    /**
     * Reads the whole file into memory. A missing file throws FileNotFoundException to the caller,
     * which getMacAddress catches.
     */
    private static String loadFileAsString(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    private static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        // read returns -1 only at end of stream, so the loop appends each chunk of up to 4096
        // chars. An 18-char file takes one read of 18 and then a read of -1.
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }


}
