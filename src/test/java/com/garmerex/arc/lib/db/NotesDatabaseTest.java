/*
 * Saves notes through NotesDao on a worker thread and reads them back through the DAO's LiveData
 * queries. It checks that general notes and donation notes are kept apart and filtered by user id.
 * The database instance is opened with the app's Hilt-provided UserManager after the test sets
 * user 5004 on it. closeInstance runs after each test.
 */
package com.garmerex.arc.lib.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garmerex.arc.blood.MainApplication;
import com.garmerex.arc.data.notes.NoteEntity;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import dagger.hilt.EntryPoints;

@RunWith(RobolectricTestRunner.class)
public class NotesDatabaseTest {

    @After
    public void close() {
        NotesDatabase.closeInstance();
    }

    /**
     * Waits up to ten seconds for the LiveData's first non-null value. It idles Robolectric's main
     * looper on each pass so queued observer callbacks are delivered. A query that never yields a
     * value fails with "no value".
     */
    private static <T> T valueOf(LiveData<T> liveData) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        liveData.observeForever(observer);
        long deadline = System.currentTimeMillis() + 10_000;
        while (value.get() == null) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no value");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Removing the observer ends the observeForever subscription, so it does not outlive this
        // call.
        liveData.removeObserver(observer);
        return value.get();
    }

    @Test
    public void notesAreSavedAndQueriedPerUser() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserManager userManager = EntryPoints.get(app, MainApplication.ApplicationEntryPoint.class).userManager();
        User user = new User();
        user.setId("5004");
        userManager.setUser(user);
        NotesDao dao = NotesDatabase.getInstance(app, userManager).notesDao();

        // Room refuses the main thread, so the writes run on a worker as the note screen's do.
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.saveNote(new NoteEntity("Iron", "Eat spinach", "5004", null, 1L, 1L));
            // Both notes carry donation id don-1. After the second call one note remains, with the
            // later text "Felt great" but createdAt still 2, the first write's time, as the last
            // assertions check.
            dao.setNoteForDonation(new NoteEntity("", "Felt fine", "5004", "don-1", 2L, 2L));
            dao.setNoteForDonation(new NoteEntity("", "Felt great", "5004", "don-1", 3L, 3L));
            // A note for user 5005 must not show up in the queries for 5004.
            dao.saveNote(new NoteEntity("Other", "Not mine", "5005", null, 4L, 4L));
        }).get(10, TimeUnit.SECONDS);

        // Only the Iron note comes back: the don-1 note and user 5005's note are left out.
        List<NoteEntity> general = valueOf(dao.getGeneralNotes("5004"));
        assertEquals(1, general.size());
        assertEquals("Iron", general.get(0).getNoteTitle());
        List<NoteEntity> donationNotes = valueOf(dao.getDonationsNotes("5004"));
        assertEquals(1, donationNotes.size());
        assertEquals("Felt great", donationNotes.get(0).getNoteText());
        assertEquals(2L, donationNotes.get(0).getCreatedAt());
    }
}
