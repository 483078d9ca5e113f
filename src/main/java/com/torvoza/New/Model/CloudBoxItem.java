package com.torvoza.New.Model;

import android.text.TextUtils;

/**
 * One saved cloud print box (protocol, id, key and the time it was added); kept as JSON inside
 * CloudBoxInfo.list. id and key are the deviceId and deviceKey the cloud print service asks for.
 */
public class CloudBoxItem {

    public String id;
    public String key;
    public String protocol;
    public String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A box can be used once both its id and its key are known.
     */
    public boolean isValidData() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(key);
    }
}
