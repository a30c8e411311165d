/*
 * Lets a logged-in user delete their account after a confirmation dialog, or back out. The delete
 * button opens the dialog. Confirming disables the button, shows a progress dialog, registers a
 * DeleteAccountResponseHandler with ResponseManager against this fragment and then calls the API.
 * The reply comes back through handleResponse or handleError, which re-enable the button and
 * dismiss the progress dialog. A true result logs the user out and restarts at LandingActivity,
 * and every user action is also sent to analytics.
 */
package com.garmerex.arc.blood.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.DeleteAccountViewBinding;
import com.garmerex.arc.controller.handler.DeleteAccountResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class DeleteAccountFragment extends ViewBindingFragment<DeleteAccountViewBinding> implements Response<Boolean> {

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Set only when the confirmation runs with an activity attached; the response methods dismiss
     * it through DialogFragmentHelper.
     */
    private ProgressDialogFragment loading;

    @Inject
    public DeleteAccountFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected DeleteAccountViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        return DeleteAccountViewBinding.inflate(layoutInflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for DeleteAccountFragment");
        } else {
            // The cancel link's label is set in code, underlined by StringUtils from the localised
            // string.
            binding.cancel.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_ACCOUNT_DELETE_CHANGE_MY_MIND")));
            binding.deleteAccount.setOnClickListener(view1 -> onDeleteAccountClicked());
            binding.cancel.setOnClickListener(view1 -> onCancelDeleteClicked());
        }
    }

    private void loadDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        dialog.setTitle(LocalisationHelper.localise("_DELETE_ACCOUNT_POPUP_TITLE"));
        dialog.setMessage(LocalisationHelper.localise("_DELETE_ACCOUNT_POPUP_SUBTEXT"));
        dialog.setPositiveButton(LocalisationHelper.localise("_DELETE_ACCOUNT_POPUP_BUTTON_CONTINUE"),
                (Dialog, which) -> {
                    // Call the delete account API
                    analyticsManager.sendTrackAction("click:delete-confirmation-yes",
                            "rcbapp:delete-account",
                            "rcbapp:delete-account",
                            "click:delete-confirmation-yes");

                    // Disabling the button blocks a second delete request while this one is
                    // pending; either response method enables it again.
                    binding.deleteAccount.setEnabled(false);
                    DeleteAccountResponseHandler emailExistsResponseHandler = new DeleteAccountResponseHandler();

                    // Without an attached activity there is no fragment manager to show the
                    // progress dialog on, so the request goes out with no progress shown.
                    if (getActivity() != null) {
                        loading = new ProgressDialogFragment(LocalisationHelper.localise("_DELETE_ACCOUNT_TITLE_MESSAGE"));
                        loading.show(getActivity().getSupportFragmentManager(), "dialog_history");
                    }

                    // The handler is registered before the API call starts, so this fragment is
                    // already linked as its Response when the reply is delivered.
                    ResponseManager.getInstance().addResponse("email_exists", emailExistsResponseHandler, DeleteAccountFragment.this);
                    apiManager.deleteAccount(emailExistsResponseHandler);
                });
        dialog.setNegativeButton(LocalisationHelper.localise("_DELETE_ACCOUNT_POPUP_BUTTON_CANCEL"),
                (Dialog, which) -> {
                    // Only tracked; the modal dismisses itself on click
                    analyticsManager.sendTrackAction("click:delete-confirmation-no",
                            "rcbapp:delete-account",
                            "rcbapp:delete-account",
                            "click:delete-confirmation-no");
                });
        dialog.show();

    }

    private void onDeleteAccountClicked() {
        // When the fragment is detached, both the analytics event and the dialog are skipped; the
        // dialog builder needs the activity.
        if(getActivity() != null) {
            analyticsManager.sendTrackAction("click:delete-my-account",
                    "rcbapp:delete-account",
                    "rcbapp:delete-account",
                    "click:delete-my-account");

            loadDialog();
        }
    }

    private void onCancelDeleteClicked() {
        if(getActivity() != null) {
            analyticsManager.sendTrackAction("click:changed-mind",
                    "rcbapp:delete-account",
                    "rcbapp:delete-account",
                    "click:changed-mind");

            // Finishing the host activity is the whole of the cancel action; no request is made.
            getActivity().finish();
        }
    }

    @Override
    public void handleResponse(Boolean data, boolean cacheHit, String responseKey) {
        // The reply can arrive after the fragment has left its activity. In that case it is
        // ignored entirely, including the button state and the progress dialog.
        if(getActivity() != null) {
            binding.deleteAccount.setEnabled(true);
            DialogFragmentHelper.dismissDialog(loading);

            // Only a true result counts as deleted. False shows a short failure toast and leaves
            // the user on this screen to try again.
            if (data) {
                userManager.logout();

                Intent landingActivity = new Intent(getActivity(), LandingActivity.class);
                landingActivity.putExtra("is_account_deleted", true);
                // NEW_TASK combined with CLEAR_TASK discards the current task, so after logout
                // Back cannot return to the account screens. LandingActivity receives
                // is_account_deleted as true.
                landingActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(landingActivity);
            } else {
                Toast.makeText(getActivity(), LocalisationHelper.localise("_FAILED_TO_DELETE_ACCOUNT"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void handleError(ResponseError error) {
        if(getActivity() != null) {
            binding.deleteAccount.setEnabled(true);
            DialogFragmentHelper.dismissDialog(loading);
            // A failed request is handled like a false result, except that the toast stays up
            // longer.
            Toast.makeText(getActivity(), LocalisationHelper.localise("_FAILED_TO_DELETE_ACCOUNT"), Toast.LENGTH_LONG).show();
        }
    }
}
