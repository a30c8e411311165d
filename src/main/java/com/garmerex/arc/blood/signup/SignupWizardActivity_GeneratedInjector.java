/*
 * Declares the single hook that injects a SignupWizardActivity's dependencies.
 */
package com.garmerex.arc.blood.signup;

public interface SignupWizardActivity_GeneratedInjector {
  void injectSignupWizardActivity(SignupWizardActivity signupWizardActivity);
}
