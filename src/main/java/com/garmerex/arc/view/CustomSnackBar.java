/*
 * Shows a custom bottom bar built on Material's BaseTransientBottomBar. Its inflated layout takes
 * a background colour and icon from a Style, and a fluent Builder fills in the title, body and up
 * to two buttons. Callers pick a parent with getSnackbarContainerView, configure a Builder with a
 * duration, then call make(parent). make inflates, localises and wires the layout, then constructs
 * the bar; showing it is left to the caller. Each button press runs the caller's listener and then
 * dismisses the bar. With DISMISSIBLE, a tap anywhere on the bar also dismisses it.
 */
package com.garmerex.arc.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.AppointmentConfirmActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentTimeslotListActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.CustomSnackbarBinding;
import com.garmerex.arc.blood.location.SearchLocationActivity;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class CustomSnackBar extends BaseTransientBottomBar<CustomSnackBar>
{
    //Enums
    public enum Style
    {
        /**
         * Each style pairs an icon drawable with a colour. make uses that colour both as the bar
         * background and as the positive button's text colour.
         */
        POSITIVE (R.drawable.success_icon, R.color.green),
        POSITIVE_GREY (R.drawable.success_icon_grey, R.color.medium_dark_grey),
        INFORMATIONAL (R.drawable.ic_warning, R.color.medium_dark_grey);

        private final int iconResId;
        private final int colourResId;

        public int getIconResId()
        {
            return iconResId;
        }

        public int getColourResId()
        {
            return colourResId;
        }

        Style(int iconResId, int colourResId)
        {
            this.iconResId = iconResId;
            this.colourResId = colourResId;
        }
    }

    public enum Display {DISMISSIBLE, NONDISMISSIBLE}

    /**
     * -2 equals the Material library's indefinite duration, so the bar stays until dismissed. The
     * other two values are millisecond counts, which setDuration also accepts.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_LONG = 5000;
    public static final int LENGTH_SHORT = 3000;

    protected CustomSnackBar(ViewGroup parent, View content, com.google.android.material.snackbar.ContentViewCallback contentViewCallback)
    {
        // The padding is reset here and again inside the insets listener, because applying window
        // insets can add padding back after construction.
        super(parent, content, contentViewCallback);

        /*
          Enforce 0 on all sides to prevent Android Material Design applying default snack bar
          paddings:
         */
        getView().setPadding(0,0,0,0);

        // Consume window insets so they don't add padding back:
        ViewCompat.setOnApplyWindowInsetsListener(getView(), (v, insets) ->
        {
            v.setPadding(0,0,0,0);
            // Returning CONSUMED stops the insets from reaching the bar's children, so their
            // layout is not padded either.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public static ViewGroup getSnackbarContainerView(Activity activity)
    {
        // For these activity types the bar goes into the view with id snackbar_placeholder. Every
        // other activity falls back to the window's standard content root.
        if(activity instanceof MainActivity ||
                activity instanceof AppointmentWizardActivity ||
                activity instanceof SearchLocationActivity ||
                activity instanceof AppointmentDriveResultsActivity ||
                activity instanceof AppointmentTimeslotListActivity ||
                activity instanceof AppointmentConfirmActivity)
        {
            return (ViewGroup) activity.getWindow().getDecorView().findViewById(R.id.snackbar_placeholder);
        }

        return (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static class Builder
    {
        private String title = null;
        private String body = null;
        /**
         * A fresh builder makes an informational, non-dismissible bar with no title, body or
         * buttons until setters change that.
         */
        Style style = Style.INFORMATIONAL;
        Display display = Display.NONDISMISSIBLE;
        com.google.android.material.snackbar.ContentViewCallback callback = null;
        private String positiveButtonText = null;
        private View.OnClickListener onPositiveButtonClick = null;
        private String neutralButtonText = null;
        private View.OnClickListener onNeutralButtonClick = null;
        /**
         * The duration is fixed when the builder is created and is passed unchanged to setDuration
         * in make.
         */
        private final int duration;

        public Builder(int duration)
        {
            this.duration = duration;
        }

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public Builder setBody(String body)
        {
            this.body = body;
            return this;
        }

        public Builder setStyle(Style style)
        {
            this.style = style;
            return this;
        }

        public Builder setDisplay(Display display)
        {
            this.display = display;
            return this;
        }

        public Builder setContentViewCallback(com.google.android.material.snackbar.ContentViewCallback callback)
        {
            this.callback = callback;
            return this;
        }

        /**
         * The button appears only if both the text and the listener are non-null. Passing either
         * one as null leaves the button hidden.
         */
        public Builder addPositiveButton(String buttonText, View.OnClickListener onClick)
        {
            this.positiveButtonText = buttonText;
            this.onPositiveButtonClick = onClick;
            return this;
        }

        public Builder addNeutralButton(String buttonText, View.OnClickListener onClick)
        {
            this.neutralButtonText = buttonText;
            this.onNeutralButtonClick = onClick;
            return this;
        }

        public CustomSnackBar make(ViewGroup parent)
        {
            // The layout is inflated without attaching it to the parent, because the bar's
            // constructor receives the root as its content view.
            CustomSnackbarBinding binding = CustomSnackbarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Localisation runs on the freshly inflated layout before the title, body and button
            // texts are set below.
            LocalisationHelper.localise(binding.getRoot());

            int colour = ContextCompat.getColor(parent.getContext(), style.getColourResId());
            binding.getRoot().setBackgroundColor(colour);
            binding.snackbarIcon.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), style.getIconResId()));

            // A null or empty title removes the title view from the layout rather than showing a
            // blank line. The body below follows the same rule.
            if(TextUtils.isEmpty(title))
            {
                binding.snackbarTitle.setVisibility(View.GONE);
            }
            else
            {
                binding.snackbarTitle.setText(title);
                binding.snackbarTitle.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(body))
            {
                binding.snackbarBody.setVisibility(View.GONE);
            }
            else
            {
                binding.snackbarBody.setText(body);
                binding.snackbarBody.setVisibility(View.VISIBLE);
            }

            // Without a caller callback, a no-op callback is used, so the content itself is not
            // animated. It is stored in the builder field, so a reused builder keeps it.
            if(callback == null)
            {
                callback = new com.google.android.material.snackbar.ContentViewCallback()
                {
                    @Override
                    public void animateContentIn(int delay, int duration) {}

                    @Override
                    public void animateContentOut(int delay, int duration) {}
                };
            }

            CustomSnackBar snackbar = new CustomSnackBar(parent, binding.getRoot(), callback);
            snackbar.setDuration(duration);

            if(display == Display.DISMISSIBLE)
            {
                // The dismiss listener is attached after construction, because the lambda needs
                // the bar instance it closes over.
                binding.getRoot().setOnClickListener(v -> snackbar.dismiss());
            }

            if(positiveButtonText != null && onPositiveButtonClick!= null)
            {
                binding.buttonPositive.setVisibility(View.VISIBLE);
                binding.buttonPositive.setText(positiveButtonText);
                binding.buttonPositive.setTextColor(colour);
                binding.buttonPositive.setOnClickListener(v ->
                {
                    onPositiveButtonClick.onClick(v);
                    snackbar.dismiss();
                });
            }
            else
            {
                // Set button view visibility/spacing dynamically :
                binding.buttonPositive.setVisibility(View.GONE);
                // The spacer is hidden whenever either button is missing. It keeps its layout
                // visibility only when both buttons are configured.
                binding.spacerButtons.setVisibility(View.GONE);
            }

            if(neutralButtonText != null && onNeutralButtonClick != null)
            {
                binding.buttonNeutral.setVisibility(View.VISIBLE);
                binding.buttonNeutral.setText(neutralButtonText);
                binding.buttonNeutral.setOnClickListener(v ->
                {
                    onNeutralButtonClick.onClick(v);
                    snackbar.dismiss();
                });
            }
            else
            {
                binding.buttonNeutral.setVisibility(View.GONE);
                binding.spacerButtons.setVisibility(View.GONE);
            }

            return snackbar;
        }
    }
}
