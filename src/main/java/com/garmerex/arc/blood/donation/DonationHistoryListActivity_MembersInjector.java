/*
 * Copies a UserManager from its provider into DonationHistoryListActivity's userManager field.
 * create wraps the provider in a new injector, and injectMembers fetches a value from the provider
 * on each call and passes it to the static injectUserManager. That static method can also be
 * called directly to set the field on any instance.
 */
package com.garmerex.arc.blood.donation;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DonationHistoryListActivity_MembersInjector implements MembersInjector<DonationHistoryListActivity> {
  private final Provider<UserManager> userManagerProvider;

  private DonationHistoryListActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(DonationHistoryListActivity instance) {
    // A new value is requested from the provider on every injection, so whether instances share
    // one manager depends on the provider's scope.
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<DonationHistoryListActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new DonationHistoryListActivity_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.donation.DonationHistoryListActivity.userManager")
  public static void injectUserManager(DonationHistoryListActivity instance,
      UserManager userManager) {
    // Writes the protected field directly, which works because this class is in the activity's
    // package.
    instance.userManager = userManager;
  }
}
