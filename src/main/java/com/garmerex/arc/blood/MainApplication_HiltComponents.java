/*
 * Declares the Dagger component tree for the application and the modules that connect each parent
 * component to its children. SingletonC is the root. It installs the builder modules for
 * ActivityRetainedC and ServiceC. ActivityRetainedC in turn parents ActivityC and ViewModelC.
 * ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each builder
 * module binds a child's Builder to the matching Hilt builder type, so the parent can hand out
 * child components through its entry-point interfaces. Each component also implements injector
 * interfaces that give it one inject method per listed class, so a class is injected by the
 * component that extends that interface.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.blood.appointment.AppointmentConfirmActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.AppointmentConfirmedActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.AppointmentIneligibleErrorActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.AppointmentTimeslotListActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.ChangeDateActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.ChangeDonationTypeActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.ChangeLocationActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.ChangeTimeActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.NoAppointmentsAvailableActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.SponsorCodeErrorActivity_GeneratedInjector;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDriveMapResultsFragment_GeneratedInjector;
import com.garmerex.arc.blood.contentdrawer.BottomSheetContentDrawerActivity_GeneratedInjector;
import com.garmerex.arc.blood.donation.DonationHistoryActivity_GeneratedInjector;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity_GeneratedInjector;
import com.garmerex.arc.blood.fragment.StormSettingsFragment_GeneratedInjector;
import com.garmerex.arc.blood.journey.BloodJourneyActivity_GeneratedInjector;
import com.garmerex.arc.blood.journey.BloodJourneyListActivity_GeneratedInjector;
import com.garmerex.arc.blood.location.SearchLocationActivity_GeneratedInjector;
import com.garmerex.arc.blood.signup.SignupAgeInvalidActivity_GeneratedInjector;
import com.garmerex.arc.blood.signup.SignupWizardActivity_GeneratedInjector;
import com.garmerex.arc.lib.di.APIModule;
import com.garmerex.arc.lib.di.AppModule;
import com.garmerex.arc.lib.di.FragmentFactoryModule;
import com.garmerex.arc.lib.service.CartTimerReceiver_GeneratedInjector;
import com.garmerex.arc.lib.service.CrossedGeofenceReceiver_GeneratedInjector;
import com.garmerex.arc.lib.service.MessagingService_GeneratedInjector;
import com.garmerex.arc.lib.service.UpdateGeofencesReceiver_GeneratedInjector;
import com.garmerex.arc.view.holder.InjectableViewHolderFactory;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class MainApplication_HiltComponents {
  /**
   * The private constructor keeps this class from being instantiated; it only groups the nested
   * component and module types.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Naming FragmentC under subcomponents makes it a child of whichever component installs this
   * module, which is ActivityC. FragmentC can then resolve any binding the activity and its
   * ancestors provide.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Exposes the Dagger builder under the library's FragmentComponentBuilder type, so requests
     * for that type receive this builder. ActivityC's FragmentComponentBuilderEntryPoint depends
     * on this binding.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by FragmentC, so views built through this component see fragment-level bindings as
   * well as all of the fragment's ancestors.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC; ViewC sits beside FragmentC, so plain views get activity bindings but
   * no fragment ones.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by the root SingletonC, so services get application-wide bindings only.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC. View models can therefore share
   * retained-scoped bindings but cannot reach objects bound to a single activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, which makes each ActivityC a child of the retained component
   * for that activity.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, placing the retained component directly under the application root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * A leaf component with no modules of its own, so everything it provides comes from FragmentC
   * and that component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC. It injects the two listed fragments and offers entry points for the
   * fragment's default view-model factories and for building ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AppointmentDriveMapResultsFragment_GeneratedInjector,
      StormSettingsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A leaf component under ActivityC with no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. Its modules add activity-level bindings, the default view-model
   * factory setup, and the builders for FragmentC and ViewC. Each listed activity injector adds
   * one inject method, so an activity must appear here to be injected. Several injector types
   * carry no import and therefore resolve within this package.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AnalyticsActivity_GeneratedInjector,
      AuthenticationNeededActivity_GeneratedInjector,
      BadgeCardActivity_GeneratedInjector,
      BiometricPermissionActivity_GeneratedInjector,
      ChangePasswordActivity_GeneratedInjector,
      ContentActivity_GeneratedInjector,
      DefaultFragmentFactoryBaseActivity.DefaultFragmentFactoryEntryPoint,
      DeleteAccountActivity_GeneratedInjector,
      DevicesActivity_GeneratedInjector,
      DiagnosticsActivity_GeneratedInjector,
      DonorCardActivity_GeneratedInjector,
      EditProfileActivity_GeneratedInjector,
      EmailOptOutActivity_GeneratedInjector,
      ExportDonationHistoryPDFActivity_GeneratedInjector,
      GeofencingMapActivity_GeneratedInjector,
      LandingActivity_GeneratedInjector,
      LeaderboardTopActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ManageAppointmentActivity_GeneratedInjector,
      ManageAppointmentListActivity_GeneratedInjector,
      NoInternetActivity_GeneratedInjector,
      NoteActivity_GeneratedInjector,
      NotesListActivity_GeneratedInjector,
      NotificationCentreActivity_GeneratedInjector,
      NotificationSettingsActivity_GeneratedInjector,
      NotificationTesterActivity_GeneratedInjector,
      PasswordResetActivity_GeneratedInjector,
      PermissionActivity_GeneratedInjector,
      PreferredLanguageActivity_GeneratedInjector,
      PromotionActivity_GeneratedInjector,
      PushNotificationsActivity_GeneratedInjector,
      RapidPassActivity_GeneratedInjector,
      RapidPassCardActivity_GeneratedInjector,
      RefineToastTimeActivity_GeneratedInjector,
      SelfieActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      SiebelDownActivity_GeneratedInjector,
      StormSettingsActivity_GeneratedInjector,
      TeamDetailsActivity_GeneratedInjector,
      TeamSearchActivity_GeneratedInjector,
      TermsAndConditionBottomSheetActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      WhatsNewActivity_GeneratedInjector,
      AppointmentConfirmActivity_GeneratedInjector,
      AppointmentConfirmedActivity_GeneratedInjector,
      AppointmentDriveResultsActivity_GeneratedInjector,
      AppointmentIneligibleErrorActivity_GeneratedInjector,
      AppointmentTimeslotListActivity_GeneratedInjector,
      AppointmentWizardActivity_GeneratedInjector,
      ChangeDateActivity_GeneratedInjector,
      ChangeDonationTypeActivity_GeneratedInjector,
      ChangeLocationActivity_GeneratedInjector,
      ChangeTimeActivity_GeneratedInjector,
      NoAppointmentsAvailableActivity_GeneratedInjector,
      SponsorCodeErrorActivity_GeneratedInjector,
      BottomSheetContentDrawerActivity_GeneratedInjector,
      DonationHistoryActivity_GeneratedInjector,
      DonationHistoryListActivity_GeneratedInjector,
      BloodJourneyActivity_GeneratedInjector,
      BloodJourneyListActivity_GeneratedInjector,
      SearchLocationActivity_GeneratedInjector,
      SignupAgeInvalidActivity_GeneratedInjector,
      SignupWizardActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule binds this interface to ActivityComponentBuilder, and
    // ActivityComponentBuilderEntryPoint on ActivityRetainedC exposes it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. Its module contributes the view-model factory bindings, and
   * ViewModelFactoriesEntryPoint exposes them to factory code outside the component.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of SingletonC. MessagingService is the only class this component injects.
   */
  @Subcomponent
  public abstract static class ServiceC implements MessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component, holding the API, app, application-context and fragment-factory modules plus
   * the child builder modules. It carries both the jakarta and the javax Singleton annotations, so
   * bindings scoped with either one belong here and are created once per root instance. The three
   * receivers and MainApplication are injected directly at this level, since there is no receiver
   * component in the tree.
   */
  @Component(
      modules = {
          APIModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          FragmentFactoryModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements HiltWrapper_BootActivity_BootActivityEntryPoint,
      MainApplication.ApplicationEntryPoint,
      MainApplication_GeneratedInjector,
      CartTimerReceiver_GeneratedInjector,
      CrossedGeofenceReceiver_GeneratedInjector,
      UpdateGeofencesReceiver_GeneratedInjector,
      InjectableViewHolderFactory.ViewHolderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
