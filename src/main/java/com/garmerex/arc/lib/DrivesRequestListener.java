/*
 * Callback contract for a drive search: started, failed with an error, finished with a list of
 * drives, and a single best-match drive.
 */
package com.garmerex.arc.lib;

import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.model.models.Drive;

import java.util.ArrayList;

public interface DrivesRequestListener {

    void onRequestFailed(ResponseError responseError);
    void onRequestStarted();
    void onRequestFinished(ArrayList<Drive> drives);
    void onBestMatchFound(Drive drive);

}
