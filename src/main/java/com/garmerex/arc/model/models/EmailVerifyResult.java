/*
 * Carries a verification response message and its time-to-live value.
 */
package com.garmerex.arc.model.models;

import lombok.Data;

@Data
public class EmailVerifyResult {
    String message;
    int timeToLive;
}
