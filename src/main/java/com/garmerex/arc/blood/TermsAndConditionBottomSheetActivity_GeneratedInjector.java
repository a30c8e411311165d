/*
 * Declares the Hilt entry point that injects fields into TermsAndConditionBottomSheetActivity.
 */
package com.garmerex.arc.blood;

public interface TermsAndConditionBottomSheetActivity_GeneratedInjector {
  void injectTermsAndConditionBottomSheetActivity(TermsAndConditionBottomSheetActivity termsAndConditionBottomSheetActivity);
}
