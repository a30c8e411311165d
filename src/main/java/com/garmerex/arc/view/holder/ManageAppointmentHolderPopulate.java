/*
 * Binds a PromoAppointment to a scheduled-appointment card. The card shows the date and time, a
 * time-of-day range, the location, the drive name and address, the donation type and an optional
 * terms-and-conditions list. Tapping the card opens ManageAppointmentActivity with the
 * appointment. When terms exist, an info button sends an analytics action and opens the page that
 * IntentFactory resolves for "eligible_promotions". The AnalyticsManager given to the constructor
 * serves the info button and is also handed to the terms adapter for its own tracking. When the
 * appointment is missing, no views are bound and only a short toast is shown.
 */
package com.garmerex.arc.view.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garmerex.arc.blood.ManageAppointmentActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.ManageAppointmentListItemBinding;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.adapter.TermsAndConditionAdapter;
import com.garmerex.arc.lib.factory.IntentFactory;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.PromoAppointment;
import com.garmerex.arc.model.models.TermAndCondition;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.ArrayList;

public class ManageAppointmentHolderPopulate extends HolderPopulateView<PromoAppointment, ManageAppointmentListItemBinding> {
    @NonNull
    private final AnalyticsManager analyticsManager;

    /**
     * Creates an instance of {@link ManageAppointmentHolderPopulate}.
     *
     * @param parent The parent UI view which the view holder will be attached to
     */
    public ManageAppointmentHolderPopulate(ViewGroup parent, @NonNull final AnalyticsManager analyticsManager) {
        super(parent, ManageAppointmentListItemBinding.class);
        this.analyticsManager = analyticsManager;
    }

    /**
     * Populate manage appointment details to their relevant views.
     *
     * @param promoAppointment The Appointment object with data to populate.
     */
    @Override
    public void populate(PromoAppointment promoAppointment) {
        Appointment appointment = promoAppointment.getAppointment();
        ArrayList<TermAndCondition> termAndConditions = promoAppointment.getTermAndConditions();

        if (appointment != null) {
            // The row is forced to fill the parent's width and to wrap its content in height.
            // Passing the changed params back through setLayoutParams is what makes the view apply
            // them.
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            itemView.setLayoutParams(itemView.getLayoutParams());

            if (appointment.getTimestamp() != null) {
                // The title is "date, time", and each missing part is replaced by "- -". For
                // example, an empty date with a time of 10:30 gives "- -, 10:30".
                binding.driveHolder.setTitleText(String.format("%s, %s",
                        TextUtils.isEmpty(appointment.getTimestamp().getFormattedDate()) ?
                                "- -" : appointment.getTimestamp().getFormattedDate(),
                        TextUtils.isEmpty(appointment.getTimestamp().getFormattedTime()) ?
                                "- -" : appointment.getTimestamp().getFormattedTime())
                );

                // The time range and its icon come from the 24-hour form of the timestamp. They
                // are set only when a timestamp exists.
                TimeUtils timeORange = TimeUtils.getTimeRange(appointment.getTimestamp().getTime24Format());

                binding.driveHolder.setTime(timeORange.getDisplayName(), timeORange.getIcon());
            }

            if (appointment.getAddress() != null) {
                Address_v4 address = appointment.getAddress();
                String filler = "";
                // Location text defaults to the localised _STORM_FAILED_ERROR string. It becomes
                // the commaLine-formatted state and postal code only when both are non-empty.
                String address1 = LocalisationHelper.localise("_STORM_FAILED_ERROR");

                if (!TextUtils.isEmpty(address.getState()) && !TextUtils.isEmpty(address.getPostalCode())) {
                    filler = itemView.getContext().getString(
                            R.string.commaLine,
                            address.getState(),
                            address.getPostalCode()
                    );

                    address1 = filler;
                }

                binding.driveHolder.setLocation(address1, R.drawable.ic_location);

                if (appointment.getName() != null) {
                    // The body is the appointment name and the formatted address on two lines,
                    // separated by the platform line separator from %n. Each empty part becomes "-
                    // -". It is set only when the name is non-null.
                    binding.driveHolder.setBodyText(String.format("%s%n%s",
                            TextUtils.isEmpty(appointment.getName()) ? "- -" : appointment.getName(),
                            TextUtils.isEmpty(appointment.getAddress().getFormattedAddress()) ?
                                    "- -" : appointment.getAddress().getFormattedAddress())
                    );
                }
            }

            if (appointment.getType() != null) {
                DonationType donationType = appointment.getType();

                binding.driveHolder.setDonationType(donationType.getDisplayName(), donationType.getIcon());
            }

            // The click listener captures this bind's appointment, so a recycled card opens the
            // appointment it currently shows.
            binding.driveHolder.setOnClickListener(v -> {
                onAppointmentClick(v, appointment);
            });

            // The terms adapter receives a TrackAction built for the scheduled-appointment screen,
            // which lets taps on single terms be tracked with that context.
            if (!termAndConditions.isEmpty()) {
                TrackAction trackTermsAndCondition = new TrackAction(
                        "click:promo-TC",
                        "rcbapp:manage-appointment:scheduled-appointment",
                        "rcbapp:manage-appointment"
                );

                binding.recyclerView.setAdapter(
                        new TermsAndConditionAdapter(
                                termAndConditions,
                                trackTermsAndCondition,
                                analyticsManager
                        )
                );

                binding.termsAndCondContainer.setVisibility(View.VISIBLE);

                binding.buttonPromotionInfo.setContentDescription(
                        LocalisationHelper.localise("_PROMOTIONAL_INFO_BUTTON")
                );
                binding.buttonPromotionInfo.setOnClickListener(this::onPromotionInfoClick);
            } else {
                // Hiding the container when there are no terms also clears it on a recycled card
                // that earlier showed terms.
                binding.termsAndCondContainer.setVisibility(View.GONE);
            }
        } else {
            // A missing appointment leaves the card's views as they were. The toast is shown each
            // time such an item is bound.
            Toast toast = Toast.makeText(
                    itemView.getContext(),
                    LocalisationHelper.localise("_MANAGE_APPOINTMENTS_LOADING_FAILED"),
                    Toast.LENGTH_SHORT
            );

            toast.show();
        }
    }

    /**
     * The appointment travels to ManageAppointmentActivity as the "appointment" extra. Nothing is
     * started if the view has no context.
     */
    private void onAppointmentClick(View v, Appointment appointment) {
        Context context = v.getContext();

        if (context != null) {
            Intent intent = new Intent(context, ManageAppointmentActivity.class);
            intent.putExtra("appointment", appointment);

            context.startActivity(intent);
        }
    }

    private void onPromotionInfoClick(@NonNull final View v) {
        analyticsManager.sendTrackAction(
                "click:eligible-promo-tooltip",
                "rcbapp:manage-appointment:scheduled-appointment",
                "rcbapp:manage-appointment",
                "click:eligible-promo-tooltip"
        );

        final Context context = v.getContext();

        if (context != null) {
            // The analytics action is sent before the intent is resolved, so it is recorded even
            // when no page matches. A null intent produces a long toast with the localised
            // _STORM_FAILED_ERROR text.
            Intent promotionBottomSheet = IntentFactory.provideIntentForPageName(context, "eligible_promotions");

            if (promotionBottomSheet != null) {
                context.startActivity(promotionBottomSheet);
            } else {
                Toast toast = Toast.makeText(
                        context,
                        LocalisationHelper.localise("_STORM_FAILED_ERROR"),
                        Toast.LENGTH_LONG
                );

                toast.show();
            }
        }
    }
}
