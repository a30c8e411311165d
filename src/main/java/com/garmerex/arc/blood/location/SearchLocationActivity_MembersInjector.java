/*
 * Dagger-generated member injector that fills SearchLocationActivity's userManager field. create
 * wraps a UserManager provider, and each injectMembers call takes one value from that provider and
 * writes it through injectUserManager.
 */
package com.garmerex.arc.blood.location;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "WeakerAccess",
    "deprecation"
})
public final class SearchLocationActivity_MembersInjector implements MembersInjector<SearchLocationActivity> {
  // Queried once per injectMembers call.
  private final Provider<UserManager> userManagerProvider;

  private SearchLocationActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(SearchLocationActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<SearchLocationActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new SearchLocationActivity_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.location.SearchLocationActivity.userManager")
  public static void injectUserManager(SearchLocationActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
