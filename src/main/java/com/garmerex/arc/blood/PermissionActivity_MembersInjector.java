/*
 * Fills PermissionActivity's two injected fields from a pair of providers. create stores the
 * providers, and injectMembers pulls one instance from each and writes it through the static
 * setters. Because the setters assign the fields directly, those fields must stay non-private and
 * inside this package.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.APIManager;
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
    "rawtypes"
})
public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private PermissionActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  // Each call fetches fresh values from both providers, the user manager first and then the API
  // manager.
  @Override
  public void injectMembers(PermissionActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static MembersInjector<PermissionActivity> create(
      Provider<UserManager> userManagerProvider, Provider<APIManager> apiManagerProvider) {
    return new PermissionActivity_MembersInjector(userManagerProvider, apiManagerProvider);
  }

  // The annotation records which field this setter writes; the setter is static, so it can be used
  // without an injector instance.
  @InjectedFieldSignature("com.garmerex.arc.blood.PermissionActivity.userManager")
  public static void injectUserManager(PermissionActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.PermissionActivity.apiManager")
  public static void injectApiManager(PermissionActivity instance, APIManager apiManager) {
    instance.apiManager = apiManager;
  }
}
