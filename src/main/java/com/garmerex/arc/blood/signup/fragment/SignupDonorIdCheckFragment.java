/*
 * Asks during signup whether the user already has a donor ID and routes the wizard by the answer.
 * Yes moves to the next page; No clears any donor ID on the shared model and jumps two steps
 * ahead. Each answer records a StatsManager event when the fragment is attached and sends an
 * analytics action even when it is not. When this page becomes visible it sends a page-state event
 * and tries to hide the keyboard.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garmerex.arc.blood.databinding.SignupDonorCheckViewBinding;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class SignupDonorIdCheckFragment
    extends WizardFragment<User, SignupDonorCheckViewBinding>
{

  //region Fields
  private final AnalyticsManager analyticsManager;
  //endregion

  //region Constructors
  @Inject
  public SignupDonorIdCheckFragment(AnalyticsManager analyticsManager)
  {
    this.analyticsManager = analyticsManager;
  }

  //endregion

  //region WizardFragment Overrides
  @Override
  protected SignupDonorCheckViewBinding inflateBinding(
      LayoutInflater layoutInflater,
      ViewGroup container,
      boolean attachToParent
  )
  {
    return SignupDonorCheckViewBinding.inflate(layoutInflater, container, attachToParent);
  }

  //endregion


  //region Fragment Overrides
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    if (binding == null) {
      Toast.makeText(getContext(),
          LocalisationHelper.localise("_STORM_FAILED_ERROR"),
          Toast.LENGTH_LONG
      ).show();
      FirebaseCrashlytics.getInstance()
          .log("Binding is null for SignupDonorIdCheckFragment");
      return;
    }

    binding.noButton.setOnClickListener((view1) -> onNoButtonClick());
    binding.yesButton.setOnClickListener((view12) -> onYesButtonClick());
  }

  //endregion

  //region ModelViewBridge Overrides

  @Override
  public void populateView(User m)
  {
    // Nothing to do here
  }

  @Override
  public User populateModel(User m)
  {
    // Answers are written to the model through getModel in the click handlers, so nothing is
    // copied here.
    return m;
  }
  //endregion

  //region Private methods
  private void onNoButtonClick()
  {
    if (getActivity() != null) {
      // This path skips the next page, so any donor ID already on the model is cleared; for
      // example, from step 3 the wizard goes straight to step 5.
      getModel().setDonorId(null);

      StatsManager.getInstance().registerEvent(
          "Signup",
          "Donor ID Check",
          "No"
      );

      // Skip a page as this is not needed
      ((WizardActivity) getActivity()).gotoPage(((WizardActivity) getActivity()).getCurrentStep() + 2);
    }
      // Sent even when detached and no navigation took place.
      analyticsManager.sendTrackAction("button:nodonorid",
              "rcbapp:signup:donorid",
              "rcbapp:signup",
              "button:nodonorid");
  }

  private void onYesButtonClick()
  {
    if (getActivity() != null) {
      StatsManager.getInstance().registerEvent(
          "Signup",
          "Donor ID Check",
          "Yes"
      );
      ((WizardActivity) getActivity()).nextPage();
    }
      analyticsManager.sendTrackAction("button:yesdonorid",
              "rcbapp:signup:donorid",
              "rcbapp:signup",
              "button:yesdonorid");
  }
  //endregion

  //region Fragment Overrides
  @Override
  public void setMenuVisibility(boolean visible)
  {
    super.setMenuVisibility(visible);
    if (visible && binding != null) {
        analyticsManager.sendTrackState("rcbapp:signup:donorid", "rcbapp:signup:donorid", "rcbapp:signup");

        // Any failure here, such as getCurrentFocus returning null when nothing has focus, is only
        // logged.
        try {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden from both this page's window and the currently focused view's
        // window.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
      } catch (Exception e) {
        Debug.out(getClass().getName(), "setUserVisibleHint: ", e);
      }
    }
  }

  //endregion

}
