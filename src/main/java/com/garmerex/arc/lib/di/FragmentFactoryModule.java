/*
 * Registers the app's fragments with Dagger so they can be injected together as one map from a
 * fragment's class to an instance of that class. App code never calls these abstract methods.
 * Dagger reads their annotations at compile time, takes the FragmentKey class literal as the map
 * key and the method parameter as the value, and fills that parameter from the fragment type's own
 * binding. The multibinds declaration makes sure the map type exists even with no entries. Each
 * key may be contributed only once across the component, or the build fails.
 */
package com.garmerex.arc.lib.di;

import androidx.fragment.app.Fragment;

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
import com.garmerex.arc.blood.fragment.TeamsFragment;
import com.garmerex.arc.blood.journey.fragment.BloodJourneyFragment;
import com.garmerex.arc.blood.journey.fragment.BloodJourneyListFragment;
import com.garmerex.arc.blood.location.fragment.SearchLocationFragment;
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
import com.garmerex.arc.lib.helper.NotesPager;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.Multibinds;

import java.util.Map;

//Binds injectable fragments into the fragment map
@SuppressWarnings({"WeakerAccess", "unused"})
@dagger.Module
public abstract class FragmentFactoryModule {

    // @Multibinds lets a component inject Map<Class<? extends Fragment>, Fragment> even when no
    // @IntoMap entry is installed. Without it, Dagger only creates the map type once at least one
    // contribution exists, so deleting every binding below would break injection points at compile
    // time.
    @Multibinds
    abstract Map<Class<? extends Fragment>, Fragment> fragmentMap();

    // Every @Binds method below follows one pattern, where the key class and the parameter type
    // are the same class. Callers that look up by class rely on the value being that class.
    // Pairing this key with a different Fragment parameter would still compile, but it would hand
    // callers the wrong fragment. Dagger must also be able to build the parameter type itself, for
    // example through an @Inject constructor, or the component fails to compile.
    @Binds
    @IntoMap
    @FragmentKey(AppointmentConfirmFragment.class)
    abstract Fragment bindAppointmentConfirmFragment(AppointmentConfirmFragment fragment);

    // When the map is injected with plain Fragment values, every entry, this one included, is
    // instantiated as the map is built. Injecting Map<Class<? extends Fragment>,
    // Provider<Fragment>> instead defers creation, so each lookup builds a new fragment unless the
    // fragment type carries a scope.
    @Binds
    @IntoMap
    @FragmentKey(AppointmentConfirmedFragment.class)
    abstract Fragment bindAppointmentConfirmedFragment(AppointmentConfirmedFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentDayFragment.class)
    abstract Fragment bindAppointmentDayFragment(AppointmentDayFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentDriveListResultsFragment.class)
    abstract Fragment bindAppointmentDriveListResultsFragment(AppointmentDriveListResultsFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentDriveMapResultsFragment.class)
    abstract Fragment bindAppointmentDriveMapResultsFragment(AppointmentDriveMapResultsFragment fragment);

