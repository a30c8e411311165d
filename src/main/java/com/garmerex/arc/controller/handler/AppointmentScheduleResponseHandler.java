/*
 * Handles the reply to an appointment booking. onSuccess pulls the id string out of the JSON body,
 * and onFinish delivers that id, or an error, to the attached Response and then drops the handler
 * from ResponseManager. A 400 reply with no id becomes an IneligibleAppointmentError carrying the
 * body's client error details. Other failures without an id pass on the inherited error. Delivery
 * waits for a Response to attach by re-running onFinish from the attach listener.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.data.error.IneligibleAppointmentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.storm.util.lib.debug.Debug;

/**
 * Appointment schedule response handler
 */
public class AppointmentScheduleResponseHandler extends ResponseHandler {
    /********************
     * Data
     ********************/
    private String appointmentId;

    /********************
     * Methods
     ********************/

    /**
     * Handle connection success by parsing the returned data
     */
    @Override
    public void onSuccess()
    {
        super.onSuccess();

        if (getContent() != null)
        {
            try
            {
                // A non-object body or a missing id field throws here. The exception is logged and
                // appointmentId stays null, which onFinish treats as an error.
                appointmentId = getContent().getAsJsonObject().get("id").getAsString();
            }
            catch (Exception e)
            {
                Debug.out(e);
            }
        }
    }

    /**
     * Handle connection finished, send broadcast to inform listeners
     */
    @Override
    public void onFinish() {
        // A status outside 200–299 is a failure; for example, 400 / 100 is 4.
        boolean fail = getConnectionInfo().responseCode / 100 != 2;

        if (getResponse() == null) {
            setOnFragmentAttachedListener(new ResponseHandler.OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response fragment) {
                    onFinish();
                }
            });
        } else {
            super.onFinish();

            if (!fail && appointmentId != null) {
                getResponse().handleResponse(appointmentId, false, getResponseKey());
            } else if (appointmentId == null) {
                //Check if Unavailable Slot
                if (getConnectionInfo().responseCode == 400) {
                    // A 400 with no id is reported as an ineligible appointment rather than the
                    // generic error.
                    ResponseError error = new IneligibleAppointmentError();
                    // If the body lacks the "client error" key or fails to parse, the error is
                    // still delivered, only without client details.
                    try {
                        error.setClientError(GsonHelper.getBuilder().fromJson(getContent().getAsJsonObject()
                                        .get("client error"),
                                ResponseError.ClientError.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getResponse().handleError(error);

                } else {
                    getResponse().handleError(error);
                }
            }

            // Runs only on the pass that has a Response, after the result or error has gone out.
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }

}
