/*
 * Fetches the user's donation history. It registers a response listener under the fixed route with
 * the shared ResponseManager, then asks APIManager to load the data into the same handler. Success
 * and failure both arrive through one callback: on success the list is passed with a null error,
 * and on failure a null list is passed with the error.
 */
package com.garmerex.arc.lib.util;

import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserDonationsResponseHandler;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Donation;

import java.util.ArrayList;
import java.util.List;

public class DonationHistory {
    private static final String ROUTE = "donation_history";

    public static void fetch(APIManager apiManager, DonationHistoryCallback callback) {
        UserDonationsResponseHandler handler = new UserDonationsResponseHandler();

        ResponseManager.getInstance().addResponse(ROUTE, handler, new Response<ArrayList<Donation>>() {
            @Override
            public void handleResponse(ArrayList<Donation> response, boolean fromAPI, String key) {
                callback.onAPIResponse(response, null);
            }

            @Override
            public void handleError(ResponseError error) {
                callback.onAPIResponse(null, error);
            }
        });

        apiManager.getUserDonationHistory(handler);
    }

    public interface DonationHistoryCallback {
        void onAPIResponse(List<Donation> staleDonations, ResponseError error);
    }
}
