/*
 * Declares the one method through which a BloodJourneyActivity receives its injected members.
 */
package com.garmerex.arc.blood.journey;

public interface BloodJourneyActivity_GeneratedInjector {
    void injectBloodJourneyActivity(BloodJourneyActivity bloodJourneyActivity);
}
