// Stand-in for the EasyLink provisioning SDK io.fogcloud.sdk.easylink (a vendor library no registry
// serves). Provisioning hands the Wi-Fi network to a printer over the air, which needs a device, so
// this is a plain stand-in: the printer "joins" at once and reports its address on this machine,
// the stand-in Wi-Fi printer's (system property standin.wifiprinter.host, default 127.0.0.1), as
// the JSON {"IP": ...} on a worker thread. Without a network name it fails, as no printer could join.
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.text.TextUtils;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import org.json.JSONObject;

public class EasylinkP2P {

    public EasylinkP2P(Context context) {
    }

    public void startEasyLink(final EasyLinkParams params, final EasyLinkCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.ssid)) {
                    callBack.onFailure(-1, "no ssid");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("IP", System.getProperty("standin.wifiprinter.host", "127.0.0.1"));
                    callBack.onSuccess(0, json.toString());
                } catch (Exception e) {
                    callBack.onFailure(-1, e.toString());
                }
            }
        }, "EasyLink").start();
    }

    public void stopEasyLink(EasyLinkCallBack callBack) {
        callBack.onSuccess(0, "stop");
    }
}
