// Stand-in for Huawei's AppGallery install referrer API (not served): the referrer that a
// connected client reads. InstallReferrerClient never connects here, so none is made.
package com.huawei.hms.ads.installreferrer.api;

public class ReferrerDetails {

    public String getInstallReferrer() {
        return null;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }
}
