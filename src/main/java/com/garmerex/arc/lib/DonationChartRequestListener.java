/*
 * Callback interface for donation chart requests, with a start notice, separate result callbacks
 * and a failure callback.
 */
package com.garmerex.arc.lib;

import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.model.models.health.ChartConfig;
import com.garmerex.arc.model.models.health.ChartData;

public interface DonationChartRequestListener
{
    void onRequestStarted();

    void onChartRequestFinished(ChartData chartData);

    /**
     * Delivers the chart configuration, separately from the chart data.
     */
    void onChartConfigRequestFinished(ChartConfig config);

    void onRequestFailed(ResponseError responseError);
}
