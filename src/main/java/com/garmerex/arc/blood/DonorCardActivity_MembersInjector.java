/*
 * Dagger members injector that fills DonorCardActivity's two @Inject fields. It holds one provider
 * per field. injectMembers asks each provider for an instance and assigns it through the matching
 * static method, the user manager first and then the analytics manager.
 */
package com.garmerex.arc.blood;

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
    "KotlinInternalInJava"
})
public final class DonorCardActivity_MembersInjector implements MembersInjector<DonorCardActivity>
{
    private final Provider<UserManager> userManagerProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private DonorCardActivity_MembersInjector(Provider<UserManager> userManagerProvider,
                                              Provider<AnalyticsManager> analyticsManagerProvider)
    {
        this.userManagerProvider = userManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public void injectMembers(DonorCardActivity instance)
    {
        // Each get call happens at injection time, so the activity receives whatever instance the
        // provider supplies at that moment.
        injectUserManager(instance, userManagerProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    // Factory used in place of the private constructor. It stores the providers but does not call
    // them.
    public static MembersInjector<DonorCardActivity> create(
        Provider<UserManager> userManagerProvider,
        Provider<AnalyticsManager> analyticsManagerProvider)
    {
        return new DonorCardActivity_MembersInjector(userManagerProvider, analyticsManagerProvider);
    }

    // Assigns the field directly. This works only because the field is not private and the
    // injector shares the activity's package, so making the field private would break injection.
    @InjectedFieldSignature("com.garmerex.arc.blood.DonorCardActivity.userManager")
    public static void injectUserManager(DonorCardActivity instance, UserManager userManager)
    {
        instance.userManager = userManager;
    }

    @InjectedFieldSignature("com.garmerex.arc.blood.DonorCardActivity.analyticsManager")
    public static void injectAnalyticsManager(DonorCardActivity instance,
                                              AnalyticsManager analyticsManager)
    {
        // The analytics field follows the same direct-assignment rule as the user manager field.
        instance.analyticsManager = analyticsManager;
    }
}
