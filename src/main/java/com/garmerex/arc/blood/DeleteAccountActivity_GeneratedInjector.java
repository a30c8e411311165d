/*
 * Hilt component method that performs field injection into DeleteAccountActivity.
 */
package com.garmerex.arc.blood;

public interface DeleteAccountActivity_GeneratedInjector {
  void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
