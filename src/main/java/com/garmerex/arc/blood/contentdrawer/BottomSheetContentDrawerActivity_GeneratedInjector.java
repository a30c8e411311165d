/*
 * Hilt entry point, installed in the activity component, through which
 * BottomSheetContentDrawerActivity receives its field injection via
 * injectBottomSheetContentDrawerActivity.
 */
package com.garmerex.arc.blood.contentdrawer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = BottomSheetContentDrawerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BottomSheetContentDrawerActivity_GeneratedInjector {
  void injectBottomSheetContentDrawerActivity(BottomSheetContentDrawerActivity bottomSheetContentDrawerActivity);
}
