/*
 * Tests a singleton store that writes objects to named files and reads them back. A user with a
 * device and an appointment round-trips equal, without its password, and writing null makes a
 * later read return null. An encrypted entry returns its bytes until one bit of its file changes,
 * after which reading yields null.
 */
package com.garmerex.arc.lib.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Device;
import com.garmerex.arc.model.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Robolectric supplies a simulated Android runtime on the plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class KryoManagerTest {

    @Test
    public void userIsSavedAndLoadedWithoutItsPassword() {
        User user = new User();
        user.setId("5002");
        user.setUsername("donor2");
        user.setEmail("donor2@example.org");
        user.setTeamId(7);
        user.setPassword("password1");
        Device device = new Device();
        device.setId("d-1");
        device.setToken("push-token");
        device.setCurrent(true);
        user.setDevices(new ArrayList<>());
        user.getDevices().add(device);
        Appointment appointment = new Appointment();
        // The timestamp carries a -05:00 offset, so the date check further down compares the
        // formatted text before and after the round trip.
        appointment.setTimestamp(DateTimestamp.parse("2025-03-04T10:30:00-05:00"));
        user.getAppointments().add(appointment);
        KryoManager kryo = KryoManager.getInstance();

        kryo.write("user.bin", user);
        // The password is cleared only after writing, so the final equality check compares against
        // a user without one, as the loaded copy has none.
        user.setPassword(null);
        User loaded = kryo.read("user.bin", User.class);
        assertEquals("donor2@example.org", loaded.getEmail());
        assertEquals(7, loaded.getTeamId());
        assertEquals("push-token", loaded.getCurrentDevice().getToken());
        assertNull(loaded.getPassword());
        // A stored date is shown as it was before
        assertEquals(appointment.getTimestamp().getSmallFormattedDateTime(), loaded.getAppointments().get(0).getTimestamp().getSmallFormattedDateTime());
        assertEquals(user, loaded);

        // Writing null deletes the stored copy; a missing file loads as null.
        kryo.write("user.bin", null);
        assertNull(kryo.read("user.bin", User.class));
    }

    @Test
    public void encryptedCopyIsReadBackAndATamperedOneReadsAsNull() throws Exception {
        KryoManager kryo = KryoManager.getInstance();
        kryo.writeEncrypted("passphrase", new byte[] {4, 5, 6});
        assertArrayEquals(new byte[] {4, 5, 6}, kryo.readEncrypted("passphrase", byte[].class));

        // Seeks twice because read advances the position by one. XOR with 1 always changes the
        // last byte, for example 0x2A becomes 0x2B.
        try (RandomAccessFile file = new RandomAccessFile(kryo.getEncryptedFilePath("passphrase"), "rw")) {
            file.seek(file.length() - 1);
            int last = file.read();
            file.seek(file.length() - 1);
            file.write(last ^ 1);
        }
        // A corrupted file yields null rather than an exception.
        assertNull(kryo.readEncrypted("passphrase", byte[].class));
    }
}
