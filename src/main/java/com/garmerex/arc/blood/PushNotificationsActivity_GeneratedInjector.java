/*
 * Declares a Hilt entry point installed in the activity component, whose only method lets that
 * component inject PushNotificationsActivity's @Inject members.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PushNotificationsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PushNotificationsActivity_GeneratedInjector {
  void injectPushNotificationsActivity(PushNotificationsActivity pushNotificationsActivity);
}
