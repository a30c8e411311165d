/*
 * Hilt entry point installed in the activity component, declaring the method through which
 * DonorCardActivity's @Inject fields get injected.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DonorCardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DonorCardActivity_GeneratedInjector
{
    void injectDonorCardActivity(DonorCardActivity DonorCardActivity);
}
