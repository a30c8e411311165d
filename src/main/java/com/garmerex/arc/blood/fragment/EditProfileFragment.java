/*
 * Shows the signed-in user's profile from UserManager and lets the user edit email, phone numbers
 * and address, then sends the changes to the server through APIManager. onViewCreated fills the
 * rows from the stored user and wires the click handlers, and onCreateOptionsMenu then applies
 * read-only or edit mode. prepareFieldsToEdit and prepareFieldsToShow switch modes by enabling or
 * disabling rows and swapping the edit and save menu items. Saving validates the rows, compares
 * them with the stored user and posts an edited copy; when the server answers, handleResponse
 * writes the edited values into the stored user and saves it. Avatar changes run through a
 * CameraHelper that the host activity feeds with camera, gallery and permission results, and
 * leaving with unsaved changes raises a warning dialog.
 */
package com.garmerex.arc.blood.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garmerex.arc.blood.ChangePasswordActivity;
import com.garmerex.arc.blood.EditProfileActivity;
import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.PreferredLanguageActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.databinding.EditProfileViewBinding;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.BackPressedListener;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.UnitedStatesCode;
import com.garmerex.arc.lib.event.ProfileChangedEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.helper.CameraHelper;
import com.garmerex.arc.lib.helper.VerifyEmailHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.ScrollUtils;
import com.garmerex.arc.lib.validator.EmailValidator;
import com.garmerex.arc.lib.validator.PhoneNumberValidator;
import com.garmerex.arc.lib.validator.PostalCodeValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.LanguagePreference;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.model.models.settings.PhonePreferences;
import com.garmerex.arc.model.models.settings.Settings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the Response target that ResponseManager calls back for the "update_user" and
 * "profile_refresh" requests, and as a BackPressedListener so the host can ask whether a back
 * press was consumed.
 */
public class EditProfileFragment extends ViewBindingFragment<EditProfileViewBinding> implements Response, BackPressedListener {

    /**
     * Created in onViewCreated, so onSaveInstanceState and the camera, gallery and permission
     * callbacks that use it assume the view has already been created.
     */
    private CameraHelper camera;
    /**
     * Kept from onCreateOptionsMenu; prepareFieldsToEdit and prepareFieldsToShow look up menu
     * items through it, so they can only run once the menu exists.
     */
    private Menu editProfileMenu;
    /**
     * Shown while the update request runs and dismissed by handleResponse or handleError.
     */
    private ProgressDialogFragment progressDialog;
    /**
     * Holds the last list computed by uploadProfile, which uses it only to choose which analytics
     * actions to send.
     */
    private List<FieldChanged> fieldChanged =  new ArrayList<>();
    private final UserManager userManager;
    /**
     * Registered in the constructor because activity result registration has to happen before the
     * fragment reaches the created state.
     */
    private final ActivityResultLauncher<Intent> preferredLanguageResultLauncher;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Rebuilt each time populateFields runs; handleResponse uses it to refresh the email
     * verification display.
     */
    private VerifyEmailHelper verifyEmailHelper;


    /**
     * The managers arrive through injection, and the result launcher is set up here, during
     * construction, as result registration requires.
     */
    @Inject
    public EditProfileFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;

