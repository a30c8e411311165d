/*
 * Lists the email verification states with the wire strings Gson maps them from, and decides
 * whether a verification banner is needed.
 */
package com.garmerex.arc.model.models;

import com.google.gson.annotations.SerializedName;

public enum  EmailVerificationState {

   @SerializedName("not_verified") NOT_VERIFIED("not_verified"),
   @SerializedName("verified") VERIFIED("verified"),
   @SerializedName("pending_verification") PENDING_VERIFICATION("pending_verification"),
   @SerializedName("verified_cooldown") VERIFIED_COOLDOWN("verified_cooldown"),
   @SerializedName("not_verified_cooldown") NOT_VERIFIED_COOLDOWN("not_verified_cooldown"),
   @SerializedName("pending_cooldown") PENDING_COOLDOWN("pending_cooldown"),
   @SerializedName("error") ERROR("error");

    private String state;
    EmailVerificationState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Verified, verified-cooldown and error need no banner; the other four states, the unverified
     * and pending ones with and without cooldown, do.
     */
    public boolean isEmailVerificationBannerRequired() {
        return this != VERIFIED && this != VERIFIED_COOLDOWN && this != ERROR;
    }
}
