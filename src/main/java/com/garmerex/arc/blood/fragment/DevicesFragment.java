/*
 * Builds a security settings screen that lists the signed-in user's devices, shows a biometric
 * sign-in switch and opens account deletion. onViewCreated does all the wiring once the view
 * binding exists. It reads the user and any stored encrypted credentials from UserManager, sets
 * the switch state before attaching its listener, and calls showSwitch or hideSwitch, which also
 * move the devices title. Turning the switch on logs the user out and restarts at LoginActivity
 * with flags that ask for biometrics. Turning it off removes the stored credentials and key, but
 * only when they belong to the current user.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.DeleteAccountActivity;
import com.garmerex.arc.blood.LoginActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.ManageDevicesBinding;
import com.garmerex.arc.controller.adapter.DevicesAdapter;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.CryptoManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;

import javax.inject.Inject;

/**
 * The managers arrive only through the constructor, so instances have to come from an injecting
 * fragment factory rather than a no-argument constructor.
 */
public class DevicesFragment extends ViewBindingFragment<ManageDevicesBinding>
{
    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;

    @Inject
    public DevicesFragment(final UserManager userManager, final AnalyticsManager analyticsManager, final APIManager apiManager)
    {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected ManageDevicesBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container, final boolean attachToParent)
    {
        return ManageDevicesBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // When binding is null nothing is wired up; the user sees a failure toast and the case is
        // logged to Crashlytics.
        if(binding != null)
        {
            if(userManager.getUser().getDevices() != null)
            {
                // Sorts the list that getDevices returns in place, by the elements' natural
                // ordering, and then hands that same list to the adapter, so rows show in sorted
                // order.
                Collections.sort(userManager.getUser().getDevices());
                final DevicesAdapter adapter = new DevicesAdapter(userManager.getUser().getDevices(), userManager, apiManager);
                binding.deviceRecyclerView.setAdapter(adapter);
            }
            else
            {
                // A null device list leaves the recycler view without an adapter; the exception is
                // recorded as non-fatal and is not thrown.
                FirebaseCrashlytics.getInstance().recordException(new Exception("User devices empty/null"));
            }

            // This value is read once here. The off branch of the listener compares against this
            // snapshot, while the on branch and the outer off check query UserManager again.
            final EncryptedDataWrapper encryptedUserCredentials = userManager.getEncryptedUserCredentials();

            // Set before the listener is attached below, so restoring the stored state does not
            // start the enable or disable flow; the switch is on exactly when credentials are
            // stored.
            binding.biometricSetting.getSwitchView().setChecked(encryptedUserCredentials != null);
            // Disabled when the stored credentials belong to another username, compared ignoring
            // case; stored "Sam" with signed-in "sam" stays enabled.
            binding.biometricSetting.setEnabled(encryptedUserCredentials == null || encryptedUserCredentials.getUsername().equalsIgnoreCase(userManager.getUser().getUsername()));

            // The switch shows only when strong biometric authentication is available and no other
            // user's credentials are stored; otherwise the switch and its title are removed from
            // the layout.
            if(BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                && (encryptedUserCredentials == null || encryptedUserCredentials.getUsername().equalsIgnoreCase(userManager.getUser().getUsername())))
            {
                showSwitch();
            }
            else
            {
                hideSwitch();
            }

            binding.biometricSetting.getSwitchView().setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                // Checking while credentials are already stored does nothing, which lets the
                // programmatic setChecked(true) further down pass through quietly.
                if(isChecked)
                {
                    if(userManager.getEncryptedUserCredentials() == null)
                    {
                        new AlertDialog.Builder(requireContext())
                                .setTitle(LocalisationHelper.localise("_SECURITY_SETTINGS_ENABLE_BIOMETRICS_TITLE"))
                                .setMessage(LocalisationHelper.localise("_SECURITY_SETTINGS_ENABLE_BIOMETRICS_MESSAGE"))
                                .setPositiveButton(LocalisationHelper.localise("_SECURITY_SETTINGS_ENABLE_BIOMETRICS_CONFIRM_BUTTON"), (dialog, which) -> {
                                    analyticsManager.sendTrackAction("toggle:biometrics-on", "rcbapp:security-settings", "rcbapp:security-settings", "toggle:biometrics-on");
                                    StatsManager.getInstance().registerEvent("Profile", "Settings > Logout", "Settings > Logout");
                                    userManager.logout();
                                    // Clearing every default preference must come before the two
                                    // puts below, otherwise the flags written next would be wiped
                                    // as well.
                                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().clear().apply();
                                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("ask_to_enable_biometrics", true).apply();
                                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("prompted_for_biometrics", true).apply();
                                    // The login screen is started first and the host activity is
                                    // finished after it, so the user lands on login without this
                                    // screen behind it.
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    if(getActivity() != null)
                                    {
                                        getActivity().finish();
                                    }
                                    })
                                .setNegativeButton(LocalisationHelper.localise("_SECURITY_SETTINGS_ENABLE_BIOMETRICS_DISMISS_BUTTON"), ((dialog, which) ->
                                {
                                    dialog.dismiss();
                                    // Unchecking re-enters the listener with isChecked false; no
                                    // credentials are stored, so the off branch changes nothing.
                                    binding.biometricSetting.getSwitchView().setChecked(false);
                                }))
                                .show();
                    }
                }
                else
                {
                    if(userManager.getEncryptedUserCredentials() != null)
                    {
                        // Only the user whose credentials were stored can remove them; the stored
                        // entry, the keystore key and the prompt flag are dropped together.
                        if(encryptedUserCredentials != null && encryptedUserCredentials.getUsername().equalsIgnoreCase(userManager.getUser().getUsername()))
                        {
                            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().remove("user_credentials").apply();
                            CryptoManager.removeKeyStore("biometrically_backed_encryption_key");
                            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("ask_to_enable_biometrics", false).apply();
                        }
                        else
                        {
                            // Another user's credentials are kept. Forcing the switch back on
                            // re-enters the listener with isChecked true, which does nothing
                            // because credentials exist.
                            binding.biometricSetting.getSwitchView().setChecked(true);
                        }
                    }
                }
            });

