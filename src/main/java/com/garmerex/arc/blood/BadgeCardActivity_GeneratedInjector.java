package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the activity component injects BadgeCardActivity; the activity has
 * no injected fields.
 */
@OriginatingElement(
    topLevelClass = BadgeCardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BadgeCardActivity_GeneratedInjector {
  /**
   * The activity component calls this to inject the activity, which has no injected fields to set.
   */
  void injectBadgeCardActivity(BadgeCardActivity badgeCardActivity);
}
