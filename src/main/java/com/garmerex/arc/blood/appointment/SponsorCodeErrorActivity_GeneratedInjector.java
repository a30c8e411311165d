/*
 * Hilt entry point in the activity component; its single method performs member injection on a
 * SponsorCodeErrorActivity instance.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SponsorCodeErrorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SponsorCodeErrorActivity_GeneratedInjector {
  void injectSponsorCodeErrorActivity(SponsorCodeErrorActivity activity);
}
