/*
 * Assigns LandingActivity's injected UserManager. create wraps the provider, and injectMembers
 * pulls a value from it at injection time. The static setter then writes the protected field, and
 * other code in the package can also call that setter directly.
 */
package com.garmerex.arc.blood;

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
    "KotlinInternalInJava",
    "cast"
})
public final class LandingActivity_MembersInjector implements MembersInjector<LandingActivity> {
  private final Provider<UserManager> userManagerProvider;

  private LandingActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(LandingActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<LandingActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new LandingActivity_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.LandingActivity.userManager")
  public static void injectUserManager(LandingActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
