/*
 * Shows one note for viewing and editing. It is either the note tied to a Donation passed in the
 * intent, a general note loaded by id, or a new general note when neither is given. onCreate picks
 * the mode from the intent extras, fills the fields by observing a NotesDatabase query, and keeps
 * the last loaded or saved values in storedText and storedTitle. Done in the options menu saves
 * through updateNoteForDonation or updateNote, and an emptied note is deleted instead; writes and
 * deletes run through AsyncTask.execute. Back and the home button compare the fields with the
 * stored values and ask before dropping unsaved edits.
 */
package com.garmerex.arc.blood;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.contentdrawer.BottomSheetContentDrawerActivity;
import com.garmerex.arc.blood.contentdrawer.ContentDrawerConfig;
import com.garmerex.arc.data.notes.NoteEntity;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.view.DonationVitalsCardView;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.fasterxml.uuid.Generators;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import static com.garmerex.storm.language.lib.helper.LocalisationHelper.localise;

@AndroidEntryPoint
public class NoteActivity extends Hilt_NoteActivity {
	/**
	 * The getIntent factories and onCreate share these extra keys. When onCreate reads an extra
	 * that is missing, the donation is null, the note id is 0 and hasNote is true.
	 */
	private final static String
			NOTE_INTENT_KEY = "note_intent_key",
			DONATION_INTENT_KEY = "donation_intent_key",
			HAS_NOTE_INTENT_KEY = "has_note_intent_key";
	/**
	 * Set only from the intent. When it is non-null the screen is in donation mode, and every mode
	 * check tests it before note.
	 */
	private Donation donation;
	/**
	 * The general note being edited. The id observer fills it, or the first save creates it. It
	 * stays null in donation mode.
	 */
	private NoteEntity note;

	/**
	 * Opens the donation note screen. Passing hasNote as false shows the Done button at once and
	 * gives the text field focus.
	 */
	public static Intent getIntent(@NonNull Context context, @NonNull Donation donation, final boolean hasNote){
		Intent intent = new Intent(context, NoteActivity.class);

		intent.putExtra(DONATION_INTENT_KEY, donation);
		intent.putExtra(HAS_NOTE_INTENT_KEY, hasNote);
		return intent;
	}

	/**
	 * Opens an existing general note by id. onCreate treats an id of 0 as no note.
	 */
	public static Intent getIntent(@NonNull Context context, @NonNull Long noteId, final boolean hasNote) {
		Intent intent = new Intent(context, NoteActivity.class);

		intent.putExtra(NOTE_INTENT_KEY, noteId);
		intent.putExtra(HAS_NOTE_INTENT_KEY, hasNote);
		return intent;
	}

	/**
	 * Opens an empty general note. Nothing is loaded, and the first Done press creates the note.
	 */
	public static Intent getIntent(@NonNull Context context, final boolean hasNote) {
		Intent intent = new Intent(context, NoteActivity.class);

		intent.putExtra(HAS_NOTE_INTENT_KEY, hasNote);
		return intent;
	}

	private View deleteButton;
	private EditText noteEditText;
	private EditText noteTitleEditText;
	/**
	 * These hold what was last loaded or saved. backPressed compares the fields with them to
	 * decide on the exit dialog, and the delete methods use them to decide on the delete dialog.
	 */
	private String storedText = "";
	private String storedTitle = "";
	private String screenNameAnalytic = "rcbapp:notes:general:note";
	private String sectionNameAnalytic = "rcbapp:notes:general";
	/**
	 * onPrepareOptionsMenu reads this to show or hide the Done item. Focus on a field sets it
	 * true, and saving sets it false.
	 */
	private boolean showDoneButton;

	@Inject
	protected UserManager userManager;

	@Inject
	protected NotesDatabase notesDatabase;

