/*
 * Gathers donor, loyalty, sponsor and appointment details into one object for a feedback response.
 * The outer constructor copies fields from the user and the sponsor string. It builds an
 * Appointment only when a drive or timeslot is given, and Appointment merges the drive's opening
 * date with the timeslot's time into one ISO string. Any input passed as null leaves its fields
 * null.
 */
package com.garmerex.arc.model.models;

import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import lombok.Data;

@Data
public class FeedbackResponseMetadata
{
    protected String donorId = null;

    protected String loyaltyGroup = null;

    protected String sponsorCode = null;

    protected Appointment appointment = null;


    @Data
    public static class Appointment
    {
        protected String datetime = null;

        protected String driveId = null;

        protected String type = null;

        protected Drive.Type driveType = null;

        /**
         * Either argument may be null; datetime is filled only when the drive has an opening time
         * and a timeslot is present.
         */
        public Appointment(Drive drive, Timeslot timeslot)
        {
            OffsetDateTime dateTime = null;

            if(drive != null)
            {
                this.driveId = drive.getId();
                if((drive.getOpen() != null) && (drive.getOpen().getFrom() != null))
                    dateTime = drive.getOpen().getFrom().getOffsetDateTime();

                this.driveType = drive.getType();
            }

            LocalTime localTime = null;
            if(timeslot != null)
            {
                type = timeslot.getDonationType().getShortName();

                localTime = timeslot.getTime().getLocalTime();
            }

            // Combine the drive's date with the timeslot's time of day
            if((dateTime != null) && (localTime != null))
            {
                // The drive's date and offset are kept; a drive opening at 08:00 with a 14:30 slot
                // gives 14:30:00 at that offset, and the nanoseconds are replaced as well.
                this.datetime = dateTime
                        .withHour(localTime.getHour())
                        .withMinute(localTime.getMinute())
                        .withSecond(localTime.getSecond())
                        .withNano(localTime.getNano())
                    .format(DateTimeFormatter.ISO_DATE_TIME);
            }
        }
    }

    public FeedbackResponseMetadata(User user, Drive drive, Timeslot timeslot, String sponsor)
    {
        super();

        // With neither a drive nor a timeslot, appointment stays null rather than holding an empty
        // object.
        if((drive != null) || (timeslot != null))
        {
            appointment = new Appointment(drive, timeslot);
        }

        if(user != null)
        {
            donorId = user.getDonorId();

            final LoyaltyUIConfig loyaltyUIConfig = user.getLoyalty();
            if(loyaltyUIConfig != null)
                loyaltyGroup = loyaltyUIConfig.getName();
        }

        if(sponsor != null)
        {
            sponsorCode = sponsor;
        }
    }
}
