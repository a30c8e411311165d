/*
 * Parses the chart configuration returned by the server into a ChartConfig and passes it to the
 * attached Response, or passes the inherited error when parsing produced nothing, then removes
 * itself from ResponseManager. When onFinish runs before any Response is attached, it registers an
 * attach listener that repeats onFinish.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.health.ChartConfig;
import com.google.gson.reflect.TypeToken;

public class ChartConfigResponseHandler extends ResponseHandler {

    private ChartConfig chartColors;

    /**
     * Handle connection success by parsing the returned data
     */
    @Override
    public void onSuccess() {
        super.onSuccess();

        if (getContent() != null) {
            // The TypeToken names a plain non-generic class, so it works the same as passing
            // ChartConfig.class.
            chartColors = GsonHelper.getBuilder()
                .fromJson(getContent(), new TypeToken<ChartConfig>() {
                }.getType());
        }
    }

    @Override
    public void onFinish() {
        // A result needs both a 2xx status and a non-null chartColors.
        boolean fail = getConnectionInfo().responseCode / 100 != 2;

        if (getResponse() == null) {
            setOnFragmentAttachedListener(new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response fragment) {
                    onFinish();
                }
            });
        } else {
            super.onFinish();

            // Attach to response and send us back our original component
            if (!fail && chartColors != null) {
                getResponse().handleResponse(chartColors, false, getResponseKey());
            } else if (chartColors == null) {
                getResponse().handleError(error);
            }

            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }

}
