/*
 * Base type for failed requests: each subclass supplies the text shown to the user, while the base
 * carries optional connection details and a client error body. Both fields stay null until a
 * caller sets them. ClientError holds a numeric code, a message and a nested DataError, and
 * resolves the most specific code string available.
 */
package com.garmerex.arc.data.error;

import javax.annotation.Nullable;

import lombok.Data;
import net.callumtaylor.asynchttp.obj.ConnectionInfo;

public abstract class ResponseError {
    protected ConnectionInfo connectionInfo;
    protected ClientError clientError;

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(final ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public ClientError getClientError() {
        return clientError;
    }

    public void setClientError(final ClientError clientError) {
        this.clientError = clientError;
    }

    /**
     * Subclasses return fixed or localised text, and some return no text at all.
     */
    public abstract String getDisplayMessage();

    @Data
    public static class ClientError {
        protected int code;
        protected String message;
        protected DataError data;

        @Nullable
        public String getDataOrFallbackCode() {
            // A null data block or a null data code triggers the
            // fallback, e.g. code 401 gives "401".
            String code = getData() != null ? getData().getCode() : null;
            if (code == null) {
                return String.valueOf(getCode());
            }

            return code;
        }
    }

    @Data
    public static class DataError {
        protected String type;
        protected String code;
        protected String fallback;
    }
}