        this.preferredLanguageResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    //Preferred language will only have potentially changed as a result of this result
                    updateLanguagePreferenceRow(userManager.getUser().getLanguagePreference());
                });
    }

    @Override
    protected EditProfileViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToRoot) {
        return EditProfileViewBinding.inflate(layoutInflater,container,attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires EditProfileActivity as the host; under any other activity this line
        // throws a ClassCastException.
        camera = new CameraHelper((EditProfileActivity)requireActivity(),userManager,apiManager);

        // Restores whatever CameraHelper stored in onSaveInstanceState, so a photo result that
        // arrives after the activity was recreated still finds that state.
        if (savedInstanceState != null) {
            camera.onRestoreInstanceState(savedInstanceState);
        }

        // Opting in to the options menu makes onCreateOptionsMenu run, and that is where the
        // starting edit or show mode is applied.
        setHasOptionsMenu(true);
        populateFields(userManager.getUser());
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for EditProfileFragment");
            return;
        }

        binding.donorIdHelp.setOnClickListener(v -> onClickDonorIDHelp());
        binding.changePassword.setOnClickListener(v -> onChangePasswordClick());
        binding.buttonLanguage.setOnClickListener(this::onChangeLanguagePreferenceClick);
        binding.avatar.setOnClickListener(v -> onAvatarCameraClick());
        binding.camera.setOnClickListener(v -> onAvatarCameraClick());
        // When the caller passes extra_scroll_to_details_section, the view scrolls so the details
        // title sits near the top. The post defers the scroll until layout has run, because before
        // that the views have no measured positions.
        if(getArguments() != null && getArguments().getBoolean("extra_scroll_to_details_section", false)){
            final int spacingMedium = getResources().getDimensionPixelSize(R.dimen.spacing_large);
            binding.scrollContainerEditProfile.post(() -> ScrollUtils.smoothScrollViewVerticallyToTop(binding.scrollContainerEditProfile, binding.textTitleDetails, spacingMedium));
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_edit_profile, menu);
        editProfileMenu = menu;
        // The mode is chosen here rather than in onViewCreated because both modes toggle menu
        // items, and those exist only once the menu has been inflated.
        if(getArguments() != null && getArguments().getBoolean("extra_enter_edit_mode", false)){
            prepareFieldsToEdit();
        }else {
            prepareFieldsToShow();
        }
        super.onCreateOptionsMenu(menu, menuInflater);
        // Localises the menu item titles after inflation.
        LocalisationHelper.localise(menu);
    }

    private void populateFields(User user) {
        // The avatar loads only when a high-resolution URL exists; Glide sizes it to a square of
        // max_avatar_size and center-crops it.
        String avatarHighRes = AvatarController.getHighRes(user.getAvatar());
        if (!TextUtils.isEmpty(avatarHighRes)) {
            RequestOptions requestOptions = new RequestOptions()
                .override(getResources().getDimensionPixelSize(R.dimen.max_avatar_size), getResources().getDimensionPixelSize(R.dimen.max_avatar_size))
                .centerCrop();
            Glide.with(this).load(avatarHighRes).apply(requestOptions).into(binding.avatar);
        }

        String userId = user.getId();
        if (TextUtils.isEmpty(userId)) {
            binding.userId.setRowViewValue(LocalisationHelper.localise("_NOT_AVAILABLE"));
        } else {
            binding.userId.setRowViewValue(userId);
        }
        // Names are upper-cased for display. The header needs both names, so for first name "ann"
        // and an empty last name the header shows the not-available text while the first name row
        // shows "ANN".
        String firstName = user.getFirstName().toUpperCase();
        String lastName = user.getLastName().toUpperCase();

        binding.fullName.setText(
            !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) ?
                String.format("%1$s %2$s", firstName, lastName) :
                LocalisationHelper.localise("_NOT_AVAILABLE")
        );

        binding.firstName.setRowViewValue(
                TextUtils.isEmpty(firstName) ? LocalisationHelper.localise("_NOT_AVAILABLE") : firstName
        );
        binding.lastName.setRowViewValue(
                TextUtils.isEmpty(lastName) ? LocalisationHelper.localise("_NOT_AVAILABLE") : lastName
        );
        // A missing date of birth shows the not-available text; otherwise the medium date format
        // is used.
        Datestamp dateStamp = user.getDob();
        binding.birthDate.setRowViewValue(
                dateStamp == null ? LocalisationHelper.localise("_NOT_AVAILABLE") : dateStamp.getMediumFormattedDate()
        );

        String donorId = user.getDonorId();
        binding.donorId.setRowViewValue(
                TextUtils.isEmpty(donorId) ? LocalisationHelper.localise("_NOT_AVAILABLE") : donorId
        );

        binding.donorIdHelp.getPaint().setUnderlineText(true);

        // Builds a new VerifyEmailHelper on each populate, replacing the previous one.
        showVerificationEmailView(user);

        PhonePreferences phonePreferences = user.getPhone();

        // When the phone or address object is null, its rows are not set and keep whatever the
        // layout shows.
        if (phonePreferences != null) {
            setPhonePreferences(
                phonePreferences.getMobile(),
                phonePreferences.getHome(),
                phonePreferences.getWork()
            );
        }

        Address_v4 address = user.getAddress();
        if (address != null) {
            setAddressData(address.getLine1(), address.getLocality(), address.getCity(), address.getState(), address.getPostalCode());
        }

        // A missing settings, phone or address object is replaced with a default one so later
        // code can read and change the user's values without a null check.
        if (user.getSettings() == null) {
            user.setSettings(new Settings());
        }
        if (user.getPhone() == null) {
            user.setPhone(new PhonePreferences());
        }
        if (user.getAddress() == null) {
            user.setAddress(new Address_v4());
        }

        updateLanguagePreferenceRow(user.getLanguagePreference());

    }

    /**
     * Builds the helper that drives the email row from the user's email, verification time-to-live
     * and status. It also receives the snackbar placeholder and this screen's analytics page name.
     */
    private void showVerificationEmailView(User user){
        verifyEmailHelper = new VerifyEmailHelper(userManager,analyticsManager,apiManager,
                binding.emailEditVerification,
                user.getEmail(),
                user.getVerificationEmailTimeToLive(),
                user.getEmailVerificationStatus(),
                binding.snackbarPlaceholder, "rcbapp:editProfile");
    }


    /**
     * Shows the correct text for preferred language selection based on update values
     * @param languagePreference the language preference from user
     */
    private void updateLanguagePreferenceRow(final LanguagePreference languagePreference) {
        // The language result can come back after the view has been destroyed, so a null binding
        // ends the update.
        if (binding == null) {
            return;
        }

        // With no preference, the value row is hidden and the button asks the user to choose one.
        // With a preference, the row shows its localised name and the button offers to change it.
        if (languagePreference == null) {
            binding.displayLanguage.setVisibility(View.GONE);
            binding.buttonLanguage.setText(LocalisationHelper.localise("_PROFILE_EDIT_BUTTON_PREFERRED_LANGUAGE"));
        } else {
            binding.displayLanguage.setEndText(languagePreference.getLocalisation());
            binding.displayLanguage.setVisibility(View.VISIBLE);
            binding.buttonLanguage.setText(LocalisationHelper.localise("_PROFILE_EDIT_BUTTON_PREFERRED_LANGUAGE_CHANGE"));
        }
    }

    /**
     * Only non-empty numbers are written to a row; an empty or null number leaves the row's
     * current value.
     */
    private void setPhonePreferences(String mobile, String home, String work) {

        if (!TextUtils.isEmpty(mobile)) {
            binding.mobile.setRowViewValue(mobile);
        }

        if (!TextUtils.isEmpty(home)) {
            binding.home.setRowViewValue(home);
        }

        if (!TextUtils.isEmpty(work)) {
            binding.work.setRowViewValue(work);
        }
    }

    /**
     * Maps address parts to rows: locality goes to the second address line and the postal code to
     * the zip row. Empty parts are skipped, as in setPhonePreferences.
     */
    private void setAddressData(String line1, String locality, String city, String state, String postcode) {

        if (!TextUtils.isEmpty(line1)) {
            binding.address1.setRowViewValue(line1);
        }

        if (!TextUtils.isEmpty(locality)) {
            binding.address2.setRowViewValue(locality);
        }

        if (!TextUtils.isEmpty(city)) {
            binding.city.setRowViewValue(city);
        }

        if (!TextUtils.isEmpty(state)) {
            binding.state.setRowViewValue(state);
        }

        if (!TextUtils.isEmpty(postcode)) {
            binding.zip.setRowViewValue(postcode);
        }
    }

    /**
     * Displays the donor id help page in a WebView
     */
    private void onClickDonorIDHelp() {
        // Opens WebViewActivity and passes a fixed help page address in the extra_url extra.
        Intent webViewIntent = new Intent(getContext(), WebViewActivity.class);
        webViewIntent.putExtra("extra_url", "https://share.example/blood/form/");
        startActivity(webViewIntent);
    }

    /**
     * Starts the change password activity
     */

    private void onChangePasswordClick() {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    private void onChangeLanguagePreferenceClick(View view) {
        // The analytics action is sent before the launch. The launcher callback then re-reads the
        // language from UserManager rather than from the result intent.
        analyticsManager.sendTrackAction("click:choose-preferred-language","rcbapp:editProfile",
                "rcbapp:editProfile","click:choose-preferred-language");
        preferredLanguageResultLauncher.launch(new Intent(view.getContext(), PreferredLanguageActivity.class));
    }

    /**
     * Records the event and starts the avatar change flow
     */
    public void onAvatarCameraClick() {
        // Logs the tap with StatsManager before the photo source choice starts.
        StatsManager.getInstance().registerEvent(
            "_PROFILE_POPUP_SETTINGS_BUTTON_EDIT",
            "Add photo",
            "Add photo"
        );

        startChangeAvatarFlow();
    }

    /**
     * The host calls this with the camera activity's result code. CameraHelper uses the code to
     * decide whether a photo URI exists, and only when one exists does the upload start, with the
     * avatar view as its target.
     */
    public void onCameraResult(int resultCode) {
        camera.onCameraActivityResult(resultCode);
        if (camera.getPhotoUri() != null) {
            camera.uploadAvatar(
                (AppCompatActivity)getActivity(),
                camera.getPhotoUri(),
                binding.avatar
            );
        }
    }

    /**
     * Handles the gallery result and starts the upload of the chosen photo as avatar.
     * @param resultCode Result  code from startActivityForResult
     * @param data Intent from startActivityForResult
     */
    public void onGalleryResult(int resultCode, Intent data) {
        // Works like onCameraResult, but CameraHelper also reads the chosen image from the gallery
        // intent before the URI is checked.
        camera.onGalleryActivityResult(resultCode, data);
        if (camera.getPhotoUri() != null) {
            camera.uploadAvatar(
                (AppCompatActivity) getActivity(),
                camera.getPhotoUri(),
                binding.avatar
            );
        }
    }

    @Override
    public void handleResponse(Object responseData, boolean isCached, String responseId) {

        // Ignores callbacks that arrive after the activity has started finishing or the view has
        // been destroyed, and any payload that is not a User.
        if (getActivity() == null || getActivity().isFinishing() || binding == null || !(responseData instanceof User)) {
            return;
        }

        // The dialog is dismissed before the id is checked, so both the update and the refresh
        // close it if it is showing.
        DialogFragmentHelper.dismissDialog(progressDialog);

        User responseUser = (User) responseData;

        // Cherry-pick any updated fields on user to preserve extra data
        if ("update_user".equals(responseId)) {
            // The edited row values, not the server's copy, are written into the stored user.
            // State is upper-cased to match what uploadProfile sent.
            userManager.getUser().setEmail(binding.emailEditVerification.getEmail());
            userManager.getUser().getPhone().setMobile(binding.mobile.getRowViewValue());
            userManager.getUser().getPhone().setHome(binding.home.getRowViewValue());
            userManager.getUser().getPhone().setWork(binding.work.getRowViewValue());
            userManager.getUser().getAddress().setLine1(binding.address1.getRowViewValue());
            userManager.getUser().getAddress().setLocality(binding.address2.getRowViewValue());
            userManager.getUser().getAddress().setCity(binding.city.getRowViewValue());
            userManager.getUser().getAddress().setState(binding.state.getRowViewValue().toUpperCase());
            userManager.getUser().getAddress().setPostalCode(binding.zip.getRowViewValue());
        }
        // For both response ids the verification status comes from the server. The user is then
        // saved, and a ProfileChangedEvent on the bus tells other subscribers about the change.
        userManager.getUser().setEmailVerificationStatus(responseUser.getEmailVerificationStatus());
        userManager.save();
        BusHelper.getInstance().post(new ProfileChangedEvent());
        // Refreshes the email row's verification display from the status just saved.
        if(verifyEmailHelper!=null){
            verifyEmailHelper.updateVerificationState(userManager.getUser().getEmailVerificationStatus());
        }
    }

    @Override
    public void handleError(ResponseError error) {

        // Errors are handled by type: an invalid login logs the user out, a server error opens
        // SiebelDownActivity, empty content shows a failure toast and restores the rows, a
        // connectivity error asks the host for its no-internet modal, and anything else shows the
        // server's fallback message.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        DialogFragmentHelper.dismissDialog(progressDialog);

        if (error instanceof InvalidLoginError) {
            ((InvalidLoginError)error).logout(getActivity(), userManager);
        } else if (error instanceof ServerResponseError) {
            startActivity(new Intent(getActivity(), SiebelDownActivity.class));
        } else if (error instanceof NullContentError) {
            Toast.makeText(
                getActivity(),
                LocalisationHelper.localise("_EDIT_PROFILE_FAILED_UPDATING"),
                Toast.LENGTH_LONG
            ).show();
            // Resets the edited rows to the stored values, because the update was not applied to
            // the stored user.
            populateFields(userManager.getUser());
        } else if (error instanceof ConnectivityError) {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else {
            // Reading the fallback message goes through a chain of getters, and any of them may
            // fail. Every exception is logged and a generic failure toast is shown instead.
            try {
                Toast.makeText(
                    getActivity(),
                    error.getClientError().getData().getFallback(),
                    Toast.LENGTH_SHORT
                ).show();
            } catch (Exception e) {
                Debug.out(e);
                Toast.makeText(
                    getActivity(),
                    "_EDIT_PROFILE_FAILED_UPDATING",
                    Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Edit switches to edit mode and save starts the upload; both then fall through to super.
        // The toolbar home button is consumed here: with unsaved changes it asks first, otherwise
        // it finishes the activity.
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            prepareFieldsToEdit();
        } else if (id == R.id.action_save) {
            uploadProfile();
        }else if(id == android.R.id.home && !getListOfChangedFields().isEmpty()){
            showWarningDialog();
            return true;
        }else if(id == android.R.id.home){
            getActivity().finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void uploadProfile(){
        // A validation failure leaves edit mode on, with the error shown on the failing row. Only
        // after every check passes does the screen return to show mode.
        if (!allFieldsAreValid()) {
            return;
        }
        // Update user
        prepareFieldsToShow();

        // The changes are compared before the request, so the analytics actions cover only fields
        // that differ from the stored user.
        fieldChanged = getListOfChangedFields();
        if (fieldChanged.contains(FieldChanged.ADDRESS)) {
            analyticsManager.sendTrackAction("click:edit-profile-address","rcbapp:editProfile",
                    "rcbapp:editProfile","click:edit-profile-address");
        }
        if (fieldChanged.contains(FieldChanged.WORK)) {
            analyticsManager.sendTrackAction("click:edit-profile-work","rcbapp:editProfile",
                    "rcbapp:editProfile","click:edit-profile-work");
        }
        if (fieldChanged.contains(FieldChanged.HOME)) {
            analyticsManager.sendTrackAction("click:edit-profile-home","rcbapp:editProfile",
                    "rcbapp:editProfile","click:edit-profile-home");
        }
        if (fieldChanged.contains(FieldChanged.MOBILE)) {
            analyticsManager.sendTrackAction("click:edit-profile-mobile","rcbapp:editProfile",
                    "rcbapp:editProfile","click:edit-profile-mobile");
        }
        if (fieldChanged.contains(FieldChanged.EMAIL)) {
            analyticsManager.sendTrackAction("click:edit-profile-email","rcbapp:editProfile",
                    "rcbapp:editProfile","click:edit-profile-email");
        }
        // The request goes out only when the host is an InternetAwareBaseActivity, at least one
        // field differs, and showNoInternetModalIfNecessary returns true.
        if (getActivity() instanceof InternetAwareBaseActivity) {
            if (!fieldChanged.isEmpty() && ((InternetAwareBaseActivity)getActivity()).showNoInternetModalIfNecessary()) {
                // The Gson round trip builds an independent copy. The edits go into that copy, so
                // the stored user stays unchanged until handleResponse applies them after success.
                Gson gson = new Gson();
                User updatedUser = gson.fromJson(gson.toJson(userManager.getUser()), User.class);
                updatedUser.setEmail(binding.emailEditVerification.getEmail());
                updatedUser.getPhone().setMobile(binding.mobile.getRowViewValue());
                updatedUser.getPhone().setHome(binding.home.getRowViewValue());
                updatedUser.getPhone().setWork(binding.work.getRowViewValue());
                updatedUser.getAddress().setLine1(binding.address1.getRowViewValue());
                updatedUser.getAddress().setLocality(binding.address2.getRowViewValue());
                updatedUser.getAddress().setCity(binding.city.getRowViewValue());
                // State is sent upper-cased, so "ny" is sent as "NY", the same form isValidState
                // checks.
                updatedUser.getAddress().setState(binding.state.getRowViewValue().toUpperCase());
                updatedUser.getAddress().setPostalCode(binding.zip.getRowViewValue());

                UserResponseHandler handler = new UserResponseHandler();
                // The handler is registered under "update_user" before the call, so the reply
                // reaches handleResponse with that id.
                ResponseManager.getInstance().addResponse("update_user", handler, this);
                apiManager.updateUser(updatedUser, handler);

                // Shown after the request has been issued; handleResponse or handleError dismisses
                // it.
                progressDialog = new ProgressDialogFragment(LocalisationHelper.localise("_PROFILE_EDIT_UPDATING_PROFILE"));
                progressDialog.show(getActivity().getSupportFragmentManager(), "dialog_edit_profile");
            }
        }
    }


    private List<FieldChanged> getListOfChangedFields() {
        // Compares each editable row with the stored user and adds one flag for each difference.
        // An empty list means there is nothing to save, and onBackPressed and the home button rely
        // on that to decide whether to warn.
        List<FieldChanged> changedFields = new ArrayList<>();
        if (isEmailChanged(binding.emailEditVerification.getEmail(), userManager.getUser().getEmail())) {
            changedFields.add(FieldChanged.EMAIL);
        }
        // getListOfChangedFields adds these flags in enum order, so a list such as [MOBILE, ZIP]
        // keeps that order.
        if (isFieldChanged(binding.mobile.getRowViewValue(), userManager.getUser().getPhone().getMobile())) {
            changedFields.add(FieldChanged.MOBILE);
        }
        if (isFieldChanged(binding.home.getRowViewValue(), userManager.getUser().getPhone().getHome())) {
            changedFields.add(FieldChanged.HOME);
        }
        if (isFieldChanged(binding.work.getRowViewValue(), userManager.getUser().getPhone().getWork())) {
            changedFields.add(FieldChanged.WORK);
        }
        if (isFieldChanged(binding.address1.getRowViewValue(), userManager.getUser().getAddress().getLine1())) {
            changedFields.add(FieldChanged.ADDRESS);
        }
        if (isFieldChanged(binding.city.getRowViewValue(), userManager.getUser().getAddress().getCity())) {
            changedFields.add(FieldChanged.CITY);
        }
        if (isFieldChanged(binding.state.getRowViewValue(), userManager.getUser().getAddress().getState())) {
            changedFields.add(FieldChanged.STATE);
        }
        if (isFieldChanged(binding.zip.getRowViewValue(), userManager.getUser().getAddress().getPostalCode())) {
            changedFields.add(FieldChanged.ZIP);
        }
        if (changedFields.size() == FieldChanged.values().length) {
            changedFields.clear();
            changedFields.add(FieldChanged.ALL);
        }
        return changedFields;
    }

    private boolean isEmailChanged(String currentValue, String savedValue) {
        return !currentValue.equals(savedValue);
    }

    /**
     * Other fields count as changed only when the row is non-empty and differs. Emptying a row is
     * not a change: a saved home number "555" with an empty row returns false.
     */
    private boolean isFieldChanged(String currentValue, String savedValue) {
        return currentValue != null  && !currentValue.isEmpty() && !currentValue.equals(savedValue);
    }

    /**
     * Validates the user's details, showing an error on the first invalid field.
     *
     * @return Boolean indicating whether is valid
     */
    private boolean allFieldsAreValid() {
        // Checks run in row order and stop at the first failure. Each row that passes has its
        // previous error cleared, so only the first failing row shows an error.
        EmailValidator emailValidator = new EmailValidator();
        ValidationState state = emailValidator.validate(binding.emailEditVerification.getEmail());
        if (state != ValidationState.OK) {
            binding.emailEditVerification.setError(LocalisationHelper.localise("_PROFILE_EDIT_ERROR_VALID_EMAIL"));
            return false;
        }
        binding.emailEditVerification.removeError();
        PhoneNumberValidator validator = new PhoneNumberValidator();
        state = validator.validate(binding.mobile.getRowViewValue());
        // Phone numbers are optional: an empty row passes whatever the validator returns.
        if(!TextUtils.isEmpty(binding.mobile.getRowViewValue()) && state != ValidationState.OK){
            binding.mobile.setError(LocalisationHelper.localise("_PROFILE_EDIT_ERROR_VALID_MOBILE_PHONE"));
            return false;
        }
        binding.mobile.removeError();
        state = validator.validate(binding.home.getRowViewValue());
        if(!TextUtils.isEmpty(binding.home.getRowViewValue()) && state != ValidationState.OK){
            binding.home.setError(LocalisationHelper.localise("_PROFILE_EDIT_ERROR_VALID_HOME_PHONE"));
            return false;
        }
        binding.home.removeError();
        state = validator.validate(binding.work.getRowViewValue());
        if(!TextUtils.isEmpty(binding.work.getRowViewValue()) && state != ValidationState.OK){
            binding.work.setError(LocalisationHelper.localise("_PROFILE_EDIT_ERROR_VALID_WORK_PHONE"));
            return false;
        }
        binding.work.removeError();

        // A state that has been entered must be a US state code. It is checked upper-cased, so
        // "ca" passes as "CA"; an empty state passes.
        if (!TextUtils.isEmpty(binding.state.getRowViewValue()) && !isValidState()) {
            binding.state.setError(LocalisationHelper.localise("_PROFILE_EDIT_ERROR_VALID_STATE"));
            return false;
        }
        binding.state.removeError();
        PostalCodeValidator postalCodeValidator = new PostalCodeValidator();
        state = postalCodeValidator.validate(binding.zip.getRowViewValue());
        // Zip has no empty-value exception, so whether an empty zip passes depends only on
        // PostalCodeValidator.
        if(state != ValidationState.OK){
            binding.zip.setError(LocalisationHelper.localise("_PROFILE_EDIT_ERROR_VALID_ZIPCODE"));
            return false;
        }
        binding.zip.removeError();
        return true;
    }

    private boolean isValidState() {
        return UnitedStatesCode.isValidStateCode(binding.state.getRowViewValue().toUpperCase());
    }


    /**
     * Starts activity in order to choose a media source for the avatar
     */
    private void startChangeAvatarFlow() {
        // CameraHelper starts the photo source choice; its results return through onCameraResult
        // or onGalleryResult.
        camera.retrievePhoto();
    }

    public void onCameraStoragePermissionsResult() {
        // The host calls this after the camera and storage permissions have been granted, so
        // CameraHelper can go on with the photo flow.
        camera.onCameraStoragePermissionsGranted();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CameraHelper store its state, which onViewCreated restores.
        camera.onSaveInstanceState(outState);
    }

    /**
     * Prepares fields to be in edit mode
     */
    private void prepareFieldsToEdit() {
        // In edit mode the identity rows stay read-only but greyed, the contact and address rows
        // become editable, the avatar accepts taps, the camera badge appears, and save replaces
        // edit in the menu.
        binding.avatar.setEnabled(true);
        binding.camera.setVisibility(View.VISIBLE);

        editProfileMenu.findItem(R.id.action_edit).setVisible(false);
        editProfileMenu.findItem(R.id.action_save).setVisible(true);

        binding.userId.setRowViewDisabledGrey();
        binding.firstName.setRowViewDisabledGrey();
        binding.lastName.setRowViewDisabledGrey();
        binding.birthDate.setRowViewDisabledGrey();
        binding.donorId.setRowViewDisabledGrey();
        binding.emailEditVerification.setRowViewEnabled();
        binding.mobile.setRowViewEnabled();
        binding.home.setRowViewEnabled();
        binding.work.setRowViewEnabled();
        binding.address1.setRowViewEnabled();
        binding.address2.setRowViewEnabled();
        binding.city.setRowViewEnabled();
        binding.state.setRowViewEnabled();
        binding.zip.setRowViewEnabled();

    }

    /**
     * Prepares fields to be in show mode
     */
    private void prepareFieldsToShow() {
        // Show mode disables every row and the avatar, hides the camera badge and brings back the
        // edit item.
        binding.avatar.setEnabled(false);
        binding.camera.setVisibility(View.GONE);

        editProfileMenu.findItem(R.id.action_edit).setVisible(true);
        editProfileMenu.findItem(R.id.action_save).setVisible(false);

        binding.userId.setRowViewDisabled();
        binding.firstName.setRowViewDisabled();
        binding.lastName.setRowViewDisabled();
        binding.birthDate.setRowViewDisabled();
        binding.donorId.setRowViewDisabled();
        binding.emailEditVerification.setRowViewDisabled();
        binding.mobile.setRowViewDisabled();
        binding.home.setRowViewDisabled();
        binding.work.setRowViewDisabled();
        binding.address1.setRowViewDisabled();
        binding.address2.setRowViewDisabled();
        binding.city.setRowViewDisabled();
        binding.state.setRowViewDisabled();
        binding.zip.setRowViewDisabled();

    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the host that the back press was handled by showing the warning;
        // false lets normal back navigation proceed.
        if (!getListOfChangedFields().isEmpty()) {
            showWarningDialog();
            return true;
        }
        return false;
    }


    private void showWarningDialog() {
        // No dialog is shown when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setNegativeButton(LocalisationHelper.localise("_DIALOG_PROFILE_EDIT_NEGATIVE_CLICK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() != null) {
                            // The negative choice closes the activity and drops the edits.
                            getActivity().finish();
                        }
                    }
                })
                .setTitle(LocalisationHelper.localise("_DIALOG_PROFILE_EDIT_TITLE"))
                .setMessage(LocalisationHelper.localise("_DIALOG_PROFILE_EDIT_MESSAGE"))
                .setPositiveButton(LocalisationHelper.localise("_DIALOG_PROFILE_EDIT_POSITIVE_CLICK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive choice runs uploadProfile. If validation fails, that call
                        // stops and the screen stays open, showing the error.
                        uploadProfile();
                    }
                })
                .show();

    }


    /**
     * Flags for what property a user has changed
     */
    protected enum FieldChanged {
        /**
         * getListOfChangedFields adds at most one of each of the first eight constants, in this
         * order.
         */
        EMAIL,
        MOBILE,
        HOME,
        WORK,
        ADDRESS,
        CITY,
        STATE,
        ZIP,
        ALL
    }

    @Override
    public void onResume() {
        super.onResume();
        // While verification is pending, each resume fetches the user again so a completed email
        // verification shows up without leaving the screen. The result goes through
        // handleResponse, which only updates the verification status for this response.
        if(userManager.getUser().isVerificationPending()){
            // A new handler is registered under "profile_refresh" on each resume while the user's
            // verification is still pending.
            UserResponseHandler handler = new UserResponseHandler();
            ResponseManager.getInstance().addResponse("profile_refresh", handler, this);
            apiManager.getUser(userManager.getUser().getId(), handler);
        }

    }
}
