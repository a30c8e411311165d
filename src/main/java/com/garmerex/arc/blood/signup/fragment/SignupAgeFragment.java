/*
 * Collects a date of birth during signup with a date picker dialog and writes it into the shared
 * User model. onViewCreated sets dateOfBirth to today and builds the picker, whose listener
 * overwrites that date field by field, shows it and enables continue. populateView restores a date
 * the model already holds, and populateModel converts the current date to a Datestamp. validate
 * checks the date at midnight with DOBValidator and either allows continuing or opens
 * SignupAgeInvalidActivity, while the continue click calls nextPage and logs an analytics action.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.SignupAgeViewBinding;
import com.garmerex.arc.blood.signup.SignupAgeInvalidActivity;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.validator.DOBValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

/**
 * Signup wizard fragment to store a user's age
 */
public class SignupAgeFragment
    extends WizardFragment<User, SignupAgeViewBinding>
    implements SignupWizardActivity.Validatable
{
  private final AnalyticsManager analyticsManager;

  //region Fields
  LocalDate            dateOfBirth;

  /**
   * Built once per view creation and reused on every tap of the dob field, so reopening shows the
   * dialog's last selection.
   */
  DatePickerDialog picker;
  //endregion

  //region Constructors
  @Inject
  public SignupAgeFragment(
      AnalyticsManager analyticsManager
  )
  {
    this.analyticsManager = analyticsManager;
  }
  //endregion

  //region Overrides
  @Override
  protected SignupAgeViewBinding inflateBinding(
      LayoutInflater layoutInflater,
      ViewGroup container,
      boolean attachToParent
  )
  {
    return SignupAgeViewBinding.inflate(layoutInflater, container, attachToParent);
  }
  //endregion

  //region Fragment Overrides
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // Without a binding no listeners can be attached, so the failure is shown and logged and setup
    // stops here.
    if (binding == null) {
      Toast.makeText(getContext(),
          LocalisationHelper.localise("_STORM_FAILED_ERROR"),
          Toast.LENGTH_LONG
      ).show();
      FirebaseCrashlytics.getInstance()
          .log("Binding is null for SignupAgeFragment");
      return;
    }

    binding.whyWeNeedToKnow.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_SIGNUP_DOB_LINK_WHY")));

        // Starting from today gives the picker its opening date and gives the listener's with*
        // calls a base to modify.
        dateOfBirth = LocalDate.now();
        // initiate the date picker
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Year, then month, then day are applied to the previous value; withYear and
                // withMonth clamp an invalid day (for example, the 31st becomes the 30th) and
                // withDayOfMonth then sets the picked day, so a picker month index of 2 with day
                // 15 in 2001 ends as 2001-03-15.
                dateOfBirth = dateOfBirth.withYear(year);
                dateOfBirth = dateOfBirth.withMonth(monthOfYear + 1); // threeten bp uses jan = 1
                dateOfBirth = dateOfBirth.withDayOfMonth(dayOfMonth);
                // FULL style formats in the device's default locale and includes the weekday and
                // full month name.
                binding.dob.setText(dateOfBirth.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)));
                // A date now exists, so continuing is allowed; the age rule itself is checked
                // later in validate.
                binding.continueButton.setEnabled(true);
            }
        };

        picker = new DatePickerDialog(requireContext(), R.style.DatePickerTheme,
                dateSetListener,
            dateOfBirth.getYear(),
            dateOfBirth.getMonthValue(),
            dateOfBirth.getDayOfMonth());
        // The dialog can only be closed by its own buttons, not by tapping outside it.
        picker.setCanceledOnTouchOutside(false);
        // Dates after the moment the view was created cannot be picked.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());

        binding.dob.setOnClickListener(view1 -> {
            //when the editview is clicked, displays the date picker dialog rather than requiring input
            setDisplayYearPickerFirst();
            picker.show();
        });


        binding.continueButton.setOnClickListener((view12) -> onContinueButtonClick());
    binding.whyWeNeedToKnow.setOnClickListener(v -> onWhyNeedToKnowClick());
  }
  //endregion

    private void onContinueButtonClick()
    {
        // Navigation needs the hosting activity, but the analytics action below is sent even when
        // detached.
        if (getActivity() != null) {
            ((WizardActivity) getActivity()).nextPage();
        }
        analyticsManager.sendTrackAction("button:continue",
                "rcbapp:signup:dob",
                "rcbapp:signup",
                "button:continue");
    }

  //region ModelViewBridge Overrides
  @Override
  public User populateModel(User m)
  {
    // Any failure converting the date leaves the model with no dob instead of throwing.
    try {
      m.setDob(Datestamp.of(dateOfBirth));
    } catch (Exception e) {
      m.setDob(null);
    }

    return m;
  }

  @Override
  public void populateView(User m)
  {
    // With no dob in the model, the date set in onViewCreated stays in place.
    if (m.getDob() != null) {
      binding.dob.setText(m.getDob().getFormattedDate());
      dateOfBirth = m.getDob().getLocalDate();
    }
    // Continue starts enabled only when the model already has a date; otherwise the picker
    // listener enables it.
    binding.continueButton.setEnabled(m.getDob() != null);
  }
  //endregion


  //region SignupWizardActivity.Validatable Overrides
  @Override
  public void setMenuVisibility(boolean visible)
  {
    super.setMenuVisibility(visible);
    // Runs when this page becomes the visible one; the binding check skips pages without a built
    // view.
    if (visible && binding != null) {
      hideKeyboard(getView());

        analyticsManager.sendTrackState("rcbapp:signup:dob", "rcbapp:signup:dob", "rcbapp:signup");
    }
  }

  @Override
  public boolean validate()
  {
      // The date is placed at midnight so it can be wrapped as a DateTimestamp for the validator.
      final DateTimestamp timestamp = DateTimestamp.of(dateOfBirth.atTime(0,0,0));

      final ValidationState state = new DOBValidator().validate(timestamp);
      // OK keeps continue enabled and returns true; any other state opens the invalid-age screen
      // and returns false to the caller.
      if (state == ValidationState.OK) {
        binding.continueButton.setEnabled(true);
        return true;
      } else {
        final Intent intent = new Intent(getActivity(), SignupAgeInvalidActivity.class);
        startActivity(intent);
        return false;
      }
  }
  //endregion

    private void onWhyNeedToKnowClick()
    {
      // The dialog needs the activity's fragment manager, so when detached neither the stats event
      // nor the dialog happens.
      if (getActivity() != null) {
        StatsManager.getInstance().registerEvent(
          "Sign Up > How old are you?",
          "Why do we need to know this?",
          "Why do we need to know this?"
        );

        final SignupAgeWhyKnowDialogFragment signupAgeWhyKnowDialogFragment = new SignupAgeWhyKnowDialogFragment();
        signupAgeWhyKnowDialogFragment.show(getActivity().getSupportFragmentManager(), null);
      }
    }

    private void setDisplayYearPickerFirst()
    {
        // Looks up the platform's own id for the year header by name; getIdentifier returns 0 when
        // no such id exists.
        final int yearId = Resources.getSystem().getIdentifier("date_picker_header_year", "id", "android");
        // Clicking the header switches the picker to its year list so the user chooses a year
        // first; only the first matching view is clicked.
        for(View view : picker.getDatePicker().getTouchables()) {
            if (view.getId() == yearId) {
                view.performClick();
                break;
            }
        }
    }
}
