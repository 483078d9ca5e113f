// Stand-in for the EasyLink provisioning SDK io.fogcloud.sdk.easylink (a vendor library no registry
// serves): what the phone sends to the printer.
package io.fogcloud.sdk.easylink.helper;

public class EasyLinkParams {

    public String ssid;
    public String password;
    public int sleeptime;
    public int runSecond;
}
