/*
 * Lists the current user's general notes from the local NotesDatabase and opens NoteActivity to
 * add one. onViewCreated reads the user ID, observes the notes query for that ID on the view's
 * lifecycle, and switches between the empty view and the list on each emission. Both add buttons
 * open the same screen and send the same analytics action.
 */
package com.garmerex.arc.blood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.NoteActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.GeneralNotesViewBinding;
import com.garmerex.arc.lib.adapter.GeneralNotesAdapter;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class GeneralNotesFragment extends ViewBindingFragment<GeneralNotesViewBinding>
{
	private final UserManager userManager;
	private final NotesDatabase notesDatabase;
	private final AnalyticsManager analyticsManager;

	@Inject
	public GeneralNotesFragment(UserManager userManager, NotesDatabase notesDatabase, AnalyticsManager analyticsManager)
	{
		this.userManager = userManager;
		this.notesDatabase = notesDatabase;
		this.analyticsManager = analyticsManager;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		analyticsManager.sendTrackState("rcbapp:notes:general", "rcbapp:notes:general", "rcbapp:notes");
	}

	@Override
	protected GeneralNotesViewBinding inflateBinding(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			boolean attachToRoot
	)
	{
		return GeneralNotesViewBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Read before the binding check, so a cached user must exist or this throws.
		String userId = userManager.getUser().getId();

		if (binding == null)
		{
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for GeneralNotesFragment");
			return;
		}
		// The LiveData observer is bound to the view lifecycle. It stops when the view is
		// destroyed, and a recreated view observes again.
		notesDatabase.notesDao().getGeneralNotes(userId).observe(
				getViewLifecycleOwner(),
				notes -> {
					// The loading indicator goes on the first emission, whatever it holds.
					binding.loadingIndicator.setVisibility(View.GONE);
					// Null and empty results both show the empty view.
					if (notes == null || notes.isEmpty())
					{
						binding.notesContainer.setVisibility(View.GONE);
						binding.emptyView.setVisibility(View.VISIBLE);
						return;
					}
					binding.emptyView.setVisibility(View.GONE);
					binding.notesContainer.setVisibility(View.VISIBLE);
					// Each emission builds a new adapter over the latest list.
					binding.recyclerviewNotes.setAdapter(new GeneralNotesAdapter(analyticsManager, notes));
				}
		);
		binding.addNoteButton.setOnClickListener(this::onAddNoteClick);
		binding.firstNoteButton.setOnClickListener(this::onAddFirstNoteClick);
		// Pads the sticky container so its buttons stay clear of the navigation bar in
		// edge-to-edge layouts.
		EdgeToEdgeUtils.addNavigationBarPadding(binding.stickyContainer);
	}

	private void onAddNoteClick(View view)
	{
		startActivity(NoteActivity.getIntent(view.getContext(), false));
		analyticsManager.sendTrackAction("click:add-new-note", "rcbapp:notes:general", "rcbapp:notes", "click:add-new-note");
	}

	private void onAddFirstNoteClick(View view)
	{
		// Same target and analytics action as onAddNoteClick; this one is attached to the empty
		// state's first-note button.
		startActivity(NoteActivity.getIntent(view.getContext(), false));
		analyticsManager.sendTrackAction("click:add-new-note", "rcbapp:notes:general", "rcbapp:notes", "click:add-new-note");
	}
}
