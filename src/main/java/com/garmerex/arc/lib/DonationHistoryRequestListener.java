/*
 * Callback interface for a donation history request: a start notice, then either the list of
 * donations or a ResponseError.
 */
package com.garmerex.arc.lib;

import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.model.models.Donation;

import java.util.ArrayList;

public interface DonationHistoryRequestListener
{
    void onRequestStarted();

    void onRequestFinished(ArrayList<Donation> response);

    void onRequestFailed(ResponseError responseError);
}
