/*
 * Extracts loyalty points from the data object of a JSON reply and hands them to the attached
 * Response. onSuccess checks each level before reading. Content that is missing, is not an object,
 * or lacks an object-valued data member leaves points null instead of throwing. onFinish defers
 * until a Response is attached, then delivers the points on a 2xx status, or the stored error when
 * none were parsed. It then removes its key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.LoyaltyPoints;
import com.google.gson.JsonElement;

public class LoyaltyPointsResponseHandler extends ResponseHandler {

    private static final String DATA_KEY = "data";
    private LoyaltyPoints points = null;

    public LoyaltyPoints getPoints() {
        return points;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();

        final JsonElement rootElement = getContent();
        if (rootElement != null && rootElement.isJsonObject()) {
            final JsonElement dataElement = rootElement.getAsJsonObject().get(DATA_KEY);
            // A data member holding an array or a primitive is skipped; for example, {"data": []}
            // keeps points null.
            if (dataElement != null && dataElement.isJsonObject()) {
                points = GsonHelper.getBuilder().fromJson(dataElement, LoyaltyPoints.class);
            }
        }
    }

    @Override
    public void onFinish() {
        boolean err = false;
        switch (getConnectionInfo().responseCode / 100) {
            case 2: break;
            default: err = true; break;
        }
        if (getResponse() == null) {
            OnFragmentAttachedListener onFragmentAttachedListener = new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response response) {
                    LoyaltyPointsResponseHandler.this.onFinish();
                }
            };
            setOnFragmentAttachedListener(onFragmentAttachedListener);
        } else {
            super.onFinish();
            if (!err && points != null) {
                getResponse().handleResponse(points, false, getResponseKey());
            } else if (points == null) {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
