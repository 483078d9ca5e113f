/*
 * An OkHttp interceptor that rebuilds every outgoing request with four headers and then passes it
 * on. Each call reads the version name from PackageManager, asks ApiServiceSupport for the network
 * type, and reads "token" from the default SharedPreferences. Because header() replaces any value
 * of the same name, these four always override whatever the caller set.
 */
package com.torvoza.New.api;

import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.torvoza.New.MainApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上 header: 设备(FROM), 联网方式(APPNETWORK), App版本号(APPVERSION), token(ACCESSTOKEN)
 */
public class MyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String version = "";
        try {
            // If the package lookup fails, the stack trace is printed and the header falls back to
            // the empty version string.
            version = MainApplication.context.getPackageManager().getPackageInfo(MainApplication.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Request request = chain.request().newBuilder()
                .header("FROM", "android")
                .header("APPNETWORK", ApiServiceSupport.getNetworkType())
                .header("APPVERSION", version == null ? "" : version)
                .header("ACCESSTOKEN", PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getString("token", ""))
                .build();
        // The rebuilt request is what goes on down the chain, so later interceptors and the server
        // see the added headers.
        return chain.proceed(request);
    }
}
