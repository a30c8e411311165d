/*
 * Row that shows a donation type's name, icon and message in a CellView, above an eligibility line
 * whose icon and text depend on when the donor can next give. setDonationType picks one of four
 * states: unknown, not eligible, eligible from a future date, or eligible now. Not eligible covers
 * no date or a date more than five years ahead. Only the two eligible states attach the caller's
 * click listener. getDonationType returns the last type passed in, and hideEligibility shows or
 * removes the eligibility area.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

public class DonationTypeView extends LinearLayout
{
    protected TextView eligibleDateView;
    protected CellView driveView;
    protected ImageView eligibleIcon;
    protected View eligibilityContainer;
    private DonationType donationType;

    public DonationTypeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public DonationTypeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.donation_type_view, this);
        eligibleDateView = findViewById(R.id.eligible_date);
        eligibleIcon = findViewById(R.id.eligible_icon);
        driveView = findViewById(R.id.appointment_type);
        eligibilityContainer = findViewById(R.id.eligibility_container);
    }

    public void setDonationType(final DonationType donationType, String successMessage, Datestamp eligibleDate, OnClickListener onClickListener, boolean eligibilityUnknown)
    {
        // Both dates are taken in UTC, so the today boundary follows UTC midnight rather than the
        // device time zone.
        final LocalDate today = LocalDate.now(ZoneOffset.UTC);
        final LocalDate maxEligibleDate =  LocalDate.now(ZoneOffset.UTC).plusYears(5);

        this.donationType = donationType;

        // donationType is dereferenced immediately, so it must not be null.
        driveView.setTitleText(donationType.getDisplayName());
        driveView.setImageView(donationType.getIcon());
        driveView.setBodyText(successMessage);

        // The unknown flag takes priority over any eligibleDate, even a valid one.
        if(eligibilityUnknown)
        {
            eligibleIcon.setImageResource(R.drawable.ic_eligibility_unknown);
            eligibleDateView.setText(LocalisationHelper.localise("_ELIGIBILITY_UNKNOWN"));
            // The unknown and not-eligible states clear any click listener set by an earlier
            // call.
            driveView.showChevron(false);
            setOnClickListener(null);
            setClickable(false);
        }
        else if(eligibleDate == null || eligibleDate.getLocalDate().isAfter(maxEligibleDate))
        {
            eligibleIcon.setImageResource(R.drawable.ic_not_eligible);
            eligibleDateView.setText(LocalisationHelper.localise("_NOT_ELIGIBLE_TO_DONATE"));
            driveView.showChevron(false);
            setOnClickListener(null);
            setClickable(false);
        }
        else
        {
            // isAfter is strict, so a date equal to today falls through to the eligible-now
            // branch.
            if(eligibleDate.getLocalDate().isAfter(today))
            {
                eligibleIcon.setImageResource(R.drawable.ic_tick_yellow);
                eligibleDateView.setText(LocalisationHelper.localise("_NEXT_ELIGIBLE_ON", new Mapping("KEY", eligibleDate.getShortFormattedDate())));
                // The eligible branches leave showChevron untouched, so a chevron hidden by an
                // earlier unknown or not-eligible call stays hidden. A non-null listener makes the
                // row clickable again.
                setOnClickListener(onClickListener);
            }
            else
            {

                eligibleIcon.setImageResource(R.drawable.ic_tick_light_green);
                eligibleDateView.setText(LocalisationHelper.localise("_ELIGIBLE_TO_DONATE_NOW"));
                setOnClickListener(onClickListener);
            }
        }
    }

    public DonationType getDonationType()
    {
        return donationType;
    }

    public void hideEligibility(final boolean hide)
    {
        eligibilityContainer.setVisibility(hide ? GONE : VISIBLE);
    }
}
