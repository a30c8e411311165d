/*
 * Declares the single hook that injects a SignupAgeInvalidActivity's dependencies.
 */
package com.garmerex.arc.blood.signup;

public interface SignupAgeInvalidActivity_GeneratedInjector {
  void injectSignupAgeInvalidActivity(SignupAgeInvalidActivity signupAgeInvalidActivity);
}