	@Inject
	protected AnalyticsManager analyticsManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.note_activity_view);
		setSupportActionBar(findViewById(R.id.toolbar));
		setTitle(localise("_NOTE_SCREEN_TITLE"));

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setPadding(0, 0, (int) getResources().getDimension(R.dimen.spacing_medium), 0);

		EdgeToEdgeUtils.addStatusBarPadding(toolbar);

		LocalisationHelper.localise(this);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		EdgeToEdgeUtils.addNavigationBarPadding(findViewById(R.id.sticky_container));

		deleteButton = findViewById(R.id.button_delete);
		noteEditText = findViewById(R.id.edittext_note);
		noteTitleEditText = findViewById(R.id.edittext_note_title);
		View donationContainer = findViewById(R.id.donation_container);

		// Read once here and captured by the delete button listener. onDonePressed reads the user
		// again.
		String userId = userManager.getUser().getId();

		donation = (Donation)getIntent().getSerializableExtra(DONATION_INTENT_KEY);
		long noteId = getIntent().getLongExtra(NOTE_INTENT_KEY, 0L);
		// A missing extra counts as an existing note, so the Done button starts hidden.
		boolean hasNote = getIntent().getBooleanExtra(HAS_NOTE_INTENT_KEY, true);
		showDoneButton = !hasNote;

		if (donation != null) {
			screenNameAnalytic = "rcbapp:notes:donations:note";
			sectionNameAnalytic = "rcbapp:notes:donations";
			DonationVitalsCardView relevantDonation = findViewById(R.id.relevant_donation);
			relevantDonation.setPlateletInfoButtonConfig(
					new ContentDrawerConfig(
							analyticsManager,
							"_DONORCARD_PLATELETS_INFO_",
							screenNameAnalytic,
							sectionNameAnalytic,
							"click:stats-tooltip"
					)
			);

			relevantDonation.setA1CInfoButtonConfig(
				new ContentDrawerConfig(
						analyticsManager,
						"_DONORCARD_A1C_INFO_",
						screenNameAnalytic,
						sectionNameAnalytic,
						"click:A1C-tooltip"
				)
			);

			relevantDonation.populate(donation, null);
			noteTitleEditText.setVisibility(View.GONE);
			donationContainer.setVisibility(View.VISIBLE);

			// A null result means this donation has no saved note, so storedText is reset to
			// empty.
			notesDatabase.notesDao().getNoteForDonationId(userId, donation.getId()).observe(this, noteEntity -> {
				if (noteEntity != null) {
					storedText = noteEntity.getNoteText();
					// setText is skipped when the field already shows the same text, so an
					// identical emission leaves the field and its cursor as they are.
					if (!noteEditText.getText().toString().equals(noteEntity.getNoteText())) {
						noteEditText.setText(noteEntity.getNoteText());
					}
				}
				else {
					storedText = "";
				}
			});

			noteEditText.setHint(LocalisationHelper.localise("_NOTE_INPUT_HINT"));
		} else {
			// An id of 0 means a new general note. Nothing is observed, and storedText and
			// storedTitle stay empty until the first save.
			if(noteId != 0) {
				screenNameAnalytic = "rcbapp:notes:general:note";
				sectionNameAnalytic = "rcbapp:notes:general";

				noteTitleEditText.setVisibility(View.VISIBLE);
				donationContainer.setVisibility(View.GONE);

				notesDatabase.notesDao().getNoteForID(noteId).observe(this, noteEntity -> {
					if (noteEntity != null) {
						// Holding the loaded entity lets updateNote change it and save it in place
						// instead of creating another note.
						note = noteEntity;
						storedText = noteEntity.getNoteText();
						storedTitle = noteEntity.getNoteTitle();
						if (!noteEditText.getText().toString().equals(noteEntity.getNoteText())) {
							noteEditText.setText(noteEntity.getNoteText());
						}
						if (!noteTitleEditText.getText().toString().equals(noteEntity.getNoteTitle())){
							noteTitleEditText.setText(noteEntity.getNoteTitle());
						}
					}
					else {
						storedText = "";
						storedTitle = "";
					}
				});
			}
		}

		analyticsManager.sendTrackState(screenNameAnalytic, screenNameAnalytic, sectionNameAnalytic);

		// In donation mode this deletes by user and donation id. With a loaded or saved general
		// note it deletes by that note's id, and with neither it just closes the screen. The
		// analytics action is sent in every case, before any confirmation is given.
		deleteButton.setOnClickListener(v -> {
					if (donation != null){
						deleteNoteForDonation(userId, donation.getId(), true, false);
					}
					else if(note != null) {
						deleteGeneralNote(note.getNoteId(), true, false);
					} else {
						// finish activity if there's no note to delete
						finish();
					}

					analyticsManager.sendTrackAction(
							"click:delete-note", screenNameAnalytic, sectionNameAnalytic, "click:delete-note"
					);
				});

		// automatically give focus to the text box if the user has not already got a note saved
		if (!hasNote) {
			if (donation != null) {
				noteEditText.requestFocus();
			} else {
				noteTitleEditText.requestFocus();
			}
		}

		// Gaining focus on either field shows Done. These listeners never hide it.
		noteEditText.setOnFocusChangeListener(this::updateDoneButtonVisibility);
		noteTitleEditText.setOnFocusChangeListener(this::updateDoneButtonVisibility);

		noteTitleEditText.setRawInputType(InputType.TYPE_CLASS_TEXT |
				InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

		findViewById(R.id.button_about_notes).setOnClickListener(v -> {
			ContentDrawerConfig config = new ContentDrawerConfig(
				analyticsManager,
				"_NOTE_INFO_",
				screenNameAnalytic,
				sectionNameAnalytic,
				"click:about-notes"
			);
			config.logInfoButtonClick();
			startActivity(BottomSheetContentDrawerActivity.getNewIntent(this, config));
		});

		// Back presses go through backPressed. The home button reaches the same callback through
		// onBackPressed.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				backPressed();
			}
		});
	}

	/**
	 * Saves the fields, then hides the keyboard and clears focus from both fields. The next focus
	 * gain then fires updateDoneButtonVisibility again and brings Done back.
	 */
	private void onDonePressed() {
		if (donation != null) {
			// Unlike the general branch, this branch does not set storedText. For donation notes,
			// only the observer in onCreate changes it.
			updateNoteForDonation(userManager.getUser().getId(), donation.getId(), noteEditText.getText().toString());
		} else {
			// The stored values are updated before saving, so a following back press finds no
			// unsaved change and finishes without the exit dialog.
			storedText = noteEditText.getText().toString();
			storedTitle = noteTitleEditText.getText().toString();
			updateNote(userManager.getUser().getId(), storedTitle, storedText);
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);

		noteEditText.clearFocus();
		noteTitleEditText.clearFocus();

		showDoneButton = false;
		supportInvalidateOptionsMenu();
	}

	/**
	 * Empty or null text deletes the donation's note without closing the screen. Otherwise a new
	 * entity is built, with an empty first argument and both time arguments set to now, and passed
	 * to setNoteForDonation on a background thread.
	 */
	private void updateNoteForDonation(@NonNull String userId, @NonNull String donationId, @Nullable String noteText) {

		if (TextUtils.isEmpty(noteText)) {
			// ignoreEmptiedText is true here, so storedText is left out of the check, and the
			// field is empty. No dialog appears: clearing "abc" and pressing Done deletes at once.
			deleteNoteForDonation(userId, donationId, false, true);
		}
		else {
			final long currentTime = System.currentTimeMillis();
			NoteEntity entity = new NoteEntity("", noteText, userId, donationId, currentTime, currentTime);
			AsyncTask.execute(() -> notesDatabase.notesDao().setNoteForDonation(entity));
		}
	}

	private void updateNote(@NonNull String userId, @NonNull String noteTitle, @Nullable String noteText) {
		if (TextUtils.isEmpty(noteText) && TextUtils.isEmpty(noteTitle)){
			// If both fields are empty and no note exists yet, nothing is written and the screen
			// stays open.
			if (note != null) deleteGeneralNote(note.getNoteId(), false, true);
		}
		else {
			final long currentTime = System.currentTimeMillis();
			NoteEntity entity = note;
			if (entity != null) {
				entity.setNoteTitle(noteTitle);
				entity.setNoteText(noteText);
				entity.setLastUpdated(currentTime);
			} else {
				long root = Generators.timeBasedGenerator().generate().node();
				entity = new NoteEntity(root, noteTitle, noteText, userId, null, currentTime, currentTime);
				// Keeping the new entity in note means the next Done press updates it instead of
				// creating another, and the delete button can delete it.
				note = entity;
			}
			// The lambda needs an effectively final copy because entity is reassigned above.
			NoteEntity finalEntity = entity;
			AsyncTask.execute(() -> notesDatabase.notesDao().saveNote(finalEntity));
		}
	}

	/**
	 * Builds the delete step, then runs it either at once or after a confirmation dialog.
	 * finishOnceDeleted closes the screen after the delete. ignoreEmptiedText leaves storedText
	 * out of the dialog check.
	 */
	private void deleteNoteForDonation(@NonNull String userId, @NonNull String donationId, boolean finishOnceDeleted, boolean ignoreEmptiedText) {
		Runnable deleteNoteFromDb = () -> {
			notesDatabase.notesDao().deleteNoteForDonation(userId, donationId);
			if (finishOnceDeleted) {
				finish();
			}
		};

		// The dialog is shown when the field has text, or when storedText has text and
		// ignoreEmptiedText is false. For example, the delete button with stored "abc" and an
		// emptied field still asks, while empty stored and field text deletes without asking.
		final boolean isDeletePopupRequired = (!ignoreEmptiedText && !this.storedText.isEmpty()) || !noteEditText.getText().toString().isEmpty();

		if (isDeletePopupRequired) {
			// Only the positive button sends the confirm action and runs the delete. The negative
			// button leaves the note and the screen as they were.
			new AlertDialog.Builder(this)
					.setTitle(localise("_NOTE_DELETE_ALERT_TITLE"))
					.setMessage(localise("_NOTE_DELETE_ALERT_BODY"))
					.setPositiveButton(localise("_NOTE_DELETE_ALERT_BUTTON_POSITIVE"), (dialog, which) -> {
						analyticsManager.sendTrackAction(
								"click:confirm-delete-note",
								screenNameAnalytic,
								sectionNameAnalytic,
								"click:confirm-delete-note"
						);

						AsyncTask.execute(deleteNoteFromDb);
					})
					.setNegativeButton(localise("_NOTE_DELETE_ALERT_BUTTON_NEGATIVE"), (dialog, which) -> {
					})
					.show();
		}
		else {
			AsyncTask.execute(deleteNoteFromDb);
		}
	}

	/**
	 * Same flow as deleteNoteForDonation, but it deletes by note id, and the dialog check also
	 * counts the stored and current title.
	 */
	private void deleteGeneralNote(@NonNull Long noteId, boolean finishOnceDeleted, boolean ignoreEmptiedText) {
		Runnable deleteNoteFromDb = () -> {
			notesDatabase.notesDao().deleteNote(noteId);
			if (finishOnceDeleted) {
				finish();
			}
		};

		// Example: a note titled "Shopping" with empty text has its title cleared, then Done is
		// pressed. ignoreEmptiedText is true and both fields are empty, so the note is deleted
		// without asking.
		final boolean isDeletePopupRequired = (!ignoreEmptiedText && (!this.storedText.isEmpty() || !this.storedTitle.isEmpty())) || !noteEditText.getText().toString().isEmpty() || !noteTitleEditText.getText().toString().isEmpty();

		if (isDeletePopupRequired) {
			new AlertDialog.Builder(this)
					.setTitle(localise("_NOTE_DELETE_ALERT_TITLE"))
					.setMessage(localise("_NOTE_DELETE_ALERT_BODY"))
					.setPositiveButton(localise("_NOTE_DELETE_ALERT_BUTTON_POSITIVE"), (dialog, which) -> {
						analyticsManager.sendTrackAction(
								"click:confirm-delete-note",
								screenNameAnalytic,
								sectionNameAnalytic,
								"click:confirm-delete-note"
						);

						AsyncTask.execute(deleteNoteFromDb);
					})
					.setNegativeButton(localise("_NOTE_DELETE_ALERT_BUTTON_NEGATIVE"), (dialog, which) -> {
					})
					.show();
		}
		else {
			AsyncTask.execute(deleteNoteFromDb);
		}
	}

	/**
	 * Asks before dropping edits. Confirming closes the screen, and cancelling keeps editing with
	 * nothing saved.
	 */
	private void confirmExit() {
		new AlertDialog.Builder(this)
				.setTitle(localise("_NOTE_EXIT_ALERT_TITLE"))
				.setMessage(localise("_NOTE_EXIT_ALERT_BODY"))
				.setPositiveButton(localise("_NOTE_EXIT_ALERT_BUTTON_POSITIVE"), (dialog, which) -> {
					// Finishes directly so the registered callback, which would show this
					// dialog again, is not re-entered.
					finish();
				})
				.setNegativeButton(localise("_NOTE_EXIT_ALERT_BUTTON_NEGATIVE"), (dialog, which) -> {
				})
				.show();
	}

	/**
	 * Hands the application to MobileCore and starts its lifecycle on every resume. The pause call
	 * in onPause pairs with it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileCore.lifecyclePause();
	}

	/**
	 * Finishes only when both fields match the last loaded or saved values. In donation mode the
	 * title field is hidden and both title strings stay empty, so only the text is compared.
	 */
	private void backPressed() {
		if (storedText.equals(noteEditText.getText().toString()) && storedTitle.equals(noteTitleEditText.getText().toString()))
			finish();
		else
			confirmExit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save_note, menu);
		localise(menu);
		return true;
	}

	/**
	 * Runs after each supportInvalidateOptionsMenu call, which is how changes to showDoneButton
	 * reach the menu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem doneButton = menu.findItem(R.id.action_done);
		if (doneButton != null) {
			doneButton.setVisible(showDoneButton);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_done) {
			onDonePressed();
			return true;
		}


		// The home button takes the same path as system back, including the unsaved-changes check.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * This only ever shows Done. It invalidates the menu only when Done was hidden, so repeated
	 * focus changes cause no extra menu rebuilds.
	 */
	private void updateDoneButtonVisibility(View view, boolean hasFocus) {
		if (hasFocus && !showDoneButton) {
			showDoneButton = true;
			supportInvalidateOptionsMenu();
		}
	}
}
