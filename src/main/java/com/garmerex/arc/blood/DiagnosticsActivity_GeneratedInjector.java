/*
 * Hilt component method that performs field injection into DiagnosticsActivity.
 */
package com.garmerex.arc.blood;

public interface DiagnosticsActivity_GeneratedInjector {
  void injectDiagnosticsActivity(DiagnosticsActivity diagnosticsActivity);
}