    // Pager classes are registered exactly like the other fragments, so any Fragment subclass can
    // be a key, not only classes whose names end in Fragment.
    @Binds
    @IntoMap
    @FragmentKey(AppointmentDriveResultsPager.class)
    abstract Fragment bindAppointmentDriveResultsPager(AppointmentDriveResultsPager fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentIneligibleErrorFragment.class)
    abstract Fragment bindAppointmentIneligibleErrorFragment(AppointmentIneligibleErrorFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentLocationFragment.class)
    abstract Fragment bindAppointmentLocationFragment(AppointmentLocationFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentReschedulingFragment.class)
    abstract Fragment bindAppointmentReschedulingFragment(AppointmentReschedulingFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentTimeFragment.class)
    abstract Fragment bindAppointmentTimeFragment(AppointmentTimeFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentTimeslotListFragment.class)
    abstract Fragment bindAppointmentTimeslotListFragment(AppointmentTimeslotListFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(AppointmentTypeFragment.class)
    abstract Fragment bindAppointmentTypeFragment(AppointmentTypeFragment fragment);

    // Entries are kept in alphabetical order of class name, which makes a missing or repeated key
    // easy to spot. Dagger itself ignores declaration order when it builds the keys.
    @Binds
    @IntoMap
    @FragmentKey(BadgeCardFragment.class)
    abstract Fragment bindBadgeCardFragment(BadgeCardFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(BadgesFragment.class)
    abstract Fragment bindBadgesFragment(BadgesFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(BiometricsPermissionsFragment.class)
    abstract Fragment bindBiometricsPermissionsFragment(BiometricsPermissionsFragment fragment);

    // These journey fragments come from another feature package but are contributed here. Other
    // modules in the same component could also add to this map, but a key contributed twice
    // anywhere fails the build.
    @Binds
    @IntoMap
    @FragmentKey(BloodJourneyFragment.class)
    abstract Fragment bindBloodJourneyFragment(BloodJourneyFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(BloodJourneyListFragment.class)
    abstract Fragment bindBloodJourneyListFragment(BloodJourneyListFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(DeleteAccountFragment.class)
    abstract Fragment bindDeleteAccountFragment(DeleteAccountFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(DevicesFragment.class)
    abstract Fragment bindDevicesFragment(DevicesFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(DiagnosticsFragment.class)
    abstract Fragment bindDiagnosticsFragment(DiagnosticsFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(DonationHistoryFragment.class)
    abstract Fragment bindDonationHistoryFragment(DonationHistoryFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(DonationHistoryListFragment.class)
    abstract Fragment bindDonationHistoryListFragment(DonationHistoryListFragment fragment);

    // DonationHistoryPager and DonationHistoryFragment are separate keys because keys compare by
    // Class object. Similar names, or even identical simple names in different packages, never
    // collide.
    @Binds
    @IntoMap
    @FragmentKey(DonationHistoryPager.class)
    abstract Fragment bindDonationHistoryPager(DonationHistoryPager fragment);

    @Binds
    @IntoMap
    @FragmentKey(DonationsNoteFragment.class)
    abstract Fragment bindDonationsNoteFragment(DonationsNoteFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(DonorCardDonationFragment.class)
    abstract Fragment bindDonorCardDonationFragment(DonorCardDonationFragment fragment);

    // The method name only has to be unique within this module, because Dagger takes the key from
    // @FragmentKey and not from the bindX name.
    @Binds
    @IntoMap
    @FragmentKey(DonorCardProfileFragment.class)
    abstract Fragment bindDonorCardProfileFragment(DonorCardProfileFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(EditProfileFragment.class)
    abstract Fragment bindEditProfileFragment(EditProfileFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(GeneralNotesFragment.class)
    abstract Fragment bindGeneralNotesFragment(GeneralNotesFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(HealthChartFragment.class)
    abstract Fragment bindHealthChartFragment(HealthChartFragment fragment);

    // The map's value type is Fragment, so a consumer receives this dialog fragment typed as a
    // plain Fragment. It must cast to the key class to reach subclass-specific methods.
    @Binds
    @IntoMap
    @FragmentKey(HelpBottomDialogFragment.class)
    abstract Fragment bindHelpBottomDialogFragment(HelpBottomDialogFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(ImpactSectionFragment.class)
    abstract Fragment bindImpactSectionFragment(ImpactSectionFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(LandingFragment.class)
    abstract Fragment bindLandingFragment(LandingFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(LeaderboardFragment.class)
    abstract Fragment bindLeaderboardFragment(LeaderboardFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(LoginFragment.class)
    abstract Fragment bindLoginFragment(LoginFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(ManageAppointmentFragment.class)
    abstract Fragment bindManageAppointmentFragment(ManageAppointmentFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(ManageAppointmentListFragment.class)
    abstract Fragment bindManageAppointmentListFragment(ManageAppointmentListFragment fragment);

    // NotesPager comes from the lib.helper package rather than a blood package. The map only
    // requires that the key class extends Fragment, whatever its package.
    @Binds
    @IntoMap
    @FragmentKey(NotesPager.class)
    abstract Fragment bindNotesPager(NotesPager fragment);

    @Binds
    @IntoMap
    @FragmentKey(NotificationCentreFragment.class)
    abstract Fragment bindNotificationCentreFragment(NotificationCentreFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(NotificationSettingsFragment.class)
    abstract Fragment bindNotificationSettingsFragment(NotificationSettingsFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(PasswordResetFragment.class)
    abstract Fragment bindPasswordResetFragment(PasswordResetFragment fragment);

    // A @Binds method has no body and generates no factory of its own. Wherever this
    // Fragment-typed entry is requested, Dagger substitutes ProfileFragment's own binding.
    @Binds
    @IntoMap
    @FragmentKey(ProfileFragment.class)
    abstract Fragment bindProfileFragment(ProfileFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(PromotionFragment.class)
    abstract Fragment bindPromotionFragment(PromotionFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(RapidPassCardFragment.class)
    abstract Fragment bindRapidPassCardFragment(RapidPassCardFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SaveLivesFragment.class)
    abstract Fragment bindSaveLivesFragment(SaveLivesFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SearchLocationFragment.class)
    abstract Fragment bindSearchLocationFragment(SearchLocationFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SettingsFragment.class)
    abstract Fragment bindSettingsFragment(SettingsFragment fragment);

    // Each signup fragment is a separate class and therefore a separate key. If one class served
    // two screens, a single map entry would back both of them.
    @Binds
    @IntoMap
    @FragmentKey(SignupAgeFragment.class)
    abstract Fragment bindSignupAgeFragment(SignupAgeFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupBiometricsPermissionsFragment.class)
    abstract Fragment bindSignupBiometricsPermissionsFragment(SignupBiometricsPermissionsFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupDonorIdCheckFragment.class)
    abstract Fragment bindSignupDonorIdCheckFragment(SignupDonorIdCheckFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupDonorIdFragment.class)
    abstract Fragment bindSignupDonorIdFragment(SignupDonorIdFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupEmailFragment.class)
    abstract Fragment bindSignupEmailFragment(SignupEmailFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupFinishFragment.class)
    abstract Fragment bindSignupFinishFragment(SignupFinishFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupGeoFencingFragment.class)
    abstract Fragment bindSignupGeoFencingFragment(SignupGeoFencingFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupNameFragment.class)
    abstract Fragment bindSignupNameFragment(SignupNameFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupNotificationFragment.class)
    abstract Fragment bindSignupNotificationFragment(SignupNotificationFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupPasswordFragment.class)
    abstract Fragment bindSignupPasswordFragment(SignupPasswordFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupPostalCodeFragment.class)
    abstract Fragment bindSignupPostalCodeFragment(SignupPostalCodeFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(SignupUsernameFragment.class)
    abstract Fragment bindSignupUsernameFragment(SignupUsernameFragment fragment);

    @Binds
    @IntoMap
    @FragmentKey(StormSettingsFragment.class)
    abstract Fragment bindStormSettingsFragment(StormSettingsFragment fragment);

    // Adding a fragment takes one more method here with a matching key and parameter. A fragment
    // left out of every module is absent from the map, so a class-based get returns null for it.
    @Binds
    @IntoMap
    @FragmentKey(TeamsFragment.class)
    abstract Fragment bindTeamsFragment(TeamsFragment fragment);

}
