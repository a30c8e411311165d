/*
 * Hilt component method that performs field injection into ChangePasswordActivity.
 */
package com.garmerex.arc.blood;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
