// Stand-in for Huawei's AppGallery install referrer API (not served), which the Branch library
// calls when a session starts: the listener the client reports its connection to.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
