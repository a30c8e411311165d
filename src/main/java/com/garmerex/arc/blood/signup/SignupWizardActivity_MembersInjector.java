/*
 * Fills the userManager field of a SignupWizardActivity. The factory create wraps a provider, and
 * injectMembers asks that provider for a UserManager and passes it to the static
 * injectUserManager, which assigns the protected field directly. This must run before onCreate
 * reads userManager.
 */
package com.garmerex.arc.blood.signup;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SignupWizardActivity_MembersInjector implements MembersInjector<SignupWizardActivity> {
  private final Provider<UserManager> userManagerProvider;

  private SignupWizardActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(SignupWizardActivity instance) {
    // A new provider lookup happens on every injection, so sharing one manager depends on the
    // provider's scope.
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<SignupWizardActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new SignupWizardActivity_MembersInjector(userManagerProvider);
  }

  public static void injectUserManager(SignupWizardActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
