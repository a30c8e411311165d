/*
 * Fills the three injected fields of ExportDonationHistoryPDFActivity from providers. create wraps
 * one provider per manager. injectMembers pulls a value from each provider at injection time and
 * passes it to that field's static setter, in the order user, analytics, API manager. The setters
 * can write the protected fields directly because this class is in the activity's package.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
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
public final class ExportDonationHistoryPDFActivity_MembersInjector implements MembersInjector<ExportDonationHistoryPDFActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private ExportDonationHistoryPDFActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public void injectMembers(ExportDonationHistoryPDFActivity instance) {
    // Each provider is queried once per call, so the activity keeps whichever instance the
    // provider returns at that moment; any sharing between activities depends on the provider's
    // scoping.
    injectUserManager(instance, userManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static MembersInjector<ExportDonationHistoryPDFActivity> create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new ExportDonationHistoryPDFActivity_MembersInjector(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  // The annotation names the fully qualified field this setter assigns. Other code in the package
  // can also call the setter to place a manager directly.
  @InjectedFieldSignature("com.garmerex.arc.blood.ExportDonationHistoryPDFActivity.userManager")
  public static void injectUserManager(ExportDonationHistoryPDFActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.ExportDonationHistoryPDFActivity.analyticsManager")
  public static void injectAnalyticsManager(ExportDonationHistoryPDFActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.ExportDonationHistoryPDFActivity.apiManager")
  public static void injectApiManager(ExportDonationHistoryPDFActivity instance,
      APIManager apiManager) {
    instance.apiManager = apiManager;
  }
}
