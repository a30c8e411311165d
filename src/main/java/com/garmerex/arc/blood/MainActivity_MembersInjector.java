/*
 * Fills MainActivity's two injected manager fields from two providers. injectMembers asks each
 * provider for a value and hands it to a static setter that writes the field directly.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AchievementManager> achievementManagerProvider;

  // Private, so instances come only from create.
  private MainActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AchievementManager> achievementManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.achievementManagerProvider = achievementManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call takes a new get() from both providers; whether that yields a shared instance
    // depends on the providers' bindings.
    injectUserManager(instance, userManagerProvider.get());
    injectAchievementManager(instance, achievementManagerProvider.get());
  }

  public static MembersInjector<MainActivity> create(Provider<UserManager> userManagerProvider,
      Provider<AchievementManager> achievementManagerProvider) {
    return new MainActivity_MembersInjector(userManagerProvider, achievementManagerProvider);
  }

  // The static setters write the protected fields directly, which works because this class is in
  // the same package as MainActivity.
  @InjectedFieldSignature("com.garmerex.arc.blood.MainActivity.userManager")
  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.MainActivity.achievementManager")
  public static void injectAchievementManager(MainActivity instance,
      AchievementManager achievementManager) {
    instance.achievementManager = achievementManager;
  }
}
