/*
 * Shared behaviour for email verification cards: subclasses supply the panels, buttons and
 * spinners through abstract getters. This class switches between the not-verified and pending
 * panels, wires click listeners, and builds subtitles with the email in bold. setParams or
 * setVerifyState stores data and calls updateViewState, which subclasses extend. The resend button
 * is throttled by a 30-second countdown whose start time is saved in shared preferences, so
 * retrieveEmailResendCountdown can resume it when a new view is shown.
 */
package com.garmerex.arc.view.emailverificationview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.EmailVerificationState;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

public abstract class EmailVerificationView extends FrameLayout
{
    /**
     * Read, and temporarily overwritten, by subclasses while building subtitles.
     */
    protected String email;
    /**
     * Substituted into subtitles as TIME; a value of 1 picks the singular wording in subclasses.
     */
    protected Integer timeToLive;
    private static final long RESEND_TIMEOUT_MILLISECONDS = 30000L;

    /**
     * True while the resend countdown runs; setLoadings consults it, so finishing a load cannot
     * re-enable resend early.
     */
    private boolean resendEmailTimedOut = false;
    private EmailVerificationState emailVerificationState;

    protected abstract View getNotVerifiedView();

    protected abstract View getPendingView();

    protected abstract View getCtaVerify();

    protected abstract View getCtaOpen();

    protected abstract TextView getCtaResend();

    protected abstract View getProgressVerify();

    protected abstract View getProgressResend();

    public String getEmail()
    {
        return email;
    }

    protected EmailVerificationView(Context context)
    {
        super(context);
    }

    protected EmailVerificationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected EmailVerificationView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setVerifyState(EmailVerificationState newState)
    {
        emailVerificationState = newState;
        updateViewState();
    }

    public EmailVerificationState getVerifyState()
    {
        return emailVerificationState;
    }

    /**
     * Only the two panel visibilities change; for verified or null states neither branch runs and
     * the panels stay as they were.
     */
    protected void updateViewState()
    {
        if (
            (emailVerificationState == EmailVerificationState.NOT_VERIFIED) ||
                (emailVerificationState == EmailVerificationState.NOT_VERIFIED_COOLDOWN)
        )
        {
            getNotVerifiedView().setVisibility(View.VISIBLE);
            getPendingView().setVisibility(View.GONE);
        }
        else if (
            (emailVerificationState == EmailVerificationState.PENDING_VERIFICATION) ||
                (emailVerificationState == EmailVerificationState.PENDING_COOLDOWN)
        )
        {
            getNotVerifiedView().setVisibility(View.GONE);
            getPendingView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Localises the key with EMAIL and TIME filled in, then bolds the first occurrence of the
     * email in the result. If the email text does not appear, indexOf returns -1 and the string
     * comes back without styling.
     */
    protected SpannableString insertBoldEmailToString(String email, String description)
    {
        String stringSubtitle = LocalisationHelper.localise(
            description,
            new Mapping("EMAIL", email),
            new Mapping("TIME", timeToLive)
        );

        SpannableString span = new SpannableString(stringSubtitle);
        int startIndex = span.toString().indexOf(email);
        int endIndex = startIndex + email.length();

        if (startIndex >= 0)
        {
            span.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    public void setVerifyEmailClickListener(OnClickListener clickListener)
    {
        getCtaVerify().setOnClickListener(clickListener);
    }

    public void setOpenEmailClickListener(OnClickListener clickListener)
    {
        getCtaOpen().setOnClickListener(clickListener);
    }

    public void setResendEmailClickListener(OnClickListener clickListener)
    {
        getCtaResend().setOnClickListener(clickListener);
    }

    public void setChangeEmailOnClickListener(OnClickListener clickListener)
    {
        // Only subclasses that override getCtaChangeEmail have this button; with the base null,
        // the listener is dropped.
        View temp = getCtaChangeEmail();
        if (temp != null)
        {
            temp.setOnClickListener(clickListener);
        }
    }

    public void setParams(String email, Integer timeToLive)
    {
        this.email = email;

        this.timeToLive = TimeUtils.getNonNullTimeToLive(timeToLive);

        updateViewState();
    }

    /**
     * Disables and dims both buttons and shows both spinners while loading; resend stays disabled
     * afterwards if a countdown is still running.
     */
    public void setLoadings(boolean loading)
    {
        getCtaVerify().setEnabled(!loading);
        getCtaResend().setEnabled(!loading && !resendEmailTimedOut);
        getProgressVerify().setVisibility(loading ? View.VISIBLE : View.GONE);
        getProgressResend().setVisibility(loading ? View.VISIBLE : View.GONE);
        getCtaVerify().setAlpha(loading ? 0.3f : 1f);
        getCtaResend().setAlpha(loading ? 0.3f : 1f);
    }

    public void retrieveEmailResendCountdown()
    {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("blood_app", Context.MODE_PRIVATE);
        long emailLastResent = sharedPreferences.getLong("pref_key_email_last_resent", 0L);

        // Resumes only if the last resend is under 30 s old; for example, a resend 12 s ago leaves
        // 18000 ms. A missing key reads as 0, which falls outside the window, so the stale key is
        // simply removed.
        if (emailLastResent > (System.currentTimeMillis() - RESEND_TIMEOUT_MILLISECONDS))
        {
            startResendEmailCountdown(emailLastResent);
        }
        else
        {
            sharedPreferences.edit().remove("pref_key_email_last_resent").apply();
        }
    }

    public void startResendEmailCountdown()
    {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("blood_app", Context.MODE_PRIVATE);
        long emailLastResent = System.currentTimeMillis();
        sharedPreferences.edit().putLong("pref_key_email_last_resent", emailLastResent).apply();
        startResendEmailCountdown(emailLastResent);
    }

    private void startResendEmailCountdown(long emailLastResent)
    {
        resendEmailTimedOut = true;
        getCtaResend().setEnabled(false);

        // Remaining time is measured from the stored timestamp, so a resumed countdown continues
        // where it left off instead of restarting at 30 s.
        long remainingTimeOut = RESEND_TIMEOUT_MILLISECONDS - (System.currentTimeMillis() - emailLastResent);

        new CountDownTimer(remainingTimeOut, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                // Rounds to whole seconds and never shows 0: with 17600 ms left the label reads
                // 18, and with 400 ms left it reads 1.
                long seconds = Math.round(millisUntilFinished / 1000d);

                if (seconds < 1)
                {
                    seconds = 1;
                }

                getCtaResend().setText(LocalisationHelper.localise(
                    "_VERIFICATION_EMAIL_RESEND_EMAIL_BUTTON_COUNTDOWN",
                    new Mapping("SECONDS", seconds)
                ));
            }

            public void onFinish()
            {
                stopResendEmailCountdown();
            }
        }.start();
    }

    private void stopResendEmailCountdown()
    {
        resendEmailTimedOut = false;
        // Re-enables resend only if no resend request is still loading, then restores the label
        // and clears the saved timestamp so later views do not resume the countdown.
        getCtaResend().setEnabled(getProgressResend().getVisibility() != View.VISIBLE);
        getCtaResend().setText(LocalisationHelper.localise("_VERIFICATION_EMAIL_RESEND_EMAIL_BUTTON"));
        getContext().getSharedPreferences("blood_app", Context.MODE_PRIVATE).edit().remove("pref_key_email_last_resent").apply();
    }

    protected View getCtaChangeEmail()
    {
        return null;
    }
}
