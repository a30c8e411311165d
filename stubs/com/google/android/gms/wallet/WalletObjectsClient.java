// Stand-in for Google Play services' WalletObjectsClient (play-services-wallet, not served): there
// is no wallet service here, so saving a pass fails with API_NOT_CONNECTED.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class WalletObjectsClient {

    WalletObjectsClient() {
    }

    /**
     * Always fails here; the real client sends the request.
     */
    public Task<Void> createWalletObjects(CreateWalletObjectsRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "No wallet service on this device")));
    }
}
