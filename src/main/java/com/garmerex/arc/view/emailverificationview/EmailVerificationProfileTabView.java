/*
 * Profile-tab variant of the email verification card. init fills the not-verified panel with
 * localised title, description and button labels, and the secondary button doubles as a
 * change-email action through getCtaChangeEmail. On each state update, the subtitle of the visible
 * panel is replaced by a localised text with the email in bold.
 */
package com.garmerex.arc.view.emailverificationview;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garmerex.arc.blood.databinding.ItemEmailVerificationCard1Binding;
import com.garmerex.arc.model.models.EmailVerificationState;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class EmailVerificationProfileTabView extends EmailVerificationView
{
    /**
     * Inflated and attached once the FrameLayout constructor has returned, so init() can already
     * set texts on it.
     */
    private final ItemEmailVerificationCard1Binding binding =
            ItemEmailVerificationCard1Binding.inflate(LayoutInflater.from(getContext()), this, true);

    public EmailVerificationProfileTabView(Context context)
    {
        super(context);
        init();
    }

    public EmailVerificationProfileTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public EmailVerificationProfileTabView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // Static labels. The subtitle set here is replaced with the bolded-email version whenever
        // updateViewState runs in a not-verified state.
        binding.verify.title.setText(LocalisationHelper.localise("_VERIFICATION_EMAIL_BANNER_TITLE"));
        binding.verify.subtitle.setText(LocalisationHelper.localise("_VERIFICATION_EMAIL_BANNER_DESCRIPTION"));
        binding.verify.buttonPrimary.setText(LocalisationHelper.localise("_VERIFICATION_EMAIL_VERIFY_BUTTON"));
        binding.verify.buttonSecondary.setText(LocalisationHelper.localise("_VERIFICATION_EMAIL_CHANGE_EMAIL_BUTTON"));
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
        return binding.verify.buttonPrimary;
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
        return binding.verify.progressPrimaryButton;
    }

    @Override
    protected View getProgressResend()
    {
        return binding.check.progressSecondaryButton;
    }

    /**
     * Overriding the base null makes setChangeEmailOnClickListener attach its listener to the
     * secondary button.
     */
    @Override
    protected View getCtaChangeEmail()
    {
        return binding.verify.buttonSecondary;
    }

    @Override
    protected void updateViewState()
    {
        super.updateViewState();

        // Only a null email gets the placeholder, unlike the edit-profile variant, which also
        // replaces an empty one; the real value is restored at the end so getEmail() is
        // unaffected.
        String temp = email;
        if (email == null)
        {
            email = LocalisationHelper.localise("_VERIFICATION_EMAIL_FALLBACK_UNKNOWN_EMAIL");
            FirebaseCrashlytics.getInstance().recordException(
                new IllegalStateException("User has no email address when trying to display verification state"));
        }
        // Verified states match neither branch and leave both subtitles as they were.
        if ((getVerifyState() == EmailVerificationState.NOT_VERIFIED) || (getVerifyState() == EmailVerificationState.NOT_VERIFIED_COOLDOWN))
        {
            SpannableString stringSubtitle = insertBoldEmailToString(email, "_VERIFICATION_EMAIL_BANNER_DESCRIPTION");
            binding.verify.subtitle.setText(stringSubtitle);
        }
        if (
            (getVerifyState() == EmailVerificationState.PENDING_VERIFICATION) ||
                (getVerifyState() == EmailVerificationState.PENDING_COOLDOWN)
        )
        {
            SpannableString stringSubtitle = insertBoldEmailToString(email, "_VERIFICATION_EMAIL_RESEND_BANNER_DESCRIPTION_TTL");

            // Exactly 1 selects the singular wording; for example, timeToLive 1 uses the _SINGULAR
            // key while 2 keeps the TTL key.
            if (timeToLive == 1)
            {
                stringSubtitle = insertBoldEmailToString(email, "_VERIFICATION_EMAIL_RESEND_BANNER_DESCRIPTION_TTL_SINGULAR");
            }

            binding.check.subtitle.setText(stringSubtitle);
        }

        email = temp;
    }
}
