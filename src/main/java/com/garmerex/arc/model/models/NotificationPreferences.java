/*
 * On or off switches for each kind of notification, read from JSON with Gson and stored with Kryo.
 * @SerializedName ties each camelCase field to its snake_case JSON key. Fields without it use
 * their own name as the key.
 */
package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class NotificationPreferences {

    /**
     * Each tag number identifies its field in Kryo output, so a tag must not be reused or moved to
     * another field.
     */
    @TaggedFieldSerializer.Tag(10)
    protected boolean rewards;

    @TaggedFieldSerializer.Tag(11)
    @SerializedName("appointment_reminders")
    protected boolean appointmentReminders;

    @TaggedFieldSerializer.Tag(12)
    @SerializedName("scheduling_reminders")
    protected boolean schedulingReminders;

    @TaggedFieldSerializer.Tag(13)
    protected boolean eligibility;

    @TaggedFieldSerializer.Tag(14)
    @SerializedName("rapidpass_reminders")
    protected boolean rapidPassReminders;

    @TaggedFieldSerializer.Tag(15)
    @SerializedName("blood_journeys")
    protected boolean bloodJourneys;

    @TaggedFieldSerializer.Tag(16)
    @SerializedName("recommended_drives")
    protected boolean recommendedDrives;

    @TaggedFieldSerializer.Tag(17)
    @SerializedName("urgent_need")
    protected boolean urgentNeed;

    @TaggedFieldSerializer.Tag(18)
    protected boolean selfie;

    @TaggedFieldSerializer.Tag(19)
    protected boolean geofences;

    @TaggedFieldSerializer.Tag(20)
    @SerializedName("cancelled_appointments")
    protected boolean cancelledAppointments;
}
