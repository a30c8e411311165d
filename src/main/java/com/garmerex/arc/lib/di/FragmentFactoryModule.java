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

    // Declares the fragment map even when it has no entries, so a consumer can inject it without a
    // missing-binding error. The map is keyed by fragment class, so each class can appear only
    // once; binding the same key twice fails at compile time. A fragment type that has no entry
    // here cannot be built through the map.
    @Multibinds
    abstract Map<Class<? extends Fragment>, Fragment> fragmentMap();

    // Each @Binds method takes no body: Dagger builds the concrete fragment through its injectable
    // constructor and returns it as a Fragment. This means each bound fragment needs a constructor
    // that Dagger can call, and every dependency of that constructor must be resolvable in the
    // graph that installs this module.
    @Binds
    @IntoMap
    abstract Fragment bindAppointmentConfirmFragment(AppointmentConfirmFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentConfirmedFragment(AppointmentConfirmedFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentDayFragment(AppointmentDayFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentDriveListResultsFragment(AppointmentDriveListResultsFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentDriveMapResultsFragment(AppointmentDriveMapResultsFragment fragment);

    // The pager is bound like any other screen, so it is built with its own dependencies rather
    // than created by hand.
    @Binds
    @IntoMap
    abstract Fragment bindAppointmentDriveResultsPager(AppointmentDriveResultsPager fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentIneligibleErrorFragment(AppointmentIneligibleErrorFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentLocationFragment(AppointmentLocationFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentReschedulingFragment(AppointmentReschedulingFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentTimeFragment(AppointmentTimeFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentTimeslotListFragment(AppointmentTimeslotListFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindAppointmentTypeFragment(AppointmentTypeFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindBadgeCardFragment(BadgeCardFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindBadgesFragment(BadgesFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindBiometricsPermissionsFragment(BiometricsPermissionsFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindBloodJourneyFragment(BloodJourneyFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindBloodJourneyListFragment(BloodJourneyListFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindDeleteAccountFragment(DeleteAccountFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindDevicesFragment(DevicesFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindDiagnosticsFragment(DiagnosticsFragment fragment);

    // The donation history screen, its list and its pager are separate entries. Each needs its own
    // binding to be available through the map.
    @Binds
    @IntoMap
    abstract Fragment bindDonationHistoryFragment(DonationHistoryFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindDonationHistoryListFragment(DonationHistoryListFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindDonationHistoryPager(DonationHistoryPager fragment);

    @Binds
    @IntoMap
    abstract Fragment bindDonationsNoteFragment(DonationsNoteFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindDonorCardDonationFragment(DonorCardDonationFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindDonorCardProfileFragment(DonorCardProfileFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindEditProfileFragment(EditProfileFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindGeneralNotesFragment(GeneralNotesFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindHealthChartFragment(HealthChartFragment fragment);

    // This dialog fragment goes through the same map as full screens, since the map's value type
    // is Fragment.
    @Binds
    @IntoMap
    abstract Fragment bindHelpBottomDialogFragment(HelpBottomDialogFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindImpactSectionFragment(ImpactSectionFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindLandingFragment(LandingFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindLeaderboardFragment(LeaderboardFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindLoginFragment(LoginFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindManageAppointmentFragment(ManageAppointmentFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindManageAppointmentListFragment(ManageAppointmentListFragment fragment);

    // This pager lives in the helper package, not under a fragment package, but it still needs a
    // binding here to be built through the map.
    @Binds
    @IntoMap
    abstract Fragment bindNotesPager(NotesPager fragment);

    @Binds
    @IntoMap
    abstract Fragment bindNotificationCentreFragment(NotificationCentreFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindNotificationSettingsFragment(NotificationSettingsFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindPasswordResetFragment(PasswordResetFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindProfileFragment(ProfileFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindPromotionFragment(PromotionFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindRapidPassCardFragment(RapidPassCardFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSaveLivesFragment(SaveLivesFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSearchLocationFragment(SearchLocationFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSettingsFragment(SettingsFragment fragment);

    // The signup steps are bound one by one. Adding a step to the flow also needs a matching
    // method here.
    @Binds
    @IntoMap
    abstract Fragment bindSignupAgeFragment(SignupAgeFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupBiometricsPermissionsFragment(SignupBiometricsPermissionsFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupDonorIdCheckFragment(SignupDonorIdCheckFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupDonorIdFragment(SignupDonorIdFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupEmailFragment(SignupEmailFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupFinishFragment(SignupFinishFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupGeoFencingFragment(SignupGeoFencingFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupNameFragment(SignupNameFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupNotificationFragment(SignupNotificationFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupPasswordFragment(SignupPasswordFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupPostalCodeFragment(SignupPostalCodeFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindSignupUsernameFragment(SignupUsernameFragment fragment);

    // Without @Binds a new fragment type can only be injected directly, not looked up through the
    // map.
    @Binds
    @IntoMap
    abstract Fragment bindStormSettingsFragment(StormSettingsFragment fragment);

    @Binds
    @IntoMap
    abstract Fragment bindTeamsFragment(TeamsFragment fragment);

}
