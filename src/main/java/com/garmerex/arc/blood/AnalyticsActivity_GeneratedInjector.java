/*
 * Lets Hilt's activity component inject an AnalyticsActivity through the one method below. The
 * activity declares no @Inject fields, so there is nothing for it to set.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the activity component injects AnalyticsActivity.
 */
@OriginatingElement(
    topLevelClass = AnalyticsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AnalyticsActivity_GeneratedInjector {
  void injectAnalyticsActivity(AnalyticsActivity analyticsActivity);
}
