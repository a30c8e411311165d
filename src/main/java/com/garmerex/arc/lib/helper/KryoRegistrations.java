/*
 * Binds each class Kryo serialises to a fixed numeric id. Kryo writes that id into stored data in
 * place of the class name, so stored files read back only while each id stays tied to the same
 * class. Numbers skipped here (6, 18, 21, 29, 43) are not bound to anything in this list. Reusing
 * an id from the list for another class would rebind it.
 */
package com.garmerex.arc.lib.helper;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.CloudData;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.Distance;
import com.garmerex.arc.data.Frame;
import com.garmerex.arc.data.Timestamp;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Avatar;
import com.garmerex.arc.model.models.BloodType;
import com.garmerex.arc.model.models.Device;
import com.garmerex.arc.model.models.Dimension;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.model.models.DonationHistory;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.FacebookPage;
import com.garmerex.arc.model.models.HealthStatus;
import com.garmerex.arc.model.models.Journey;
import com.garmerex.arc.model.models.LoyaltyUIConfig;
import com.garmerex.arc.model.models.Model;
import com.garmerex.arc.model.models.Team;
import com.garmerex.arc.model.models.TeamUser;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.model.models.settings.ContactPreferences;
import com.garmerex.arc.model.models.settings.NotificationSettings;
import com.garmerex.arc.model.models.settings.PhonePreferences;
import com.garmerex.arc.model.models.settings.Settings;
import com.garmerex.geojson.GeoJsonObject;
import com.esotericsoftware.kryo.Kryo;

/**
 * Class to handle kryo registrations for objects.
 * You must register an object if it is to be used by kryo.
 */
public class KryoRegistrations {

    /**
     * Must run on every Kryo instance before it reads or writes these types. Nested classes such
     * as builders and inner records are registered separately, because Kryo treats each class on
     * its own.
     */
    public static void registerClasses(Kryo kryo) {
        kryo.register(Address_v4.class,1);
        kryo.register(Appointment.class,2);
        kryo.register(Appointment.AppointmentBuilder.class,3);
        kryo.register(Avatar.class,4);
        kryo.register(Dimension.class,5);
        kryo.register(DateTimestamp.class,7);
        kryo.register(Datestamp.class,8);
        kryo.register(Timestamp.class,9);
        kryo.register(Distance.class,10);
        kryo.register(Donation.class,11);
        kryo.register(Donation.Vital.class,12);
        kryo.register(DonationHistory.class,13);
        kryo.register(DonationHistory.DonationHistoryEligibility.class,14);
        kryo.register(DonationHistory.DonationHistoryLatest.class,15);
        kryo.register(DonationHistory.DonationYearHistory.class,16);
        kryo.register(DonationHistory.DonationTotals.class,17);
        kryo.register(Drive.class,19);
        kryo.register(Drive.OperationTimes.class,20);
        kryo.register(FacebookPage.class,22);
        kryo.register(Frame.class,23);
        // Only the base GeoJsonObject class is bound here; a concrete subclass is registered by
        // its own class, not through this entry.
        kryo.register(GeoJsonObject.class,24);
        kryo.register(HealthStatus.class,25);
        kryo.register(Journey.class,26);
        kryo.register(Journey.Hospital.class,27);
        kryo.register(Model.class,28);
        kryo.register(Team.class,30);
        kryo.register(Team.TeamTotal.class,31);
        kryo.register(TeamUser.class,32);
        kryo.register(Timeslot.class,33);
        kryo.register(Timeslot.Walkin.class,34);
        kryo.register(
                User.class,
                35
        );
        kryo.register(
                Settings.class,
                36
        );
        kryo.register(
                NotificationSettings.class,
                37
        );
        kryo.register(ContactPreferences.class, 38);
        kryo.register(PhonePreferences.class, 39);
        kryo.register(BloodType.class, 40);
        kryo.register(Device.class, 41);
        kryo.register(CloudData.class, 42);
        kryo.register(LoyaltyUIConfig.class, 44);
    }
}
