/*
 * Wraps the list of cloud box entries in the shape that AddCloudBoxDeviceActivity reads and writes
 * as JSON in preferences.
 */
package com.torvoza.New.Model;

import java.util.List;

public class CloudBoxInfo {


    public List<CloudBoxItem> list;

    public List<CloudBoxItem> getList() {
        return list;
    }

    public void setList(List<CloudBoxItem> list) {
        this.list = list;
    }
}
