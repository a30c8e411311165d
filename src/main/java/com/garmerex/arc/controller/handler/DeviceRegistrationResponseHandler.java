/*
 * Turns a device-registration reply into a Device and passes it to the attached Response.
 * onSuccess parses the JSON content into the device field. onFinish checks the HTTP status class
 * and, when no Response is attached, registers a listener that re-runs it. Otherwise it delivers
 * the device or the stored error, then drops its key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Device;

public class DeviceRegistrationResponseHandler extends ResponseHandler {

    private Device device;

    public Device getDevice() {
        return device;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        device = GsonHelper.getBuilder().fromJson(getContent(), Device.class);
    }

    @Override
    public void onFinish() {
        boolean err = false;
        // Integer division keys on the status class: 201 / 100 is 2, so any 2xx passes, while 404
        // gives 4 and marks an error.
        switch (getConnectionInfo().responseCode / 100) {
            case 2: break;
            default: err = true; break;
        }
        if (getResponse() == null) {
            setOnFragmentAttachedListener(new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response response) {
                    DeviceRegistrationResponseHandler.this.onFinish();
                }
            });
        } else {
            super.onFinish();
            if (!err && device != null) {
                getResponse().handleResponse(device, false, getResponseKey());
            } else if (device == null) {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
