/*
 * Holds an analytics action with its screen and section and sends it through AnalyticsManager.
 * Lombok's @Data generates accessors, equals, hashCode, toString and a constructor taking the
 * three @NonNull fields, with that constructor and the setters rejecting null.
 */
package com.garmerex.arc.lib;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import lombok.Data;
import lombok.NonNull;

@Data
public class TrackAction {
    @NonNull
    private String action;
    @NonNull
    private String screen;
    @NonNull
    private String section;

    /**
     * Passes action, screen, section, then action again.
     */
    public void sendEvent(AnalyticsManager analyticsManager) {
        analyticsManager.sendTrackAction(action, this.screen, this.section, this.action);
    }
}
