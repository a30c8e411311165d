/*
 * Wires the app's object graph for Hilt. A Builder takes three modules and makes one
 * application-wide SingletonCImpl. From it, builders create child components for retained activity
 * state, activities, fragments, views, view models and services, and each child builder passes its
 * parents' references down and needs one Android object before build(). Application-wide managers
 * are made on first use through a numbered SwitchingProvider and cached by DoubleCheck, and
 * DelegateFactory placeholders break two construction cycles. Fragments are rebuilt on every
 * request and exposed as a class-keyed map inside DefaultFragmentFactory, while inject methods
 * copy singletons into the fields of activities, services and receivers that the platform has
 * already created.
 */
package com.garmerex.arc.blood;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garmerex.arc.blood.appointment.AppointmentConfirmActivity;
import com.garmerex.arc.blood.appointment.AppointmentConfirmActivity_MembersInjector;
import com.garmerex.arc.blood.appointment.AppointmentConfirmedActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity_MembersInjector;
import com.garmerex.arc.blood.appointment.AppointmentIneligibleErrorActivity;
import com.garmerex.arc.blood.appointment.AppointmentTimeslotListActivity;
import com.garmerex.arc.blood.appointment.AppointmentTimeslotListActivity_MembersInjector;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity_MembersInjector;
import com.garmerex.arc.blood.appointment.ChangeDateActivity;
import com.garmerex.arc.blood.appointment.ChangeDonationTypeActivity;
import com.garmerex.arc.blood.appointment.ChangeLocationActivity;
import com.garmerex.arc.blood.appointment.ChangeTimeActivity;
import com.garmerex.arc.blood.appointment.NoAppointmentsAvailableActivity;
import com.garmerex.arc.blood.appointment.NoAppointmentsAvailableActivity_MembersInjector;
import com.garmerex.arc.blood.appointment.SponsorCodeErrorActivity;
import com.garmerex.arc.blood.appointment.SponsorCodeErrorActivity_MembersInjector;
import com.garmerex.arc.blood.appointment.fragment.AppointmentConfirmFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentConfirmedFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDayFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDriveListResultsFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDriveMapResultsFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentIneligibleErrorFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentLocationFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentReschedulingFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTimeFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTimeslotListFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTypeFragment;
import com.garmerex.arc.blood.contentdrawer.BottomSheetContentDrawerActivity;
import com.garmerex.arc.blood.contentdrawer.BottomSheetContentDrawerActivity_MembersInjector;
import com.garmerex.arc.blood.donation.DonationHistoryActivity;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity_MembersInjector;
import com.garmerex.arc.blood.donation.fragment.DonationHistoryFragment;
import com.garmerex.arc.blood.donation.fragment.DonationHistoryListFragment;
import com.garmerex.arc.blood.fragment.AppointmentDriveResultsPager;
import com.garmerex.arc.blood.fragment.BadgeCardFragment;
import com.garmerex.arc.blood.fragment.BadgesFragment;
import com.garmerex.arc.blood.fragment.BiometricsPermissionsFragment;
import com.garmerex.arc.blood.fragment.DeleteAccountFragment;
import com.garmerex.arc.blood.fragment.DevicesFragment;
import com.garmerex.arc.blood.fragment.DiagnosticsFragment;
import com.garmerex.arc.blood.fragment.DonationHistoryPager;
import com.garmerex.arc.blood.fragment.DonationsNoteFragment;
import com.garmerex.arc.blood.fragment.DonorCardDonationFragment;
import com.garmerex.arc.blood.fragment.DonorCardProfileFragment;
import com.garmerex.arc.blood.fragment.EditProfileFragment;
import com.garmerex.arc.blood.fragment.GeneralNotesFragment;
import com.garmerex.arc.blood.fragment.HealthChartFragment;
import com.garmerex.arc.blood.fragment.HelpBottomDialogFragment;
import com.garmerex.arc.blood.fragment.ImpactSectionFragment;
import com.garmerex.arc.blood.fragment.LandingFragment;
import com.garmerex.arc.blood.fragment.LeaderboardFragment;
import com.garmerex.arc.blood.fragment.LoginFragment;
import com.garmerex.arc.blood.fragment.ManageAppointmentFragment;
import com.garmerex.arc.blood.fragment.ManageAppointmentListFragment;
import com.garmerex.arc.blood.fragment.NotificationCentreFragment;
import com.garmerex.arc.blood.fragment.NotificationSettingsFragment;
import com.garmerex.arc.blood.fragment.PasswordResetFragment;
import com.garmerex.arc.blood.fragment.ProfileFragment;
import com.garmerex.arc.blood.fragment.PromotionFragment;
import com.garmerex.arc.blood.fragment.RapidPassCardFragment;
import com.garmerex.arc.blood.fragment.SaveLivesFragment;
import com.garmerex.arc.blood.fragment.SettingsFragment;
import com.garmerex.arc.blood.fragment.StormSettingsFragment;
import com.garmerex.arc.blood.fragment.StormSettingsFragment_Factory;
import com.garmerex.arc.blood.fragment.StormSettingsFragment_MembersInjector;
import com.garmerex.arc.blood.fragment.TeamsFragment;
import com.garmerex.arc.blood.journey.BloodJourneyActivity;
import com.garmerex.arc.blood.journey.BloodJourneyListActivity;
import com.garmerex.arc.blood.journey.fragment.BloodJourneyFragment;
import com.garmerex.arc.blood.journey.fragment.BloodJourneyListFragment;
import com.garmerex.arc.blood.location.SearchLocationActivity;
import com.garmerex.arc.blood.location.SearchLocationActivity_MembersInjector;
import com.garmerex.arc.blood.location.fragment.SearchLocationFragment;
import com.garmerex.arc.blood.signup.SignupAgeInvalidActivity;
import com.garmerex.arc.blood.signup.SignupAgeInvalidActivity_MembersInjector;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.signup.SignupWizardActivity_MembersInjector;
import com.garmerex.arc.blood.signup.fragment.SignupAgeFragment;
import com.garmerex.arc.blood.signup.fragment.SignupBiometricsPermissionsFragment;
import com.garmerex.arc.blood.signup.fragment.SignupDonorIdCheckFragment;
import com.garmerex.arc.blood.signup.fragment.SignupDonorIdFragment;
import com.garmerex.arc.blood.signup.fragment.SignupEmailFragment;
import com.garmerex.arc.blood.signup.fragment.SignupFinishFragment;
import com.garmerex.arc.blood.signup.fragment.SignupGeoFencingFragment;
import com.garmerex.arc.blood.signup.fragment.SignupNameFragment;
import com.garmerex.arc.blood.signup.fragment.SignupNotificationFragment;
import com.garmerex.arc.blood.signup.fragment.SignupPasswordFragment;
import com.garmerex.arc.blood.signup.fragment.SignupPostalCodeFragment;
import com.garmerex.arc.blood.signup.fragment.SignupUsernameFragment;
import com.garmerex.arc.controller.adapter.DonationHistoryAdapter;
import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.di.APIModule;
import com.garmerex.arc.lib.di.APIModule_ProvideApiManagerFactory;
import com.garmerex.arc.lib.di.AppModule;
import com.garmerex.arc.lib.di.AppModule_ProvideAchievementManagerFactory;
import com.garmerex.arc.lib.di.AppModule_ProvideAchievementSynchroniserFactory;
import com.garmerex.arc.lib.di.AppModule_ProvideAnalyticsManagerFactory;
import com.garmerex.arc.lib.di.AppModule_ProvideLaunchIntentManagerFactory;
import com.garmerex.arc.lib.di.AppModule_ProvideNotesDatabaseFactory;
import com.garmerex.arc.lib.di.AppModule_ProvideNotificationToastManagerFactory;
import com.garmerex.arc.lib.di.AppModule_ProvideTeamManagerFactory;
import com.garmerex.arc.lib.di.AppModule_ProvideUserConfigurationHelperFactory;
import com.garmerex.arc.lib.di.AppModule_ProvideUserManagerFactory;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;
import com.garmerex.arc.lib.helper.NotesPager;
import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AchievementSynchroniser;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.NotificationToastManager;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.manager.geofence.GeofenceManager;
import com.garmerex.arc.lib.service.CartTimerReceiver;
import com.garmerex.arc.lib.service.CartTimerReceiver_MembersInjector;
import com.garmerex.arc.lib.service.CrossedGeofenceReceiver;
import com.garmerex.arc.lib.service.CrossedGeofenceReceiver_MembersInjector;
import com.garmerex.arc.lib.service.MessagingService;
import com.garmerex.arc.lib.service.MessagingService_MembersInjector;
import com.garmerex.arc.lib.service.UpdateGeofencesReceiver;
import com.garmerex.arc.lib.service.UpdateGeofencesReceiver_MembersInjector;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds no state and is never instantiated; all wiring sits in the nested static classes, and
 * callers start from builder(). Each component object below keeps references to its parents, so a
 * child reaches any singleton through singletonCImpl directly rather than walking up level by
 * level.
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {
  /**
   * Private, so the class is reachable only through its static builder() method.
   */
  private DaggerMainApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh, empty Builder on every call. Two builders share nothing, so building twice
   * yields two independent SingletonCImpl graphs, each with its own cached managers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules the root graph reads from. Setters may be called in any order and
   * more than once, with the last value kept; build() supplies the two modules that have
   * no-argument constructors and insists on the context module.
   */
  public static final class Builder {
    /**
     * Stays null unless aPIModule(...) is called; build() then substitutes new APIModule().
     */
    private APIModule apiModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module is refused
     * here instead of being silently replaced by the default later; returning this lets the calls
     * chain.
     */
    public Builder aPIModule(APIModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Same contract as the API module setter: null is refused with NullPointerException, and a
     * second call replaces the first value.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * This is the one module build() cannot fall back on, so this call is mandatory before
     * build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Produces the root component. Example: builder().applicationContextModule(m).build() leaves
     * apiModule and appModule null until the two checks below create default instances; if
     * applicationContextModule is left out instead, build() throws before any SingletonCImpl
     * exists.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      // A missing API module means use the default, not an error; the same holds for appModule
      // just below.
      if (apiModule == null) {
        this.apiModule = new APIModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when it was never set. The
      // context cannot be made up here, and notesDatabase() and the AchievementSynchroniser case
      // both read it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build makes a new root. No manager is created yet, because SingletonCImpl only wires
      // providers and leaves construction to the first get().
      return new SingletonCImpl(apiModule, appModule, applicationContextModule);
    }
  }

  /**
   * Builds the view component that sits under a fragment.
   * FragmentCImpl.viewWithFragmentComponentBuilder() creates it with all four ancestors fixed, so
   * the caller supplies only the View.
   */
  private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Null until view(...) is called; build() checks it.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view fails at once with NullPointerException rather than at build time.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Nothing is reset after building, so calling build() again on the same builder gives
      // another new component with the latest view.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view model component under an activity-retained component. A SavedStateHandle and a
   * ViewModelLifecycle must both be supplied before build(); the parents come from the
   * ActivityCImpl that created this builder.
   */
  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle at once with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // The lifecycle is likewise checked for null when set, not only at build().
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      // The two checks run in this order, so when neither value was set the error names
      // SavedStateHandle, not ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a view component attached to an activity with no fragment between them;
   * ActivityCImpl.viewComponentBuilder() supplies the three parents.
   */
  private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewC build() {
      // As with views under fragments, build() stops with IllegalStateException until view(...)
      // has been given a non-null View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the per-activity component. ActivityRetainedCImpl.activityComponentBuilder() creates
   * it, so the activity component shares its retained parent and the root that parent belongs to.
   */
  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      // Without an Activity the build stops with IllegalStateException; with one, the
      // ActivityCImpl constructor wires its 60 fragment providers before returning.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds the component that lives across an activity's configuration changes, starting from the
   * root through SingletonCImpl.retainedComponentBuilder(). The SavedStateHandleHolder is
   * required.
   */
  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is refused here, so build() fails only when the setter was never called.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build gives a new ActivityRetainedCImpl with its own cached
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds a fragment component. ActivityCImpl.fragmentComponentBuilder() creates it with the
   * activity chain already fixed, so only the Fragment is supplied here.
   */
  private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      // A missing fragment ends the build with IllegalStateException, as in the other child
      // builders.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a service component directly under the root. Services have no activity parents, so only
   * the root reference is carried.
   */
  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build gives a new ServiceCImpl, but it reads UserManager from the root, so every
      // service built from one root gets the same cached UserManager.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment. It declares no bindings or inject methods of its own
   * and only holds its chain of parent components.
   */
  private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * View model component. Both of its lookup maps are empty, so Hilt finds no view model class
   * bound through it.
   */
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * An empty immutable map: no view model class is registered for creation through this
     * component.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<Class<?>, Provider<ViewModel>>of();
    }

    /**
     * Also empty, so no assisted factory exists here for any view model class.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }
  }

  /**
   * Component for a view attached straight to an activity; like its fragment-level counterpart, it
   * only holds its parents.
   */
  private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Per-activity component. Its constructor wires one non-caching SwitchingProvider per fragment
   * class, ids 0 to 59, and getFragmentFactory() exposes them as a class-keyed map. Its inject
   * methods set singleton fields on activities the platform created. Its helper methods build
   * fragments and shared objects directly for the pager-style fragments that take other fragments
   * as constructor arguments.
   */
  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to the builders and SwitchingProviders created here, so children point
     * at this exact activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * None of these fragment providers is wrapped in DoubleCheck, so each get() builds a new
     * fragment. The fields are package-private and assigned once in the constructor.
     */
    dagger.internal.Provider<AppointmentConfirmFragment> appointmentConfirmFragmentProvider;

    dagger.internal.Provider<AppointmentConfirmedFragment> appointmentConfirmedFragmentProvider;

    dagger.internal.Provider<AppointmentDayFragment> appointmentDayFragmentProvider;

    dagger.internal.Provider<AppointmentDriveListResultsFragment> appointmentDriveListResultsFragmentProvider;

    dagger.internal.Provider<AppointmentDriveMapResultsFragment> appointmentDriveMapResultsFragmentProvider;

    dagger.internal.Provider<AppointmentDriveResultsPager> appointmentDriveResultsPagerProvider;

    dagger.internal.Provider<AppointmentIneligibleErrorFragment> appointmentIneligibleErrorFragmentProvider;

    dagger.internal.Provider<AppointmentLocationFragment> appointmentLocationFragmentProvider;

    dagger.internal.Provider<AppointmentReschedulingFragment> appointmentReschedulingFragmentProvider;

    dagger.internal.Provider<AppointmentTimeFragment> appointmentTimeFragmentProvider;

    dagger.internal.Provider<AppointmentTimeslotListFragment> appointmentTimeslotListFragmentProvider;

    dagger.internal.Provider<AppointmentTypeFragment> appointmentTypeFragmentProvider;

    dagger.internal.Provider<BadgeCardFragment> badgeCardFragmentProvider;

    dagger.internal.Provider<BadgesFragment> badgesFragmentProvider;

    dagger.internal.Provider<BiometricsPermissionsFragment> biometricsPermissionsFragmentProvider;

    dagger.internal.Provider<BloodJourneyFragment> bloodJourneyFragmentProvider;

    dagger.internal.Provider<BloodJourneyListFragment> bloodJourneyListFragmentProvider;

    dagger.internal.Provider<DeleteAccountFragment> deleteAccountFragmentProvider;

    dagger.internal.Provider<DevicesFragment> devicesFragmentProvider;

    dagger.internal.Provider<DiagnosticsFragment> diagnosticsFragmentProvider;

    dagger.internal.Provider<DonationHistoryFragment> donationHistoryFragmentProvider;

    dagger.internal.Provider<DonationHistoryListFragment> donationHistoryListFragmentProvider;

    dagger.internal.Provider<DonationHistoryPager> donationHistoryPagerProvider;

    dagger.internal.Provider<DonationsNoteFragment> donationsNoteFragmentProvider;

    dagger.internal.Provider<DonorCardDonationFragment> donorCardDonationFragmentProvider;

    dagger.internal.Provider<DonorCardProfileFragment> donorCardProfileFragmentProvider;

    dagger.internal.Provider<EditProfileFragment> editProfileFragmentProvider;

    dagger.internal.Provider<GeneralNotesFragment> generalNotesFragmentProvider;

    dagger.internal.Provider<HealthChartFragment> healthChartFragmentProvider;

    dagger.internal.Provider<HelpBottomDialogFragment> helpBottomDialogFragmentProvider;

    dagger.internal.Provider<ImpactSectionFragment> impactSectionFragmentProvider;

    dagger.internal.Provider<LandingFragment> landingFragmentProvider;

    dagger.internal.Provider<LeaderboardFragment> leaderboardFragmentProvider;

    dagger.internal.Provider<LoginFragment> loginFragmentProvider;

    dagger.internal.Provider<ManageAppointmentFragment> manageAppointmentFragmentProvider;

    dagger.internal.Provider<ManageAppointmentListFragment> manageAppointmentListFragmentProvider;

    /**
     * NotesPager sits in a helper package, but it is keyed and created exactly like the fragments
     * around it, with id 43.
     */
    dagger.internal.Provider<NotesPager> notesPagerProvider;

    dagger.internal.Provider<NotificationCentreFragment> notificationCentreFragmentProvider;

    dagger.internal.Provider<NotificationSettingsFragment> notificationSettingsFragmentProvider;

    dagger.internal.Provider<PasswordResetFragment> passwordResetFragmentProvider;

    dagger.internal.Provider<ProfileFragment> profileFragmentProvider;

    dagger.internal.Provider<PromotionFragment> promotionFragmentProvider;

    dagger.internal.Provider<RapidPassCardFragment> rapidPassCardFragmentProvider;

    dagger.internal.Provider<SaveLivesFragment> saveLivesFragmentProvider;

    dagger.internal.Provider<SearchLocationFragment> searchLocationFragmentProvider;

    dagger.internal.Provider<SettingsFragment> settingsFragmentProvider;

    dagger.internal.Provider<SignupAgeFragment> signupAgeFragmentProvider;

    dagger.internal.Provider<SignupBiometricsPermissionsFragment> signupBiometricsPermissionsFragmentProvider;

    dagger.internal.Provider<SignupDonorIdCheckFragment> signupDonorIdCheckFragmentProvider;

    dagger.internal.Provider<SignupDonorIdFragment> signupDonorIdFragmentProvider;

    dagger.internal.Provider<SignupEmailFragment> signupEmailFragmentProvider;

    dagger.internal.Provider<SignupFinishFragment> signupFinishFragmentProvider;

    dagger.internal.Provider<SignupGeoFencingFragment> signupGeoFencingFragmentProvider;

    dagger.internal.Provider<SignupNameFragment> signupNameFragmentProvider;

    dagger.internal.Provider<SignupNotificationFragment> signupNotificationFragmentProvider;

    dagger.internal.Provider<SignupPasswordFragment> signupPasswordFragmentProvider;

    dagger.internal.Provider<SignupPostalCodeFragment> signupPostalCodeFragmentProvider;

    dagger.internal.Provider<SignupUsernameFragment> signupUsernameFragmentProvider;

    /**
     * This fragment is built without constructor arguments: its provider, id 41, creates an empty
     * instance and then fills its UserManager field.
     */
    dagger.internal.Provider<StormSettingsFragment> stormSettingsFragmentProvider;

    dagger.internal.Provider<TeamsFragment> teamsFragmentProvider;

    /**
     * All three initialize steps run before the constructor returns, so every provider field is
     * set before any fragment factory map is built from them.
     */
    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Covers ids 0 to 24; the next two calls continue with 25 to 49 and 50 to 59.
      initialize(activityParam);
      initialize2(activityParam);
      initialize3(activityParam);
    }

    /**
     * Not cached: each call returns a new ShareIntentFactory, but each one holds the root's single
     * cached AchievementManager. Cases 0, 31, 39, 42 and 45 of SwitchingProvider, the
     * teamsFragment() helper and the SelfieActivity injector each get their own factory.
     */
    ShareIntentFactory shareIntentFactory() {
      return new ShareIntentFactory(singletonCImpl.provideAchievementManagerProvider.get());
    }

    /**
     * Builds the list fragment directly rather than through
     * appointmentDriveListResultsFragmentProvider, with the same three singletons as case 3. Case
     * 11 uses it to hand a ready instance to AppointmentDriveResultsPager.
     */
    AppointmentDriveListResultsFragment appointmentDriveListResultsFragment() {
      return new AppointmentDriveListResultsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());
    }

    /**
     * Counterpart of the list helper for the map view. Case 11 passes both to the pager, so each
     * pager request gets fresh instances of the two.
     */
    AppointmentDriveMapResultsFragment appointmentDriveMapResultsFragment(
        ) {
      return new AppointmentDriveMapResultsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());
    }

    /**
     * Same arguments as case 13; case 14 uses it to give DonationHistoryPager its list page.
     * notesDatabase() is asked again here because the root does not cache it.
     */
    DonationHistoryListFragment donationHistoryListFragment() {
      return new DonationHistoryListFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideUserConfigurationHelperProvider.get(), singletonCImpl.notesDatabase(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());
    }

    /**
     * Supplies the chart page of DonationHistoryPager in case 14; built the same way as case 15.
     */
    HealthChartFragment healthChartFragment() {
      return new HealthChartFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());
    }

    /**
     * Only case 23 calls this, so each DonorCardDonationFragment gets its own adapter built from
     * the shared UserManager and AnalyticsManager.
     */
    DonationHistoryAdapter donationHistoryAdapter() {
      return new DonationHistoryAdapter(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());
    }

    /**
     * General-notes page for NotesPager (case 43), built with the same arguments as case 26.
     */
    GeneralNotesFragment generalNotesFragment() {
      return new GeneralNotesFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.notesDatabase(), singletonCImpl.provideAnalyticsManagerProvider.get());
    }

    /**
     * Donation-notes page for NotesPager (case 43), built the same way as case 22.
     */
    DonationsNoteFragment donationsNoteFragment() {
      return new DonationsNoteFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.notesDatabase(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());
    }

    /**
     * Teams page for ImpactSectionFragment (case 44); it creates one more ShareIntentFactory of
     * its own.
     */
    TeamsFragment teamsFragment() {
      return new TeamsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideTeamManagerProvider.get(), shareIntentFactory(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());
    }

    /**
     * Leaderboard page for ImpactSectionFragment (case 44), built the same way as case 29.
     */
    LeaderboardFragment leaderboardFragment() {
      return new LeaderboardFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideTeamManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());
    }

    /**
     * Assigns providers 0 to 24. The number given to each SwitchingProvider must equal the case in
     * SwitchingProvider.get() that builds the field's type. A mismatch would not fail here: it
     * would hand out the wrong class and fail with ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Id 0 is the confirmed fragment and id 1 the confirm fragment, the reverse of the field
      // declaration order; the ids follow the switch, not the fields.
      this.appointmentConfirmedFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
      this.appointmentConfirmFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1);
      this.appointmentDayFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2);
      this.appointmentDriveListResultsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3);
      this.appointmentDriveMapResultsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4);
      this.appointmentIneligibleErrorFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5);
      this.appointmentLocationFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6);
      this.appointmentReschedulingFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7);
      this.appointmentTimeFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8);
      this.appointmentTimeslotListFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9);
      this.appointmentTypeFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 10);
      // Id 11 is the drive results pager. Its case builds its two pages through the helper
      // methods, not through providers 3 and 4.
      this.appointmentDriveResultsPagerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 11);
      this.donationHistoryFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 12);
      this.donationHistoryListFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 13);
      // Id 14, DonationHistoryPager, likewise gets its pages from donationHistoryListFragment()
      // and healthChartFragment().
      this.donationHistoryPagerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 14);
      this.healthChartFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 15);
      this.badgeCardFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 16);
      this.badgesFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 17);
      this.biometricsPermissionsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 18);
      this.deleteAccountFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 19);
      this.devicesFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 20);
      this.diagnosticsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 21);
      this.donationsNoteFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 22);
      this.donorCardDonationFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 23);
      this.donorCardProfileFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 24);
    }

    /**
     * Continues with ids 25 to 49 in the same scheme.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final Activity activityParam) {
      this.editProfileFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 25);
      this.generalNotesFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 26);
      this.helpBottomDialogFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 27);
      this.landingFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 28);
      this.leaderboardFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 29);
      this.loginFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 30);
      this.manageAppointmentFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 31);
      this.manageAppointmentListFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 32);
      this.notificationCentreFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 33);
      this.notificationSettingsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 34);
      this.passwordResetFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 35);
      this.profileFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 36);
      this.promotionFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 37);
      this.rapidPassCardFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 38);
      this.saveLivesFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 39);
      this.settingsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 40);
      // Id 41 differs from its neighbours: its case uses a no-argument factory followed by member
      // injection.
      this.stormSettingsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 41);
      this.teamsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 42);
      // Ids 43 and 44 build pagers from fragments made by the helper methods.
      this.notesPagerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 43);
      this.impactSectionFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 44);
      this.bloodJourneyFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 45);
      this.bloodJourneyListFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 46);
      this.signupAgeFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 47);
      this.signupBiometricsPermissionsFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 48);
      this.signupDonorIdCheckFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 49);
    }

    /**
     * Last block, ids 50 to 59; after it, every one of the 60 cases in the switch has a field.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final Activity activityParam) {
      this.signupDonorIdFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 50);
      this.signupEmailFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 51);
      this.signupFinishFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 52);
      this.signupGeoFencingFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 53);
      this.signupNameFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 54);
      this.signupNotificationFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 55);
      this.signupPasswordFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 56);
      this.signupPostalCodeFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 57);
      this.signupUsernameFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 58);
      // Id 59 is the highest case in the switch; a larger id would reach the default branch and
      // throw AssertionError.
      this.searchLocationFragmentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 59);
    }

    /**
     * Each inject method receives an activity the platform has already constructed. Those with
     * work delegate to a private ...2 helper that writes singletons into the activity's fields;
     * those with an empty body set nothing.
     */
    @Override
    public void injectAuthenticationNeededActivity(
        AuthenticationNeededActivity authenticationNeededActivity) {
      injectAuthenticationNeededActivity2(authenticationNeededActivity);
    }

    /**
     * Empty body: this component writes nothing into AnalyticsActivity.
     */
    @Override
    public void injectAnalyticsActivity(AnalyticsActivity analyticsActivity) {
    }

    @Override
    public void injectBadgeCardActivity(BadgeCardActivity badgeCardActivity) {
    }

    @Override
    public void injectBiometricPermissionActivity(
        BiometricPermissionActivity biometricPermissionActivity) {
      // Delegates to the helper that sets only the UserManager field.
      injectBiometricPermissionActivity2(biometricPermissionActivity);
    }

    @Override
    public void injectBloodJourneyActivity(BloodJourneyActivity bloodJourneyActivity) {
    }

    @Override
    public void injectBloodJourneyListActivity(BloodJourneyListActivity bloodJourneyListActivity) {
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
      // Sets three fields through injectChangePasswordActivity2.
      injectChangePasswordActivity2(changePasswordActivity);
    }

    @Override
    public void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity) {
      injectDeleteAccountActivity2(deleteAccountActivity);
    }

    @Override
    public void injectDevicesActivity(DevicesActivity devicesActivity) {
      injectDevicesActivity2(devicesActivity);
    }

    @Override
    public void injectDiagnosticsActivity(DiagnosticsActivity diagnosticsActivity) {
    }

    @Override
    public void injectDonationHistoryActivity(DonationHistoryActivity donationHistoryActivity) {
    }

    @Override
    public void injectDonorCardActivity(DonorCardActivity donorCardActivity) {
      injectDonorCardActivity2(donorCardActivity);
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
    }

    @Override
    public void injectEmailOptOutActivity(EmailOptOutActivity emailOptOutActivity) {
      injectEmailOptOutActivity2(emailOptOutActivity);
    }

    @Override
    public void injectExportDonationHistoryPDFActivity(
        ExportDonationHistoryPDFActivity exportDonationHistoryPDFActivity) {
      injectExportDonationHistoryPDFActivity2(exportDonationHistoryPDFActivity);
    }

    @Override
    public void injectGeofencingMapActivity(GeofencingMapActivity geofencingMapActivity) {
    }

    @Override
    public void injectLandingActivity(LandingActivity landingActivity) {
      // Sets LandingActivity's UserManager, which builds the UserManager/APIManager pair on first
      // use.
      injectLandingActivity2(landingActivity);
    }

    @Override
    public void injectLeaderboardTopActivity(LeaderboardTopActivity leaderboardTopActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // MainActivity gets both UserManager and AchievementManager through injectMainActivity2.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectManageAppointmentActivity(
        ManageAppointmentActivity manageAppointmentActivity) {
    }

    @Override
    public void injectManageAppointmentListActivity(
        ManageAppointmentListActivity manageAppointmentListActivity) {
    }

    @Override
    public void injectNoInternetActivity(NoInternetActivity noInternetActivity) {
    }

    @Override
    public void injectNoteActivity(NoteActivity noteActivity) {
      // NoteActivity is one of the activities that receive a notes database.
      injectNoteActivity2(noteActivity);
    }

    @Override
    public void injectNotesListActivity(NotesListActivity notesListActivity) {
      injectNotesListActivity2(notesListActivity);
    }

    @Override
    public void injectNotificationCentreActivity(
        NotificationCentreActivity notificationCentreActivity) {
      injectNotificationCentreActivity2(notificationCentreActivity);
    }

    @Override
    public void injectNotificationSettingsActivity(
        NotificationSettingsActivity notificationSettingsActivity) {
      injectNotificationSettingsActivity2(notificationSettingsActivity);
    }

    @Override
    public void injectNotificationTesterActivity(
        NotificationTesterActivity notificationTesterActivity) {
      injectNotificationTesterActivity2(notificationTesterActivity);
    }

    @Override
    public void injectPasswordResetActivity(PasswordResetActivity passwordResetActivity) {
    }

    @Override
    public void injectPermissionActivity(PermissionActivity permissionActivity) {
      injectPermissionActivity2(permissionActivity);
    }

    @Override
    public void injectPreferredLanguageActivity(
        PreferredLanguageActivity preferredLanguageActivity) {
      injectPreferredLanguageActivity2(preferredLanguageActivity);
    }

    @Override
    public void injectPromotionActivity(PromotionActivity promotionActivity) {
    }

    @Override
    public void injectPushNotificationsActivity(PushNotificationsActivity pushNotificationsActivity) {
    }

    @Override
    public void injectRapidPassActivity(RapidPassActivity rapidPassActivity) {
      injectRapidPassActivity2(rapidPassActivity);
    }

    @Override
    public void injectRapidPassCardActivity(RapidPassCardActivity rapidPassCardActivity) {
    }

    @Override
    public void injectRefineToastTimeActivity(RefineToastTimeActivity refineToastTimeActivity) {
    }

    @Override
    public void injectSelfieActivity(SelfieActivity selfieActivity) {
      // SelfieActivity receives, among others, a ShareIntentFactory of its own.
      injectSelfieActivity2(selfieActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    @Override
    public void injectSiebelDownActivity(SiebelDownActivity siebelDownActivity) {
      injectSiebelDownActivity2(siebelDownActivity);
    }

    @Override
    public void injectStormSettingsActivity(StormSettingsActivity stormSettingsActivity) {
    }

    @Override
    public void injectTeamDetailsActivity(TeamDetailsActivity teamDetailsActivity) {
      injectTeamDetailsActivity2(teamDetailsActivity);
    }

    @Override
    public void injectTeamSearchActivity(TeamSearchActivity teamSearchActivity) {
      // TeamSearchActivity receives TeamManager as a Lazy, not as an instance.
      injectTeamSearchActivity2(teamSearchActivity);
    }

    @Override
    public void injectTermsAndConditionBottomSheetActivity(
        TermsAndConditionBottomSheetActivity termsAndConditionBottomSheetActivity) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
      injectWebViewActivity2(webViewActivity);
    }

    @Override
    public void injectWhatsNewActivity(WhatsNewActivity whatsNewActivity) {
      injectWhatsNewActivity2(whatsNewActivity);
    }

    @Override
    public void injectAppointmentConfirmActivity(
        AppointmentConfirmActivity appointmentConfirmActivity) {
      injectAppointmentConfirmActivity2(appointmentConfirmActivity);
    }

    @Override
    public void injectAppointmentConfirmedActivity(
        AppointmentConfirmedActivity appointmentConfirmedActivity) {
    }

    @Override
    public void injectAppointmentDriveResultsActivity(
        AppointmentDriveResultsActivity appointmentDriveResultsActivity) {
      // This injection sets the only LaunchIntentManager field set by this component.
      injectAppointmentDriveResultsActivity2(appointmentDriveResultsActivity);
    }

    @Override
    public void injectAppointmentIneligibleErrorActivity(
        AppointmentIneligibleErrorActivity appointmentIneligibleErrorActivity) {
    }

    @Override
    public void injectAppointmentTimeslotListActivity(
        AppointmentTimeslotListActivity appointmentTimeslotListActivity) {
      injectAppointmentTimeslotListActivity2(appointmentTimeslotListActivity);
    }

    @Override
    public void injectAppointmentWizardActivity(
        AppointmentWizardActivity appointmentWizardActivity) {
      injectAppointmentWizardActivity2(appointmentWizardActivity);
    }

    @Override
    public void injectChangeDateActivity(ChangeDateActivity changeDateActivity) {
    }

    @Override
    public void injectChangeDonationTypeActivity(
        ChangeDonationTypeActivity changeDonationTypeActivity) {
    }

    @Override
    public void injectChangeLocationActivity(ChangeLocationActivity changeLocationActivity) {
    }

    @Override
    public void injectChangeTimeActivity(ChangeTimeActivity changeTimeActivity) {
    }

    @Override
    public void injectContentActivity(ContentActivity contentActivity) {
    }

    @Override
    public void injectNoAppointmentsAvailableActivity(
        NoAppointmentsAvailableActivity noAppointmentsAvailableActivity) {
      injectNoAppointmentsAvailableActivity2(noAppointmentsAvailableActivity);
    }

    @Override
    public void injectSponsorCodeErrorActivity(SponsorCodeErrorActivity sponsorCodeErrorActivity) {
      injectSponsorCodeErrorActivity2(sponsorCodeErrorActivity);
    }

    @Override
    public void injectBottomSheetContentDrawerActivity(
        BottomSheetContentDrawerActivity bottomSheetContentDrawerActivity) {
      injectBottomSheetContentDrawerActivity2(bottomSheetContentDrawerActivity);
    }

    @Override
    public void injectDonationHistoryListActivity(
        DonationHistoryListActivity donationHistoryListActivity) {
      injectDonationHistoryListActivity2(donationHistoryListActivity);
    }

    @Override
    public void injectSearchLocationActivity(SearchLocationActivity searchLocationActivity) {
      injectSearchLocationActivity2(searchLocationActivity);
    }

    @Override
    public void injectSignupAgeInvalidActivity(
        SignupAgeInvalidActivity signupAgeInvalidActivity) {
      injectSignupAgeInvalidActivity2(signupAgeInvalidActivity);
    }

    @Override
    public void injectSignupWizardActivity(SignupWizardActivity signupWizardActivity) {
      injectSignupWizardActivity2(signupWizardActivity);
    }

    /**
     * Returns a new InternalFactoryFactory on every call, built from an empty key map and a fresh
     * ViewModelCBuilder. Any view model component it creates therefore sits under this activity's
     * retained parent.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableMap.<Class<?>, Boolean>of(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Empty, like the maps in ViewModelCImpl: no class is marked as a Hilt view model.
      return ImmutableMap.<Class<?>, Boolean>of();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call; the caller must still set the handle and lifecycle before
      // build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Gives fragments a builder bound to this activity's chain; the fragment component built
      // from it passes view model lookups back to this activity.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Builds views directly under this activity, skipping any fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builds a new DefaultFragmentFactory, with a new map, on every call. Cases 11, 14, 43 and 44
     * each call it, so each pager gets its own factory over the same 60 providers.
     */
    @Override
    public DefaultFragmentFactory getFragmentFactory() {
      return new DefaultFragmentFactory(mapOfClassOfAndProviderOfFragment());
    }

    /**
     * Maps each of the 60 fragment classes to its provider. The provider fields use Dagger's
     * internal Provider type, which extends javax.inject.Provider. The raw (Provider) casts are
     * needed because a Provider of a subclass is not a Provider<Fragment> under Java generics, and
     * the values are only read through get().
     */
    Map<Class<? extends Fragment>, Provider<Fragment>> mapOfClassOfAndProviderOfFragment(
        ) {
      // The expected size of 60 equals the number of put calls, so the builder needs no resizing.
      // Guava's ImmutableMap builder throws at build() on a duplicate key, so a class added twice
      // fails at runtime.
      return ImmutableMap.<Class<? extends Fragment>, Provider<Fragment>>builderWithExpectedSize(60)
          .put(AppointmentConfirmedFragment.class, (Provider) appointmentConfirmedFragmentProvider)
          .put(AppointmentConfirmFragment.class, (Provider) appointmentConfirmFragmentProvider)
          .put(AppointmentDayFragment.class, (Provider) appointmentDayFragmentProvider)
          .put(AppointmentDriveListResultsFragment.class, (Provider) appointmentDriveListResultsFragmentProvider)
          .put(AppointmentDriveMapResultsFragment.class, (Provider) appointmentDriveMapResultsFragmentProvider)
          .put(AppointmentIneligibleErrorFragment.class, (Provider) appointmentIneligibleErrorFragmentProvider)
          .put(AppointmentLocationFragment.class, (Provider) appointmentLocationFragmentProvider)
          .put(AppointmentReschedulingFragment.class, (Provider) appointmentReschedulingFragmentProvider)
          .put(AppointmentTimeFragment.class, (Provider) appointmentTimeFragmentProvider)
          .put(AppointmentTimeslotListFragment.class, (Provider) appointmentTimeslotListFragmentProvider)
          .put(AppointmentTypeFragment.class, (Provider) appointmentTypeFragmentProvider)
          .put(AppointmentDriveResultsPager.class, (Provider) appointmentDriveResultsPagerProvider)
          .put(DonationHistoryFragment.class, (Provider) donationHistoryFragmentProvider)
          .put(DonationHistoryListFragment.class, (Provider) donationHistoryListFragmentProvider)
          .put(DonationHistoryPager.class, (Provider) donationHistoryPagerProvider)
          .put(HealthChartFragment.class, (Provider) healthChartFragmentProvider)
          .put(BadgeCardFragment.class, (Provider) badgeCardFragmentProvider)
          .put(BadgesFragment.class, (Provider) badgesFragmentProvider)
          .put(BiometricsPermissionsFragment.class, (Provider) biometricsPermissionsFragmentProvider)
          .put(DeleteAccountFragment.class, (Provider) deleteAccountFragmentProvider)
          .put(DevicesFragment.class, (Provider) devicesFragmentProvider)
          .put(DiagnosticsFragment.class, (Provider) diagnosticsFragmentProvider)
          .put(DonationsNoteFragment.class, (Provider) donationsNoteFragmentProvider)
          .put(DonorCardDonationFragment.class, (Provider) donorCardDonationFragmentProvider)
          .put(DonorCardProfileFragment.class, (Provider) donorCardProfileFragmentProvider)
          .put(EditProfileFragment.class, (Provider) editProfileFragmentProvider)
          .put(GeneralNotesFragment.class, (Provider) generalNotesFragmentProvider)
          .put(HelpBottomDialogFragment.class, (Provider) helpBottomDialogFragmentProvider)
          .put(LandingFragment.class, (Provider) landingFragmentProvider)
          .put(LeaderboardFragment.class, (Provider) leaderboardFragmentProvider)
          .put(LoginFragment.class, (Provider) loginFragmentProvider)
          .put(ManageAppointmentFragment.class, (Provider) manageAppointmentFragmentProvider)
          .put(ManageAppointmentListFragment.class, (Provider) manageAppointmentListFragmentProvider)
          .put(NotificationCentreFragment.class, (Provider) notificationCentreFragmentProvider)
          .put(NotificationSettingsFragment.class, (Provider) notificationSettingsFragmentProvider)
          .put(PasswordResetFragment.class, (Provider) passwordResetFragmentProvider)
          .put(ProfileFragment.class, (Provider) profileFragmentProvider)
          .put(PromotionFragment.class, (Provider) promotionFragmentProvider)
          .put(RapidPassCardFragment.class, (Provider) rapidPassCardFragmentProvider)
          .put(SaveLivesFragment.class, (Provider) saveLivesFragmentProvider)
          .put(SettingsFragment.class, (Provider) settingsFragmentProvider)
          .put(StormSettingsFragment.class, (Provider) stormSettingsFragmentProvider)
          .put(TeamsFragment.class, (Provider) teamsFragmentProvider)
          .put(NotesPager.class, (Provider) notesPagerProvider)
          .put(ImpactSectionFragment.class, (Provider) impactSectionFragmentProvider)
          .put(BloodJourneyFragment.class, (Provider) bloodJourneyFragmentProvider)
          .put(BloodJourneyListFragment.class, (Provider) bloodJourneyListFragmentProvider)
          .put(SignupAgeFragment.class, (Provider) signupAgeFragmentProvider)
          .put(SignupBiometricsPermissionsFragment.class, (Provider) signupBiometricsPermissionsFragmentProvider)
          .put(SignupDonorIdCheckFragment.class, (Provider) signupDonorIdCheckFragmentProvider)
          .put(SignupDonorIdFragment.class, (Provider) signupDonorIdFragmentProvider)
          .put(SignupEmailFragment.class, (Provider) signupEmailFragmentProvider)
          .put(SignupFinishFragment.class, (Provider) signupFinishFragmentProvider)
          .put(SignupGeoFencingFragment.class, (Provider) signupGeoFencingFragmentProvider)
          .put(SignupNameFragment.class, (Provider) signupNameFragmentProvider)
          .put(SignupNotificationFragment.class, (Provider) signupNotificationFragmentProvider)
          .put(SignupPasswordFragment.class, (Provider) signupPasswordFragmentProvider)
          .put(SignupPostalCodeFragment.class, (Provider) signupPostalCodeFragmentProvider)
          .put(SignupUsernameFragment.class, (Provider) signupUsernameFragmentProvider)
          .put(SearchLocationFragment.class, (Provider) searchLocationFragmentProvider)
          .build();
    }

    /**
     * Writes two singletons into the activity's fields; each get() returns the root's cached
     * instance and creates it on first use.
     */
    private AuthenticationNeededActivity injectAuthenticationNeededActivity2(
        AuthenticationNeededActivity instance) {
      AuthenticationNeededActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      AuthenticationNeededActivity_MembersInjector.injectApiManager(instance, singletonCImpl.provideApiManagerProvider.get());
      return instance;
    }

    /**
     * Only UserManager is set. The first activity to reach this may also cause APIManager to be
     * created, because UserManager needs it.
     */
    private BiometricPermissionActivity injectBiometricPermissionActivity2(
        BiometricPermissionActivity instance) {
      BiometricPermissionActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Three fields are set in this order. All three are cached singletons, so the order does not
     * change which instances end up in the fields.
     */
    private ChangePasswordActivity injectChangePasswordActivity2(ChangePasswordActivity instance) {
      ChangePasswordActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      ChangePasswordActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      ChangePasswordActivity_MembersInjector.injectApiManager(instance, singletonCImpl.provideApiManagerProvider.get());
      return instance;
    }

    /**
     * Used by case 41 after StormSettingsFragment_Factory.newInstance() returns an empty fragment.
     * It sets the UserManager field and returns the same object, so the case can return it.
     */
    private StormSettingsFragment injectStormSettingsFragment(StormSettingsFragment instance) {
      StormSettingsFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Sets only the analytics field; every injector that does so reads the one cached
     * AnalyticsManager.
     */
    private DeleteAccountActivity injectDeleteAccountActivity2(DeleteAccountActivity instance) {
      DeleteAccountActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private DevicesActivity injectDevicesActivity2(DevicesActivity instance) {
      DevicesActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Sets UserManager first and AnalyticsManager second; AnalyticsManager's own construction also
     * needs the cached UserManager.
     */
    private DonorCardActivity injectDonorCardActivity2(DonorCardActivity instance) {
      DonorCardActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      DonorCardActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private EmailOptOutActivity injectEmailOptOutActivity2(EmailOptOutActivity instance) {
      EmailOptOutActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private ExportDonationHistoryPDFActivity injectExportDonationHistoryPDFActivity2(
        ExportDonationHistoryPDFActivity instance) {
      // Sets the three most widely used singletons, in the same order as the change-password
      // injector.
      ExportDonationHistoryPDFActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      ExportDonationHistoryPDFActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      ExportDonationHistoryPDFActivity_MembersInjector.injectApiManager(instance, singletonCImpl.provideApiManagerProvider.get());
      return instance;
    }

    private LandingActivity injectLandingActivity2(LandingActivity instance) {
      LandingActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Setting AchievementManager here, if it is not cached yet, also builds UserManager,
     * NotificationToastManager and AnalyticsManager, as traced in SingletonCImpl.initialize().
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      MainActivity_MembersInjector.injectAchievementManager(instance, singletonCImpl.provideAchievementManagerProvider.get());
      return instance;
    }

    /**
     * NoteActivity gets its database from notesDatabase(). This component keeps no database
     * instance, so the module method runs again for each injection.
     */
    private NoteActivity injectNoteActivity2(NoteActivity instance) {
      NoteActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      NoteActivity_MembersInjector.injectNotesDatabase(instance, singletonCImpl.notesDatabase());
      NoteActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Sets only UserManager.
     */
    private NotesListActivity injectNotesListActivity2(NotesListActivity instance) {
      NotesListActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    private NotificationCentreActivity injectNotificationCentreActivity2(
        NotificationCentreActivity instance) {
      NotificationCentreActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    private NotificationSettingsActivity injectNotificationSettingsActivity2(
        NotificationSettingsActivity instance) {
      NotificationSettingsActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private NotificationTesterActivity injectNotificationTesterActivity2(
        NotificationTesterActivity instance) {
      NotificationTesterActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Sets UserManager and then APIManager; both come from the same pair of cached providers.
     */
    private PermissionActivity injectPermissionActivity2(PermissionActivity instance) {
      PermissionActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      PermissionActivity_MembersInjector.injectApiManager(instance, singletonCImpl.provideApiManagerProvider.get());
      return instance;
    }

    private PreferredLanguageActivity injectPreferredLanguageActivity2(
        PreferredLanguageActivity instance) {
      PreferredLanguageActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      PreferredLanguageActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      PreferredLanguageActivity_MembersInjector.injectApiManager(instance, singletonCImpl.provideApiManagerProvider.get());
      return instance;
    }

    private RapidPassActivity injectRapidPassActivity2(RapidPassActivity instance) {
      RapidPassActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      RapidPassActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * SelfieActivity gets a new ShareIntentFactory from shareIntentFactory(), together with the
     * cached AchievementManager that this factory also holds.
     */
    private SelfieActivity injectSelfieActivity2(SelfieActivity instance) {
      SelfieActivity_MembersInjector.injectAchievementManager(instance, singletonCImpl.provideAchievementManagerProvider.get());
      SelfieActivity_MembersInjector.injectShareIntentFactory(instance, shareIntentFactory());
      SelfieActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private SiebelDownActivity injectSiebelDownActivity2(SiebelDownActivity instance) {
      SiebelDownActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TeamDetailsActivity injectTeamDetailsActivity2(TeamDetailsActivity instance) {
      TeamDetailsActivity_MembersInjector.injectAchievementManager(instance, singletonCImpl.provideAchievementManagerProvider.get());
      return instance;
    }

    private TeamSearchActivity injectTeamSearchActivity2(TeamSearchActivity instance) {
      TeamSearchActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      // DoubleCheck.lazy wraps the root provider, so the activity's TeamManager is not created
      // until the activity first calls get() on the Lazy. Later calls return the same instance,
      // which is also the root's cached TeamManager.
      TeamSearchActivity_MembersInjector.injectTeamManager(instance, DoubleCheck.lazy(singletonCImpl.provideTeamManagerProvider));
      TeamSearchActivity_MembersInjector.injectApiManager(instance, singletonCImpl.provideApiManagerProvider.get());
      return instance;
    }

    private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
      WebViewActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private WhatsNewActivity injectWhatsNewActivity2(WhatsNewActivity instance) {
      WhatsNewActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private AppointmentConfirmActivity injectAppointmentConfirmActivity2(
        AppointmentConfirmActivity instance) {
      AppointmentConfirmActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * The only injector in this component that sets LaunchIntentManager, besides UserManager and
     * APIManager.
     */
    private AppointmentDriveResultsActivity injectAppointmentDriveResultsActivity2(
        AppointmentDriveResultsActivity instance) {
      AppointmentDriveResultsActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      AppointmentDriveResultsActivity_MembersInjector.injectApiManager(instance, singletonCImpl.provideApiManagerProvider.get());
      AppointmentDriveResultsActivity_MembersInjector.injectLaunchIntentManager(instance, singletonCImpl.provideLaunchIntentManagerProvider.get());
      return instance;
    }

    private AppointmentTimeslotListActivity injectAppointmentTimeslotListActivity2(
        AppointmentTimeslotListActivity instance) {
      AppointmentTimeslotListActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    private AppointmentWizardActivity injectAppointmentWizardActivity2(
        AppointmentWizardActivity instance) {
      AppointmentWizardActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Sets only AnalyticsManager.
     */
    private NoAppointmentsAvailableActivity injectNoAppointmentsAvailableActivity2(
        NoAppointmentsAvailableActivity instance) {
      NoAppointmentsAvailableActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private SponsorCodeErrorActivity injectSponsorCodeErrorActivity2(
        SponsorCodeErrorActivity instance) {
      SponsorCodeErrorActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private BottomSheetContentDrawerActivity injectBottomSheetContentDrawerActivity2(
        BottomSheetContentDrawerActivity instance) {
      BottomSheetContentDrawerActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Sets only UserManager.
     */
    private DonationHistoryListActivity injectDonationHistoryListActivity2(
        DonationHistoryListActivity instance) {
      DonationHistoryListActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    private SearchLocationActivity injectSearchLocationActivity2(SearchLocationActivity instance) {
      SearchLocationActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    private SignupAgeInvalidActivity injectSignupAgeInvalidActivity2(
        SignupAgeInvalidActivity instance) {
      SignupAgeInvalidActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Sets only UserManager on the signup wizard.
     */
    private SignupWizardActivity injectSignupWizardActivity2(SignupWizardActivity instance) {
      SignupWizardActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Builds fragments by number. One class serves all 60 fragment providers, so a new fragment
     * needs a new case here, a field assigned with the same number and a map entry. The parent
     * references it keeps are read when get() runs, not at construction.
     */
    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Chooses the case in get(); it never changes for the life of the provider.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Nothing is cached: every get() runs its case again. Example: two calls on
        // stormSettingsFragmentProvider, id 41, give two distinct StormSettingsFragment objects,
        // each holding the same UserManager.
        switch (id) {
          case 0: // com.garmerex.arc.blood.appointment.fragment.AppointmentConfirmedFragment 
          // Java evaluates the arguments left to right, so UserManager is fetched, and created if
          // needed, before the share factory.
          return (T) new AppointmentConfirmedFragment(singletonCImpl.provideUserManagerProvider.get(), activityCImpl.shareIntentFactory(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 1: // com.garmerex.arc.blood.appointment.fragment.AppointmentConfirmFragment 
          // Same three singletons as most appointment fragments, in the order user, analytics,
          // API.
          return (T) new AppointmentConfirmFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 2: // com.garmerex.arc.blood.appointment.fragment.AppointmentDayFragment 
          // The day fragment needs only the analytics singleton.
          return (T) new AppointmentDayFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 3: // com.garmerex.arc.blood.appointment.fragment.AppointmentDriveListResultsFragment 
          return (T) new AppointmentDriveListResultsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 4: // com.garmerex.arc.blood.appointment.fragment.AppointmentDriveMapResultsFragment 
          return (T) new AppointmentDriveMapResultsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 5: // com.garmerex.arc.blood.appointment.fragment.AppointmentIneligibleErrorFragment 
          return (T) new AppointmentIneligibleErrorFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 6: // com.garmerex.arc.blood.appointment.fragment.AppointmentLocationFragment 
          return (T) new AppointmentLocationFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 7: // com.garmerex.arc.blood.appointment.fragment.AppointmentReschedulingFragment 
          return (T) new AppointmentReschedulingFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 8: // com.garmerex.arc.blood.appointment.fragment.AppointmentTimeFragment 
          return (T) new AppointmentTimeFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 9: // com.garmerex.arc.blood.appointment.fragment.AppointmentTimeslotListFragment 
          return (T) new AppointmentTimeslotListFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 10: // com.garmerex.arc.blood.appointment.fragment.AppointmentTypeFragment 
          return (T) new AppointmentTypeFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 11: // com.garmerex.arc.blood.fragment.AppointmentDriveResultsPager 
          // Unlike the other cases, the pager's pages are built by ActivityCImpl helpers and
          // passed in with a new fragment factory. The pages are new instances on every call, not
          // the ones from providers 3 and 4.
          return (T) new AppointmentDriveResultsPager(activityCImpl.appointmentDriveListResultsFragment(), activityCImpl.appointmentDriveMapResultsFragment(), activityCImpl.getFragmentFactory());

          case 12: // com.garmerex.arc.blood.donation.fragment.DonationHistoryFragment 
          // Same five arguments as the list fragment in case 13.
          return (T) new DonationHistoryFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideUserConfigurationHelperProvider.get(), singletonCImpl.notesDatabase(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 13: // com.garmerex.arc.blood.donation.fragment.DonationHistoryListFragment 
          return (T) new DonationHistoryListFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideUserConfigurationHelperProvider.get(), singletonCImpl.notesDatabase(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 14: // com.garmerex.arc.blood.fragment.DonationHistoryPager 
          // Same pattern as case 11: two helper-built pages plus a fresh fragment factory.
          return (T) new DonationHistoryPager(activityCImpl.donationHistoryListFragment(), activityCImpl.healthChartFragment(), activityCImpl.getFragmentFactory());

          case 15: // com.garmerex.arc.blood.fragment.HealthChartFragment 
          return (T) new HealthChartFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 16: // com.garmerex.arc.blood.fragment.BadgeCardFragment 
          return (T) new BadgeCardFragment(singletonCImpl.provideAchievementManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 17: // com.garmerex.arc.blood.fragment.BadgesFragment 
          // The only case that uses AchievementSynchroniser, so building BadgesFragment may also
          // build the synchroniser.
          return (T) new BadgesFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAchievementSynchroniserProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 18: // com.garmerex.arc.blood.fragment.BiometricsPermissionsFragment 
          return (T) new BiometricsPermissionsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 19: // com.garmerex.arc.blood.fragment.DeleteAccountFragment 
          return (T) new DeleteAccountFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 20: // com.garmerex.arc.blood.fragment.DevicesFragment 
          return (T) new DevicesFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 21: // com.garmerex.arc.blood.fragment.DiagnosticsFragment 
          return (T) new DiagnosticsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 22: // com.garmerex.arc.blood.fragment.DonationsNoteFragment 
          return (T) new DonationsNoteFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.notesDatabase(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 23: // com.garmerex.arc.blood.fragment.DonorCardDonationFragment 
          // Six arguments, the most of any case, and the only case that uses
          // donationHistoryAdapter().
          return (T) new DonorCardDonationFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideUserConfigurationHelperProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get(), singletonCImpl.notesDatabase(), activityCImpl.donationHistoryAdapter());

          case 24: // com.garmerex.arc.blood.fragment.DonorCardProfileFragment 
          return (T) new DonorCardProfileFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 25: // com.garmerex.arc.blood.fragment.EditProfileFragment 
          return (T) new EditProfileFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 26: // com.garmerex.arc.blood.fragment.GeneralNotesFragment 
          return (T) new GeneralNotesFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.notesDatabase(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 27: // com.garmerex.arc.blood.fragment.HelpBottomDialogFragment 
          return (T) new HelpBottomDialogFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 28: // com.garmerex.arc.blood.fragment.LandingFragment 
          return (T) new LandingFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 29: // com.garmerex.arc.blood.fragment.LeaderboardFragment 
          return (T) new LeaderboardFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideTeamManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 30: // com.garmerex.arc.blood.fragment.LoginFragment 
          return (T) new LoginFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 31: // com.garmerex.arc.blood.fragment.ManageAppointmentFragment 
          // Gets a ShareIntentFactory of its own, like the other cases that call
          // shareIntentFactory().
          return (T) new ManageAppointmentFragment(singletonCImpl.provideUserManagerProvider.get(), activityCImpl.shareIntentFactory(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 32: // com.garmerex.arc.blood.fragment.ManageAppointmentListFragment 
          return (T) new ManageAppointmentListFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 33: // com.garmerex.arc.blood.fragment.NotificationCentreFragment 
          return (T) new NotificationCentreFragment(singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 34: // com.garmerex.arc.blood.fragment.NotificationSettingsFragment 
          return (T) new NotificationSettingsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 35: // com.garmerex.arc.blood.fragment.PasswordResetFragment 
          return (T) new PasswordResetFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 36: // com.garmerex.arc.blood.fragment.ProfileFragment 
          // Takes five singletons, including UserConfigurationHelper and AchievementManager.
          return (T) new ProfileFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideUserConfigurationHelperProvider.get(), singletonCImpl.provideAchievementManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 37: // com.garmerex.arc.blood.fragment.PromotionFragment 
          return (T) new PromotionFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 38: // com.garmerex.arc.blood.fragment.RapidPassCardFragment 
          return (T) new RapidPassCardFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 39: // com.garmerex.arc.blood.fragment.SaveLivesFragment 
          // TeamManager arrives as a Lazy, so it is not created until the fragment asks the Lazy
          // for it.
          return (T) new SaveLivesFragment(DoubleCheck.lazy(singletonCImpl.provideTeamManagerProvider), activityCImpl.shareIntentFactory(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 40: // com.garmerex.arc.blood.fragment.SettingsFragment 
          return (T) new SettingsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 41: // com.garmerex.arc.blood.fragment.StormSettingsFragment 
          // Builds the fragment with no constructor arguments, then injects its members through
          // the activity-level helper; the result is the same object that was injected.
          return (T) activityCImpl.injectStormSettingsFragment(StormSettingsFragment_Factory.newInstance());

          case 42: // com.garmerex.arc.blood.fragment.TeamsFragment 
          return (T) new TeamsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideTeamManagerProvider.get(), activityCImpl.shareIntentFactory(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 43: // com.garmerex.arc.lib.helper.NotesPager 
          // NotesPager gets two helper-built pages and a fragment factory.
          return (T) new NotesPager(activityCImpl.generalNotesFragment(), activityCImpl.donationsNoteFragment(), activityCImpl.getFragmentFactory());

          case 44: // com.garmerex.arc.blood.fragment.ImpactSectionFragment 
          // Combines two helper-built pages with a fragment factory; teamsFragment() creates one
          // more ShareIntentFactory along the way.
          return (T) new ImpactSectionFragment(activityCImpl.teamsFragment(), activityCImpl.leaderboardFragment(), activityCImpl.getFragmentFactory());

          case 45: // com.garmerex.arc.blood.journey.fragment.BloodJourneyFragment 
          return (T) new BloodJourneyFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAchievementManagerProvider.get(), activityCImpl.shareIntentFactory(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 46: // com.garmerex.arc.blood.journey.fragment.BloodJourneyListFragment 
          return (T) new BloodJourneyListFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 47: // com.garmerex.arc.blood.signup.fragment.SignupAgeFragment 
          // Most signup steps from here on need only AnalyticsManager; the email and postal code
          // steps also take APIManager.
          return (T) new SignupAgeFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 48: // com.garmerex.arc.blood.signup.fragment.SignupBiometricsPermissionsFragment 
          return (T) new SignupBiometricsPermissionsFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get());

          case 49: // com.garmerex.arc.blood.signup.fragment.SignupDonorIdCheckFragment 
          return (T) new SignupDonorIdCheckFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 50: // com.garmerex.arc.blood.signup.fragment.SignupDonorIdFragment 
          return (T) new SignupDonorIdFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 51: // com.garmerex.arc.blood.signup.fragment.SignupEmailFragment 
          return (T) new SignupEmailFragment(singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 52: // com.garmerex.arc.blood.signup.fragment.SignupFinishFragment 
          return (T) new SignupFinishFragment(singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 53: // com.garmerex.arc.blood.signup.fragment.SignupGeoFencingFragment 
          return (T) new SignupGeoFencingFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 54: // com.garmerex.arc.blood.signup.fragment.SignupNameFragment 
          return (T) new SignupNameFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 55: // com.garmerex.arc.blood.signup.fragment.SignupNotificationFragment 
          return (T) new SignupNotificationFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 56: // com.garmerex.arc.blood.signup.fragment.SignupPasswordFragment 
          return (T) new SignupPasswordFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 57: // com.garmerex.arc.blood.signup.fragment.SignupPostalCodeFragment 
          return (T) new SignupPostalCodeFragment(singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideApiManagerProvider.get());

          case 58: // com.garmerex.arc.blood.signup.fragment.SignupUsernameFragment 
          return (T) new SignupUsernameFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          case 59: // com.garmerex.arc.blood.location.fragment.SearchLocationFragment 
          return (T) new SearchLocationFragment(singletonCImpl.provideAnalyticsManagerProvider.get());

          // Reached only when a provider was created with an id outside 0 to 59; the
          // AssertionError carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-fragment component holding the full ancestor chain. It supplies builders for views inside
   * fragments and performs member injection for the two fragments that have inject methods here.
   */
  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Delegates to the activity, so a fragment and its activity use the same empty view model
     * setup; a new factory is still built on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the fourth parent, so views built from it can reach the
      // fragment's chain.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty body; case 4 of the activity's SwitchingProvider passes this fragment's dependencies
     * through its constructor.
     */
    @Override
    public void injectAppointmentDriveMapResultsFragment(
        AppointmentDriveMapResultsFragment appointmentDriveMapResultsFragment) {
    }

    /**
     * Performs the same field write as ActivityCImpl.injectStormSettingsFragment(), here when the
     * fragment asks its own component to inject it. Both paths write the same cached UserManager.
     */
    @Override
    public void injectStormSettingsFragment(StormSettingsFragment stormSettingsFragment) {
      injectStormSettingsFragment2(stormSettingsFragment);
    }

    private StormSettingsFragment injectStormSettingsFragment2(StormSettingsFragment instance) {
      StormSettingsFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }
  }

  /**
   * Component that lives across an activity's configuration changes. It holds one cached
   * ActivityRetainedLifecycle and hands out activity builders.
   */
  private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so every get() on one retained component returns the same lifecycle
     * object.
     */
    dagger.internal.Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Sets the provider before the constructor returns, so getActivityRetainedLifecycle() works
      // as soon as the component exists.
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Uses its own SwitchingProvider with its own id space; id 0 here is unrelated to id 0 in
      // the activity or root switches.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new activity builder bound to this retained component, so activity
      // components built one after another share the same retained parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle and later calls reuse it.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switch over ids with a single case; any id other than 0 throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static Hilt factory method and takes nothing from this
          // graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component; its only work is setting MessagingService's UserManager from the root.
   */
  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectMessagingService(MessagingService messagingService) {
      injectMessagingService2(messagingService);
    }

    /**
     * Reads the root's cached UserManager. If a service is the first to need it in the process,
     * the UserManager/APIManager chain is built here.
     */
    private MessagingService injectMessagingService2(MessagingService instance) {
      MessagingService_MembersInjector.injectUserManager(instance, singletonCImpl.provideUserManagerProvider.get());
      return instance;
    }
  }

  /**
   * Root component. It owns the three modules and one field per application-wide binding. The
   * provider fields are package-private so child components read them directly. Instances are
   * created on the first get() and cached, except geofenceManager() and notesDatabase(), which
   * build anew on every call.
   */
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    private final APIModule apiModule;

    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * A DelegateFactory whose real provider is set in initialize(). Calling get() before
     * setDelegate throws, which cannot happen once the constructor has returned.
     */
    dagger.internal.Provider<UserManager> provideUserManagerProvider;

    /**
     * Cached APIManager. Its construction receives the UserManager provider, not an instance.
     */
    dagger.internal.Provider<APIManager> provideApiManagerProvider;

    /**
     * Also a DelegateFactory, for the AchievementManager/AchievementSynchroniser pair.
     */
    dagger.internal.Provider<AchievementManager> provideAchievementManagerProvider;

    dagger.internal.Provider<AchievementSynchroniser> provideAchievementSynchroniserProvider;

    dagger.internal.Provider<AnalyticsManager> provideAnalyticsManagerProvider;

    /**
     * Read only by case 2 when AchievementManager is built.
     */
    dagger.internal.Provider<NotificationToastManager> provideNotificationToastManagerProvider;

    dagger.internal.Provider<UserConfigurationHelper> provideUserConfigurationHelperProvider;

    dagger.internal.Provider<TeamManager> provideTeamManagerProvider;

    /**
     * Read only by the AppointmentDriveResultsActivity injector.
     */
    dagger.internal.Provider<LaunchIntentManager> provideLaunchIntentManagerProvider;

    /**
     * The modules are kept in final fields because every later case in the root SwitchingProvider
     * reads them through singletonCImpl.
     */
    SingletonCImpl(APIModule apiModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam) {
      this.apiModule = apiModuleParam;
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;

      initialize(apiModuleParam, appModuleParam, applicationContextModuleParam);
    }

    /**
     * Not cached: each UpdateGeofencesReceiver injection gets a new GeofenceManager that wraps the
     * one cached APIManager.
     */
    GeofenceManager geofenceManager() {
      return new GeofenceManager(provideApiManagerProvider.get());
    }

    /**
     * Not cached here: the module method runs on every request, with the application context and
     * the cached UserManager. Several fragments, NoteActivity and the donation-history helpers
     * call it.
     */
    NotesDatabase notesDatabase() {
      return AppModule_ProvideNotesDatabaseFactory.provideNotesDatabase(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideUserManagerProvider.get());
    }

    /**
     * Wires all nine root providers without creating any object. Each SwitchingProvider reads the
     * fields it needs only when get() runs, so the assignment order below does not decide
     * construction order. What matters is that every field and both delegates are set before the
     * constructor returns.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final APIModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam) {
      // UserManager and APIManager depend on each other, as do AchievementManager and AchievementSynchroniser.
      this.provideUserManagerProvider = new DelegateFactory<>();
      // APIManager's case receives provideUserManagerProvider itself, so it needs the placeholder
      // to exist, not a built UserManager. First userManager(): DelegateFactory, then
      // DoubleCheck(id 0), then case 0 asks for APIManager. That runs DoubleCheck(id 1) and case
      // 1, which builds APIManager with the UserManager provider and caches it. Case 0 then builds
      // UserManager with that APIManager and caches it, and a second call returns the cached
      // UserManager at once.
      this.provideApiManagerProvider = DoubleCheck.provider(new SwitchingProvider<APIManager>(singletonCImpl, 1));
      // Fills the placeholder; from here on, get() on it forwards to this cached provider.
      // DelegateFactory throws if a delegate is set twice, so this must run exactly once.
      DelegateFactory.setDelegate(provideUserManagerProvider, DoubleCheck.provider(new SwitchingProvider<UserManager>(singletonCImpl, 0)));
      // Placeholder for AchievementManager, which case 3 passes to AchievementSynchroniser as a
      // provider.
      this.provideAchievementManagerProvider = new DelegateFactory<>();
      // Passed to case 2 as a provider, so AchievementManager can be built without building the
      // synchroniser first.
      this.provideAchievementSynchroniserProvider = DoubleCheck.provider(new SwitchingProvider<AchievementSynchroniser>(singletonCImpl, 3));
      // AnalyticsManager depends on UserManager (case 5), and NotificationToastManager on the next
      // line depends on AnalyticsManager (case 4).
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonCImpl, 5));
      this.provideNotificationToastManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationToastManager>(singletonCImpl, 4));
      // First achievementManager(): case 2 fetches UserManager, building the
      // UserManager/APIManager pair if needed, and passes the synchroniser provider unresolved. It
      // then fetches NotificationToastManager, which builds AnalyticsManager, which reuses the
      // cached UserManager. AchievementSynchroniser is built only when get() is called on its
      // provider.
      DelegateFactory.setDelegate(provideAchievementManagerProvider, DoubleCheck.provider(new SwitchingProvider<AchievementManager>(singletonCImpl, 2)));
      // This helper and the two providers after it each need only the cached UserManager.
      this.provideUserConfigurationHelperProvider = DoubleCheck.provider(new SwitchingProvider<UserConfigurationHelper>(singletonCImpl, 6));
      this.provideTeamManagerProvider = DoubleCheck.provider(new SwitchingProvider<TeamManager>(singletonCImpl, 7));
      this.provideLaunchIntentManagerProvider = DoubleCheck.provider(new SwitchingProvider<LaunchIntentManager>(singletonCImpl, 8));
    }

    /**
     * Empty body: this component sets no fields on the application object.
     */
    @Override
    public void injectMainApplication(MainApplication mainApplication) {
    }

    /**
     * Entry point for code that is not injected; it returns the cached UserManager and builds it
     * on the first call.
     */
    @Override
    public UserManager userManager() {
      return provideUserManagerProvider.get();
    }

    @Override
    public AchievementManager achievementManager() {
      // Calling this first triggers the chain traced in initialize() for AchievementManager.
      return provideAchievementManagerProvider.get();
    }

    @Override
    public AnalyticsManager analyticsManager() {
      // Returns the cached AnalyticsManager, building UserManager first if needed.
      return provideAnalyticsManagerProvider.get();
    }

    /**
     * The three broadcast receivers are injected from the root, not from a service or activity
     * component, so they see only application-wide bindings.
     */
    @Override
    public void injectUpdateGeofencesReceiver(UpdateGeofencesReceiver updateGeofencesReceiver) {
      injectUpdateGeofencesReceiver2(updateGeofencesReceiver);
    }

    @Override
    public void injectCartTimerReceiver(CartTimerReceiver cartTimerReceiver) {
      injectCartTimerReceiver2(cartTimerReceiver);
    }

    @Override
    public void injectCrossedGeofenceReceiver(CrossedGeofenceReceiver crossedGeofenceReceiver) {
      injectCrossedGeofenceReceiver2(crossedGeofenceReceiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set: no value is contributed for this Hilt option.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new retained-component builder; the caller must supply the
      // SavedStateHandleHolder.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder that carries only this root.
      return new ServiceCBuilder(singletonCImpl);
    }

    private UpdateGeofencesReceiver injectUpdateGeofencesReceiver2(
        UpdateGeofencesReceiver instance) {
      // Unlike the other two receivers, this one gets a new object each time through
      // geofenceManager().
      UpdateGeofencesReceiver_MembersInjector.injectGeofenceManager(instance, geofenceManager());
      return instance;
    }

    private CartTimerReceiver injectCartTimerReceiver2(CartTimerReceiver instance) {
      // CartTimerReceiver gets the cached UserManager.
      CartTimerReceiver_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
      return instance;
    }

    private CrossedGeofenceReceiver injectCrossedGeofenceReceiver2(
        CrossedGeofenceReceiver instance) {
      // CrossedGeofenceReceiver gets the cached APIManager directly, not through a
      // GeofenceManager.
      CrossedGeofenceReceiver_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      return instance;
    }

    /**
     * Root-level switch for the nine cached bindings. Each instance is wrapped in DoubleCheck,
     * directly or behind a DelegateFactory, so its result is cached for the life of the root.
     */
    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The ids do not follow the assignment order in initialize(): AnalyticsManager is id 5 but
        // is assigned before NotificationToastManager, id 4. Only the match between each id and
        // its case matters.
        switch (id) {
          case 0: // com.garmerex.arc.lib.manager.UserManager 
          // Needs a built APIManager, so this is where the UserManager/APIManager cycle is entered
          // from either side.
          return (T) AppModule_ProvideUserManagerFactory.provideUserManager(singletonCImpl.appModule, singletonCImpl.provideApiManagerProvider.get());

          case 1: // com.garmerex.arc.lib.manager.APIManager 
          // Passes the provider object without calling get(). This lets APIManager be built while
          // UserManager is still under construction.
          return (T) APIModule_ProvideApiManagerFactory.provideApiManager(singletonCImpl.apiModule, singletonCImpl.provideUserManagerProvider);

          case 2: // com.garmerex.arc.lib.manager.AchievementManager 
          // Mixed arguments: UserManager and NotificationToastManager are resolved now, while the
          // synchroniser stays a provider.
          return (T) AppModule_ProvideAchievementManagerFactory.provideAchievementManager(singletonCImpl.appModule, singletonCImpl.provideUserManagerProvider.get(), singletonCImpl.provideAchievementSynchroniserProvider, singletonCImpl.provideNotificationToastManagerProvider.get());

          case 3: // com.garmerex.arc.lib.manager.AchievementSynchroniser 
          // Takes AchievementManager as a provider and APIManager as an instance, plus the
          // application context from the context module.
          return (T) AppModule_ProvideAchievementSynchroniserFactory.provideAchievementSynchroniser(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAchievementManagerProvider, singletonCImpl.provideApiManagerProvider.get());

          case 4: // com.garmerex.arc.lib.manager.NotificationToastManager 
          // Building this first builds AnalyticsManager if it is not cached yet.
          return (T) AppModule_ProvideNotificationToastManagerFactory.provideNotificationToastManager(singletonCImpl.appModule, singletonCImpl.provideAnalyticsManagerProvider.get());

          case 5: // com.garmerex.arc.lib.manager.AnalyticsManager 
          // Every get() on AnalyticsManager eventually depends on UserManager, so the first
          // analytics request also builds the UserManager/APIManager pair.
          return (T) AppModule_ProvideAnalyticsManagerFactory.provideAnalyticsManager(singletonCImpl.appModule, singletonCImpl.provideUserManagerProvider.get());

          case 6: // com.garmerex.arc.lib.helper.UserConfigurationHelper 
          return (T) AppModule_ProvideUserConfigurationHelperFactory.provideUserConfigurationHelper(singletonCImpl.appModule, singletonCImpl.provideUserManagerProvider.get());

          case 7: // com.garmerex.arc.lib.manager.TeamManager 
          // TeamManager is built once here; the Lazy wrappers in the activity and fragment code
          // defer this call until they are first read.
          return (T) AppModule_ProvideTeamManagerFactory.provideTeamManager(singletonCImpl.appModule, singletonCImpl.provideUserManagerProvider.get());

          case 8: // com.garmerex.arc.lib.LaunchIntentManager 
          return (T) AppModule_ProvideLaunchIntentManagerFactory.provideLaunchIntentManager(singletonCImpl.appModule, singletonCImpl.provideUserManagerProvider.get());

          // Any id outside 0 to 8 ends here with an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
