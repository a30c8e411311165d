/*
 * Receives either a typed result with a cache flag and key, or an error.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.data.error.ResponseError;

public interface Response<T> {

    void handleResponse(T content, boolean cached, String key);
    void handleError(ResponseError error);
}
