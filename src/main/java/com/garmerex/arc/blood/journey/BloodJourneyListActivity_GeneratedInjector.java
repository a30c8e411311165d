/*
 * Declares the one method through which a BloodJourneyListActivity receives its injected members.
 */
package com.garmerex.arc.blood.journey;

public interface BloodJourneyListActivity_GeneratedInjector {
    void injectBloodJourneyListActivity(BloodJourneyListActivity bloodJourneyListActivity);
}
