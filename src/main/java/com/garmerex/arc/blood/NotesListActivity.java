/*
 * Hosts the notes screen and chooses its content once, in onCreate. Users with at least one
 * recorded donation get NotesPager in the fragment holder; everyone else gets only
 * GeneralNotesFragment. The donation count comes from the injected UserManager, and MobileCore
 * lifecycle calls follow resume and pause.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.fragment.GeneralNotesFragment;
import com.garmerex.arc.lib.helper.NotesPager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class NotesListActivity extends Hilt_NotesListActivity {
	@Inject
	protected UserManager userManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_holder_view);
		setSupportActionBar(findViewById(R.id.toolbar));
		setTitle(LocalisationHelper.localise("_NOTES_NAV_TITLE"));

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// Status bar padding is added only when an action bar is present.
			EdgeToEdgeUtils.addStatusBarPadding(findViewById(R.id.toolbar));
		}

		populateView();
	}

	private void populateView()
	{
		// If the user has donated before, present them with the notes pager
		if (userManager.getUser().getHistory().getTotals().getDonations() > 0) {
			// Example: a donation total of 0 takes the else branch. Either branch uses replace, so
			// whatever fragment the holder already had is swapped out.
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragment_holder, NotesPager.class, null)
					.commit();
		}
		// else only show the general notes
		else {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragment_holder, GeneralNotesFragment.class, null)
					.commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the MobileCore lifecycle on every resume. The pause call in onPause pairs with
		// it.
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileCore.lifecyclePause();
	}
}
