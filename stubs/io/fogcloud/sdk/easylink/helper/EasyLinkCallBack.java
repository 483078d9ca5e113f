// Stand-in for the EasyLink provisioning SDK io.fogcloud.sdk.easylink (a vendor library no registry
// serves): the outcome of a provisioning run.
package io.fogcloud.sdk.easylink.helper;

public interface EasyLinkCallBack {

    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
