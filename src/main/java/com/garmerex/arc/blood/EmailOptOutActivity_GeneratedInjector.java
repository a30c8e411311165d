/*
 * Hilt entry point installed in the activity component, declaring the method through which
 * EmailOptOutActivity's @Inject fields get injected.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmailOptOutActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EmailOptOutActivity_GeneratedInjector
{
    void injectEmailOptOutActivity(EmailOptOutActivity EmailOptOutActivity);
}
