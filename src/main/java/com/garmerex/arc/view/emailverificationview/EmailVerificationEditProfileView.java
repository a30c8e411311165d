/*
 * Edit-profile variant of the email verification card: an editable email row with a verified icon
 * sits above an info container holding the verify and pending panels from the base class. Typing
 * in the row writes back into the inherited email field, and updateViewState pushes email into the
 * row, sets the icon and fills the panel subtitle with the bolded address. The row's enabled flag
 * and the verification state together decide whether the info container shows, and
 * setRowViewEnabled and setRowViewDisabled switch between editing and display mode.
 */
package com.garmerex.arc.view.emailverificationview;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.ItemEmailVerificationCard2Binding;
import com.garmerex.arc.model.models.EmailVerificationState;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class EmailVerificationEditProfileView extends EmailVerificationView
{
    /**
     * Initialised as soon as the FrameLayout constructor returns and before init() runs, so every
     * constructor can wire the text watcher; the inflated layout is attached to this view.
     */
    private final ItemEmailVerificationCard2Binding binding =
            ItemEmailVerificationCard2Binding.inflate(LayoutInflater.from(getContext()), this, true);

    public EmailVerificationEditProfileView(Context context)
    {
        super(context);
        init();
    }

    public EmailVerificationEditProfileView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public EmailVerificationEditProfileView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected View getNotVerifiedView()
    {
        return binding.verify.getRoot();
    }

    @Override
    protected View getPendingView()
    {
        return binding.check.getRoot();
    }

    @Override
    protected View getCtaVerify()
    {
        return binding.verify.ctaVerifyEmail;
    }

    @Override
    protected View getCtaOpen()
    {
        return binding.check.buttonPrimary;
    }

    @Override
    protected TextView getCtaResend()
    {
        return binding.check.buttonSecondary;
    }

    @Override
    protected View getProgressVerify()
    {
        return binding.verify.verifyProgress;
    }

    @Override
    protected View getProgressResend()
    {
        return binding.check.progressSecondaryButton;
    }

    @Override
    protected void updateViewState()
    {
        super.updateViewState();

        // Writing the row text also fires the watcher from init(), which copies the text back into
        // email.
        binding.editEmail.etValue.setText(email);
        EmailVerificationState verifyState = getVerifyState();

        updateInfoContainerVisibility(verifyState);

        if ((verifyState == EmailVerificationState.VERIFIED) || (verifyState == EmailVerificationState.VERIFIED_COOLDOWN))
        {
            binding.editEmail.icVerified.setImageResource(R.drawable.ic_verified_email);
        }
        else
        {
            binding.editEmail.icVerified.setImageResource(R.drawable.ic_unverified_email);
            // The fallback text is only for building subtitles; email is restored at the end, so
            // the fallback never reaches getEmail() or the row, which was already set above.
            String temp = email;
            // Covers both null and empty, so an empty edit field also gets the placeholder and is
            // reported to Crashlytics as a non-fatal exception.
            if (TextUtils.isEmpty(email))
            {
                email = LocalisationHelper.localise("_VERIFICATION_EMAIL_FALLBACK_UNKNOWN_EMAIL");
                FirebaseCrashlytics.getInstance().log("Illegal email: " + email);
                FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("User has no email address when trying to display verification state"));
            }
            if ((verifyState == EmailVerificationState.NOT_VERIFIED) || (verifyState == EmailVerificationState.NOT_VERIFIED_COOLDOWN))
            {
                SpannableString stringSubtitle = insertBoldEmailToString(email, "_VERIFICATION_EMAIL_BANNER_DESCRIPTION");
                binding.verify.subtitle.setText(stringSubtitle);
            }
            if ((verifyState == EmailVerificationState.PENDING_VERIFICATION) || (verifyState == EmailVerificationState.PENDING_COOLDOWN))
            {
                SpannableString stringSubtitle = insertBoldEmailToString(email, "_VERIFICATION_EMAIL_RESEND_BANNER_DESCRIPTION_TTL");

                // A time-to-live of exactly 1 switches to the singular wording; any other value
                // keeps the TTL key, and both receive the value through the TIME mapping.
                if (timeToLive == 1)
                {
                    stringSubtitle = insertBoldEmailToString(
                        email,
                        "_VERIFICATION_EMAIL_RESEND_BANNER_DESCRIPTION_TTL_SINGULAR"
                    );
                }

                binding.check.subtitle.setText(stringSubtitle);
            }

            email = temp;
        }
    }

    /**
     * Editing mode: the value is black and editable, the verified icon is hidden, the info
     * container is hidden whatever the state, and extra end padding is reserved.
     */
    public void setRowViewEnabled()
    {
        binding.editEmail.tvEmail.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        binding.editEmail.etValue.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        binding.editEmail.icVerified.setVisibility(GONE);
        binding.editEmail.etValue.setEnabled(true);
        updateInfoContainerVisibility(true);
        setEmailEndPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xlarge));
    }

    /**
     * Display mode: a greyed, read-only value with the verified icon shown, and the info container
     * shown unless the email is verified.
     */
    public void setRowViewDisabled()
    {
        binding.editEmail.tvEmail.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        binding.editEmail.etValue.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
        binding.editEmail.icVerified.setVisibility(VISIBLE);
        binding.editEmail.etValue.setEnabled(false);
        updateInfoContainerVisibility(false);
        setEmailEndPadding(0);
    }

    private void updateInfoContainerVisibility(boolean rowViewEnabled)
    {
        updateInfoContainerVisibility(rowViewEnabled, getVerifyState());
    }

    private void updateInfoContainerVisibility(EmailVerificationState verificationState)
    {
        updateInfoContainerVisibility(binding.editEmail.etValue.isEnabled(), verificationState);
    }

    /**
     * The info container is hidden while editing or once verified, including the cooldown state;
     * otherwise it is shown and the card takes the verification background. Example: a disabled
     * row with PENDING_VERIFICATION shows it, and the same row with VERIFIED hides it and turns
     * the background white.
     */
    private void updateInfoContainerVisibility(boolean rowViewEnabled, EmailVerificationState verificationState)
    {
        if (
            rowViewEnabled ||
                (verificationState == EmailVerificationState.VERIFIED) ||
                (verificationState == EmailVerificationState.VERIFIED_COOLDOWN)
        )
        {
            binding.infoContainer.setVisibility(GONE);
            binding.getRoot().setBackgroundResource(R.color.white);
        }
        else
        {
            binding.infoContainer.setVisibility(VISIBLE);
            binding.getRoot().setBackgroundResource(R.drawable.background_email_verification);
        }
    }

    /**
     * Changes only the end padding, keeping start, top and bottom as they are.
     */
    private void setEmailEndPadding(int padding)
    {
        int startPadding = binding.editEmail.etValue.getPaddingStart();
        int topPadding = binding.editEmail.etValue.getPaddingTop();
        int bottomPadding = binding.editEmail.etValue.getPaddingBottom();

        binding.editEmail.etValue.setPadding(startPadding, topPadding, padding, bottomPadding);
    }

    /**
     * Shows the validation message on the email field and moves focus there so it is visible.
     */
    public void setError(String validationError)
    {
        binding.editEmail.etValue.setError(validationError);
        binding.editEmail.etValue.requestFocus();
    }

    public void removeError()
    {
        binding.editEmail.etValue.setError(null);
    }

    /**
     * Keeps email in step with the field, so getEmail() returns what the user typed, not only what
     * setParams supplied.
     */
    private void init()
    {
        binding.editEmail.etValue.addTextChangedListener(
            new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    email = s.toString();
                }
            }
        );
    }
}
