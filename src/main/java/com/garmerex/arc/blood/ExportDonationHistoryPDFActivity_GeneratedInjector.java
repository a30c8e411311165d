/*
 * Hilt entry point in the activity component through which ExportDonationHistoryPDFActivity
 * receives its injected manager fields.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ExportDonationHistoryPDFActivity_GeneratedInjector {
  void injectExportDonationHistoryPDFActivity(
      ExportDonationHistoryPDFActivity exportDonationHistoryPDFActivity);
}
