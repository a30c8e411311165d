/*
 * Renders one donation as a card: type and icon, blood pressure, pulse, hemoglobin, platelets, A1c
 * result, and optionally the location and a note link. The constructors read the `extended` flag
 * from XML, inflate the binding and hide both info buttons. `populate` then writes each vital into
 * both a narrow and a wide text view, and the info-button setters attach bottom-sheet launchers.
 * On each measure pass, `onMeasure` picks one of three vital layouts from the measured text
 * widths: wide rows, narrow single-line, or narrow with the unit on a second line. The analytics
 * setters must be called before a note link is tapped for its click to be tracked.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.NoteActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.contentdrawer.BottomSheetContentDrawerActivity;
import com.garmerex.arc.blood.contentdrawer.ContentDrawerConfig;
import com.garmerex.arc.blood.databinding.DonationVitalsCardViewBinding;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

import java.text.DecimalFormat;
import java.util.Objects;

public class DonationVitalsCardView extends RelativeLayout {
    /**
     * Read from index 0 of the view's styleable attributes. When true, `populate` fills the
     * location text and shows its container.
     */
    private boolean extended = false;
    @Nullable
    private ContentDrawerConfig plateletInfoButtonConfig;
    @Nullable
    private ContentDrawerConfig a1cInfoButtonConfig;
    private DonationVitalsCardViewBinding binding;
    @Nullable
    private AnalyticsManager analyticsManager = null;
    /**
     * Sent on a note click only when `analyticsManager` is also set and `hasNote` matches, false
     * for this action and true for the view action.
     */
    @Nullable private TrackAction addNoteOnClickTrackAction = null;
    @Nullable private TrackAction viewNoteOnClickTrackAction = null;

    public DonationVitalsCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DonationVitalsCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setAnalyticsManager(final AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public void setAddNoteOnClickTrackAction(final TrackAction addNoteOnClickTrackAction) {
        this.addNoteOnClickTrackAction = addNoteOnClickTrackAction;
    }

    public void setViewNoteOnClickTrackAction(final TrackAction viewNoteOnClickTrackAction) {
        this.viewNoteOnClickTrackAction = viewNoteOnClickTrackAction;
    }

    private void init(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DonationVitalsCardView, 0, 0);
        try {
            extended = typedArray.getBoolean(0, false); // default to false if attribute is not present
        } finally {
            // The TypedArray must be recycled even if reading throws, hence the finally block.
            typedArray.recycle();
        }
        // Passing `this` with attach set to true makes the inflated layout's views children of
        // this card.
        binding = DonationVitalsCardViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Skipped in the layout editor preview. Outside it, each button's content description from
        // the layout is replaced by its localised form, which relies on the layout giving both
        // buttons a non-null description.
        if(!isInEditMode()) {
            binding.buttonPlateletsInfo.setContentDescription(LocalisationHelper.localise(binding.buttonPlateletsInfo.getContentDescription().toString()));
            binding.buttonA1cInfo.setContentDescription(LocalisationHelper.localise(binding.buttonA1cInfo.getContentDescription().toString()));
        }
        setInfoButton(binding.buttonPlateletsInfo, plateletInfoButtonConfig);
        setInfoButton(binding.buttonA1cInfo, a1cInfoButtonConfig);
    }

    /**
     * A null config hides the button and makes it non-clickable. A non-null config shows it and
     * sets a click listener that logs the click and starts the bottom-sheet activity built from
     * that config.
     */
    private static void setInfoButton(final View buttonView, final @Nullable ContentDrawerConfig buttonConfig) {
        if (buttonConfig == null) {
            buttonView.setClickable(false);
            buttonView.setVisibility(GONE);
        } else {
            buttonView.setVisibility(VISIBLE);
            buttonView.setOnClickListener(view -> {
                buttonConfig.logInfoButtonClick();
                Intent newIntent = BottomSheetContentDrawerActivity.getNewIntent(view.getContext(), buttonConfig);
                view.getContext().startActivity(newIntent);
            });
        }
    }

    /**
     * Pressure, hemoglobin and pulse each have a narrow and a wide text view. Both are written so
     * that whichever one `onMeasure` makes visible shows current data.
     */
    private void setPressureText(final String pressure) {
        binding.donationPressure.setText(pressure);
        binding.donationPressureWide.setText(pressure);
    }

    private void setHemoglobinText(final String hemoglobin) {
        binding.donationHemoglobin.setText(hemoglobin);
        binding.donationHemoglobinWide.setText(hemoglobin);
    }

    private void setPulseText(final String pulse) {
        binding.donationPulse.setText(pulse);
        binding.donationPulseWide.setText(pulse);
    }

    /**
     * Platelets and A1c have a single text view each, since `onMeasure` never swaps their layouts.
     */
    private void setPlateletsText(final String platelets) {
        binding.donationPlatelets.setText(platelets);
    }

    private void setA1CText(final String a1c) {
        binding.donationA1c.setText(a1c);
    }

    /**
     * `hasNote` has three states: null hides the note row, true offers editing with a chevron
     * icon, and false offers adding with a plus icon.
     */
    public void populate(final Donation donation, final Boolean hasNote) {
        binding.donationType.setText(String.valueOf(donation.getType().getDisplayName()));
        binding.donationIcon.setImageResource(donation.getType().getIcon());
        // The platelets row is shown only for platelet donations, though its text is filled for
        // any type.
        binding.containerDonationPlatelets.setVisibility(donation.getType() == DonationType.PLATELETS ? VISIBLE : GONE);
        if (donation.getVitals() != null) {
            if (!TextUtils.isEmpty(donation.getVitals().getBloodPressure())) {
                setPressureText(donation.getVitals().getBloodPressure());
            } else {
                setPressureText("--");
            }
            // A pulse of zero or less counts as missing and shows "--". For example, 72 becomes
            // "72" followed by the localised bpm unit.
            if (donation.getVitals().getPulse() > 0) {
                setPulseText(donation.getVitals().getPulse() + LocalisationHelper.localise("_DONORCARD_DONATION_ITEM_BPM_UNIT"));
            } else {
                setPulseText("--");
            }
            // A non-empty hemoglobin label takes priority over the numeric hemoglobin value. The
            // number is used only when it is above zero.
            if (!TextUtils.isEmpty(donation.getVitals().getHemoglobinLabel())) {
                setHemoglobinText(donation.getVitals().getHemoglobinLabel() + LocalisationHelper.localise("_DONORCARD_DONATION_ITEM_HEMOGLOBIN_UNIT"));
            } else if (donation.getVitals().getHemoglobin() > 0) {
                setHemoglobinText(donation.getVitals().getHemoglobin() + LocalisationHelper.localise("_DONORCARD_DONATION_ITEM_HEMOGLOBIN_UNIT"));
            } else {
                setHemoglobinText("--");
            }
            final Double platelets = donation.getVitals().getPlateletCount();
            if (platelets != null && platelets > 0) {
                // DecimalFormat "#" prints no fraction digits, so a count of 245.6 becomes "246".
                // That string fills the COUNT placeholder of the localised template.
                setPlateletsText(LocalisationHelper.localise("_DONORCARD_DONATION_ITEM_PLATELETS_UNIT", new Mapping("COUNT", new DecimalFormat("#").format(platelets))));
            } else {
                setPlateletsText("--");
            }
        } else {
            setPressureText("--");
            setPulseText("--");
            setHemoglobinText("--");
            setPlateletsText("--");
        }
        final Double a1c = donation.getA1cResults();
        // The A1c result is the donation's own, so the row is set whether or not vitals exist.
        if (a1c == null) {
            binding.containerDonationA1c.setVisibility(GONE);
        } else {
            binding.containerDonationA1c.setVisibility(VISIBLE);
            // The "#.00" pattern always gives two decimals and no forced integer digit, so 5.0
            // gives "5.00" and 0.5 gives ".50".
            setA1CText(LocalisationHelper.localise("_DONORCARD_DONATION_ITEM_A1C_UNIT", new Mapping("VALUE", new DecimalFormat("#.00").format(a1c))));
        }
        if (extended) {
            // All three of location, address and formatted address must be non-null. They are then
            // joined through the `newLine` string resource format; otherwise the localised
            // not-available text is shown.
            if (donation.getLocation() != null && donation.getAddress() != null
                    && donation.getAddress().getFormattedAddress() != null) {
                binding.textLocation.setText(getContext().getString(R.string.newLine, donation.getLocation(), donation.getAddress().getFormattedAddress()));
            }
            else {
                binding.textLocation.setText(LocalisationHelper.localise("_DONORCARD_DONATION_NOT_AVAILABLE"));
            }
        }
        binding.containerLocation.setVisibility(extended ? VISIBLE : GONE);
        binding.textNote.setVisibility(hasNote != null ? VISIBLE : GONE);
        if (hasNote != null) {
            binding.textNote.setVisibility(VISIBLE);
            binding.textNote.setText(LocalisationHelper.localise(hasNote ? "_DONORCARD_EDIT_NOTE" : "_DONORCARD_ADD_NOTE"));
            binding.imageNote.setImageDrawable(ContextCompat.getDrawable(getContext(), hasNote ? R.drawable.ic_chevron_red : R.drawable.ic_plus));
            // The listener captures this call's donation and `hasNote`. Tracking fires only when
            // the matching action and the manager are set, but the note activity is started in
            // every case.
            binding.textNote.setOnClickListener(view -> {
                if(hasNote && viewNoteOnClickTrackAction != null && analyticsManager != null) {
                    viewNoteOnClickTrackAction.sendEvent(analyticsManager);
                } else if(!hasNote && addNoteOnClickTrackAction != null && analyticsManager != null) {
                    addNoteOnClickTrackAction.sendEvent(analyticsManager);
                }
                Intent intent = NoteActivity.getIntent(view.getContext(), donation, hasNote);
                view.getContext().startActivity(intent);
            });
        }
    }

    /**
     * Used when the value fits on one line, or when the wide rows are shown.
     */
    private void setSingleLineVitalText(final TextView textView, final String text) {
        textView.setLines(1);
        textView.setText(text);
    }

    private void setTwoLineVitalText(final TextView textView, final String text) {
        textView.setLines(2);
        // The "--" placeholder is shown as is. Any other text is split at each point where a digit
        // is followed by characters that are not digits, dots or hyphens.
        if (Objects.equals(text, "--")) {
            textView.setText(text);
        } else {
            // For example, "72bpm" splits into "72" and "bpm", and "120/80" splits into "120" and
            // "/80". In "13.5g/dL" the dot blocks a split, so only "13.5" and "g/dL" result.
            String[] textArray = text.split("(?<=\\d)(?=[^\\d.-]+)");
            if(textArray.length == 1) {
                textView.setText(textArray[0]);
            } else if(textArray.length > 1) {
                StringBuilder builder = new StringBuilder();
                builder.append(textArray[0]);
                builder.append("\n");
                for (int i = 1; i < textArray.length; i++) {
                    builder.append(textArray[i]);
                }
                textView.setText(builder);
            }
        }
    }

    /**
     * Removes the newlines that `setTwoLineVitalText` inserted, so width checks and rewrites start
     * from the unbroken value. A null text counts as empty.
     */
    private String getVitalNoneWrappedText(final TextView textView) {
        String vitalText = textView.getText() == null ? "" : textView.getText().toString();
        return vitalText.replace("\n", "");
    }

    /**
     * Compares the text's full drawn width with the view's measured width. The result is only
     * meaningful after a measure pass has set that width.
     */
    private boolean doesTextExceedOneLine(final TextView textView, final String text) {
        return textView.getPaint().measureText(text) > textView.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // This first pass gives every child a measured width for the overflow checks below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final String pulseText = getVitalNoneWrappedText(binding.donationPulse);
        final String pressureText = getVitalNoneWrappedText(binding.donationPressure);
        final String hemoglobinText = getVitalNoneWrappedText(binding.donationHemoglobin);

        final ViewGroup.LayoutParams lp = binding.containerDonationHemoglobin.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            final float hemoglobinLinearLayoutWeightBeforeResize = ((LinearLayout.LayoutParams) lp).weight;
            // Weight 1.2 applies only when the hemoglobin title is strictly longer than both the
            // pressure and pulse titles; otherwise the weight is 1.
            final float hemoglobinLinearLayoutWeight = getVitalNoneWrappedText(binding.titleHemoglobin).length() > getVitalNoneWrappedText(binding.titlePressure).length() &&
                    getVitalNoneWrappedText(binding.titleHemoglobin).length() > getVitalNoneWrappedText(binding.titlePulse).length() ? 1.2f : 1;
            //give the hemoglobin column more room when its title is the longest
            if (hemoglobinLinearLayoutWeightBeforeResize != hemoglobinLinearLayoutWeight) {
                ((LinearLayout.LayoutParams) lp).weight = hemoglobinLinearLayoutWeight;
                // The params are reset only when the weight actually changes, which avoids
                // requesting a fresh layout on every measure.
                binding.containerDonationHemoglobin.setLayoutParams(lp);
                //need to call onmeasure again as setlayout may trigger a new measuring
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        // Only the first five characters of each title are measured. If even these overflow the
        // title's width, that title would wrap.
        final boolean isTextExceedTitleSizePulse = doesTextExceedOneLine(binding.titlePulse, getVitalNoneWrappedText(binding.titlePulse).substring(0, 5));
        final boolean isTextExceedTitleSizePressure = doesTextExceedOneLine(binding.titlePressure, getVitalNoneWrappedText(binding.titlePressure).substring(0, 5));
        final boolean isTextExceedTitleSizeHemoglobin = doesTextExceedOneLine(binding.titleHemoglobin, getVitalNoneWrappedText(binding.titleHemoglobin).substring(0, 5));

        //if title will wrap, then measure number for 1 line
        if (isTextExceedTitleSizePulse || isTextExceedTitleSizePressure || isTextExceedTitleSizeHemoglobin) {
            // The wide rows are used whenever any title overflows. Their narrow counterparts still
            // get single-line text so that their content stays current.
            setSingleLineVitalText(binding.donationPulse, pulseText);
            setSingleLineVitalText(binding.donationPressure, pressureText);
            setSingleLineVitalText(binding.donationHemoglobin, hemoglobinText);
            binding.containerDonationPulse.setVisibility(GONE);
            binding.containerDonationPulseWide.setVisibility(VISIBLE);
            binding.containerDonationPressure.setVisibility(GONE);
            binding.containerDonationPressureWide.setVisibility(VISIBLE);
            binding.containerDonationHemoglobin.setVisibility(GONE);
            binding.containerDonationHemoglobinWide.setVisibility(VISIBLE);
        }
        else if (!doesTextExceedOneLine(binding.donationPulse, pulseText) &&
                !doesTextExceedOneLine(binding.donationPressure, pressureText) &&
                !doesTextExceedOneLine(binding.donationHemoglobin, hemoglobinText)) {
            setSingleLineVitalText(binding.donationPulse, pulseText);
            setSingleLineVitalText(binding.donationPressure, pressureText);
            setSingleLineVitalText(binding.donationHemoglobin, hemoglobinText);
            binding.containerDonationPulse.setVisibility(VISIBLE);
            binding.containerDonationPulseWide.setVisibility(GONE);
            binding.containerDonationPressure.setVisibility(VISIBLE);
            binding.containerDonationPressureWide.setVisibility(GONE);
            binding.containerDonationHemoglobin.setVisibility(VISIBLE);
            binding.containerDonationHemoglobinWide.setVisibility(GONE);
        } else {
            // Otherwise all three narrow values break before their unit, so that "72bpm" shows as
            // "72" over "bpm".
            setTwoLineVitalText(binding.donationPulse, pulseText);
            setTwoLineVitalText(binding.donationPressure, pressureText);
            setTwoLineVitalText(binding.donationHemoglobin, hemoglobinText);
            binding.containerDonationPulse.setVisibility(VISIBLE);
            binding.containerDonationPulseWide.setVisibility(GONE);
            binding.containerDonationPressure.setVisibility(VISIBLE);
            binding.containerDonationPressureWide.setVisibility(GONE);
            binding.containerDonationHemoglobin.setVisibility(VISIBLE);
            binding.containerDonationHemoglobinWide.setVisibility(GONE);
        }
        // Visibility and line counts have changed, so the children and the card are measured again
        // to reach their final sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the config and applies it at once, showing or hiding the platelet button. Passing
     * null hides it again.
     */
    public void setPlateletInfoButtonConfig(@Nullable final ContentDrawerConfig buttonConfig) {
        this.plateletInfoButtonConfig = buttonConfig;
        setInfoButton(binding.buttonPlateletsInfo, buttonConfig);
    }

    /**
     * Works the same way for the A1c button. A null config hides it but leaves any earlier click
     * listener in place.
     */
    public void setA1CInfoButtonConfig(@Nullable final ContentDrawerConfig buttonConfig) {
        this.a1cInfoButtonConfig = buttonConfig;
        setInfoButton(binding.buttonA1cInfo, buttonConfig);
    }
}