            binding.deleteAccount.setOnClickListener(deleteView -> onClickAccountDelete());
        }
        else
        {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for DevicesFragment");
        }
    }

    /**
     * Collapses the biometric row and gives the devices title a spacing_large top margin; the cast
     * requires the title to sit inside a LinearLayout.
     */
    private void hideSwitch()
    {
        binding.biometricSetting.setVisibility(View.GONE);
        binding.biometricSettingTitle.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.manageDevicesTitle.getLayoutParams();
        int horizontalMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        int verticalMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_small);
        params.setMargins(0, requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_large), horizontalMargin, verticalMargin);
        binding.manageDevicesTitle.setLayoutParams(params);
    }

    /**
     * Counterpart of hideSwitch: shows both biometric views and uses spacing_bigger_xlarge as the
     * top margin, with the same start, end and bottom margins.
     */
    private void showSwitch()
    {
        binding.biometricSetting.setVisibility(View.VISIBLE);
        binding.biometricSettingTitle.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.manageDevicesTitle.getLayoutParams();
        int horizontalMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        int verticalMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_small);
        params.setMargins(0, requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_bigger_xlarge), horizontalMargin, verticalMargin);
        binding.manageDevicesTitle.setLayoutParams(params);
    }

    /**
     * Does nothing while the fragment is detached; otherwise it records the click and then opens
     * DeleteAccountActivity from the host activity.
     */
    private void onClickAccountDelete()
    {
        if(getActivity() != null)
        {
            analyticsManager.sendTrackAction("click:delete-account", "rcbapp:security-settings", "rcbapp:security-settings", "click:delete-account");
            getActivity().startActivity(new Intent(getActivity(), DeleteAccountActivity.class));
        }
    }
}
