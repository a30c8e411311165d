/*
 * Opens AppointmentDriveResultsActivity from a zip code booking link and checks the drive list its
 * fragment shows. The results must be sorted by start time with none in Illinois, and the best
 * drive must carry a recommended slot. After Distance is picked in the sorting sheet, the list
 * must hold the same number of drives in order of non-decreasing distance. find locates the list
 * fragment among nested fragment managers, and each step waits through ApiStandInSession.idleUntil
 * for the searches to be answered.
 */
package com.garmerex.arc.blood.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDriveListResultsFragment;
import com.garmerex.arc.blood.fragment.SortingDriveActionBottomDialogFragment;
import com.garmerex.arc.controller.adapter.DriveResultAdapter;
import com.garmerex.arc.data.deeplink.DeepLink;
import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.SortingOption;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppointmentDriveResultsActivityTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    @Test
    public void zipCodeLinkSearchesDrivesAndSortingSearchesAgain() throws Exception {
        ApiStandInSession.signIn(null);
        // The booking link for a zip code, turned into the screen's intent as the app's deep link routing does.
        Appointment.AppointmentBuilder builder = DeepLink.parse(new JSONObject()
                        .put("$canonical_url", "https://site.example/give.html/drive-results?zipSponsor=20005"))
                .toBuilder(ApiStandInSession.userManager());
        Intent intent = new LaunchIntentManager(ApiStandInSession.userManager())
                .scheduleResults(RuntimeEnvironment.getApplication(), builder, true);
        // The link routing must land on the results screen before the screen is built from this
        // intent.
        assertEquals(AppointmentDriveResultsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<AppointmentDriveResultsActivity> controller =
                Robolectric.buildActivity(AppointmentDriveResultsActivity.class, intent).setup();
        AppointmentDriveResultsActivity activity = controller.get();
        // The list fragment may sit inside another fragment, so find searches child managers as
        // well.
        AppointmentDriveListResultsFragment list = find(activity.getSupportFragmentManager());
        RecyclerView recycler = list.requireView().findViewById(R.id.drives_recycler);
        DriveResultAdapter adapter = (DriveResultAdapter) recycler.getAdapter();
        // The adapter stays empty until the search returns.
        ApiStandInSession.idleUntil(() -> !adapter.getItems().isEmpty());

        // Drives within ten miles of the zip code, soonest first.
        List<Drive> byDate = new ArrayList<>(adapter.getItems());
        assertFalse(byDate.isEmpty());
        // Equal start times pass, since each drive only has to start no earlier than the one
        // before it.
        for (int i = 0; i < byDate.size(); i++) {
            assertNotEquals("IL", byDate.get(i).getAddress().getState());
            if (i > 0) assertTrue(!byDate.get(i).getOpen().getFrom().getLocalDateTime()
                    .isBefore(byDate.get(i - 1).getOpen().getFrom().getLocalDateTime()));
        }
        // The search also picks a best drive, which must carry a recommended slot.
        assertTrue(activity.getBestDrive() != null && activity.getBestDrive().getRecommendedSlot() != null);

        // Choosing "Distance" in the sorting sheet searches again, nearest first.
        list.requireView().findViewById(R.id.sort_option).findViewById(R.id.label).performClick();
        // Idling for the helper's whole wait lets the sorting sheet be added before it is looked
        // up by its tag.
        ApiStandInSession.idleUntil(() -> false);
        SortingDriveActionBottomDialogFragment sheet = (SortingDriveActionBottomDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("sorting");
        ViewGroup rows = (ViewGroup) sheet.requireView();
        // The sheet's rows follow SortingOption's declaration order, so the enum's ordinal picks
        // the Distance row, and the label check guards that mapping.
        View distanceRow = rows.getChildAt(SortingOption.DISTANCE.ordinal());
        assertEquals("Distance", ((TextView) distanceRow).getText().toString());
        distanceRow.performClick();
        // The click updates the builder's sort at once, before the new search returns.
        assertEquals(SortingOption.DISTANCE, activity.getBuilder().getSort());
        // byDate is a copy, so the wait ends only when the adapter holds a different, non-empty
        // list from the second search.
        ApiStandInSession.idleUntil(() -> !adapter.getItems().equals(byDate) && !adapter.getItems().isEmpty());

        List<Drive> byDistance = adapter.getItems();
        // Sorting changes only the order, so the count must match the date-sorted list.
        assertEquals(byDate.size(), byDistance.size());
        for (int i = 1; i < byDistance.size(); i++) {
            assertTrue(byDistance.get(i).getDistance().getMetres() >= byDistance.get(i - 1).getDistance().getMetres());
        }
        controller.pause().stop().destroy();
    }

    /**
     * Searches depth-first and returns the first AppointmentDriveListResultsFragment found,
     * descending only into added fragments, or null if there is none; a null result makes the test
     * throw a NullPointerException at requireView.
     */
    private static AppointmentDriveListResultsFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof AppointmentDriveListResultsFragment) return (AppointmentDriveListResultsFragment) fragment;
            AppointmentDriveListResultsFragment found = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (found != null) return found;
        }
        return null;
    }
}
