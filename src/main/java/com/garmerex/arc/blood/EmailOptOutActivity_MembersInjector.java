/*
 * Dagger members injector for EmailOptOutActivity. It keeps one provider, and injectMembers takes
 * an instance from it and assigns the analyticsManager field through the static
 * injectAnalyticsManager method.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AnalyticsManager;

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
public final class EmailOptOutActivity_MembersInjector implements MembersInjector<EmailOptOutActivity>
{
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private EmailOptOutActivity_MembersInjector(
        Provider<AnalyticsManager> analyticsManagerProvider)
    {
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public void injectMembers(EmailOptOutActivity instance)
    {
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    // Factory used in place of the private constructor. The provider is only called when
    // injectMembers runs.
    public static MembersInjector<EmailOptOutActivity> create(
        Provider<AnalyticsManager> analyticsManagerProvider)
    {
        return new EmailOptOutActivity_MembersInjector(analyticsManagerProvider);
    }

    // Direct field assignment requires the field to stay non-private and the injector to stay in
    // the activity's package.
    @InjectedFieldSignature("com.garmerex.arc.blood.EmailOptOutActivity.analyticsManager")
    public static void injectAnalyticsManager(EmailOptOutActivity instance,
                                              AnalyticsManager analyticsManager)
    {
        instance.analyticsManager = analyticsManager;
    }
}
