package com.garmerex.arc.lib.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.garmerex.arc.data.notes.NoteEntity;

import java.util.Collection;
import java.util.List;

@Dao
public abstract class NotesDao {

    @Query("SELECT * FROM blood_local_notes_table WHERE userId= :userId AND donationId IS NULL ORDER BY createdAt DESC")
    public abstract LiveData<List<NoteEntity>> getGeneralNotes(String userId);
    @Query("SELECT * FROM blood_local_notes_table WHERE userId= :userId AND donationId IS NOT NULL ORDER BY createdAt DESC")
    public abstract LiveData<List<NoteEntity>> getDonationsNotes(String userId);
    /**
     * An empty donationIds collection expands to an empty IN list and matches no rows.
     */
    @Query("SELECT * FROM blood_local_notes_table WHERE userId= :userId AND donationId in (:donationIds)")
    public abstract LiveData<List<NoteEntity>> getNotesOfDonations(String userId, Collection<String> donationIds);
    @Query("SELECT * FROM blood_local_notes_table WHERE userId= :userId AND donationId= :donationId")
    abstract NoteEntity getNoteForDonation(String userId,String donationId);
    @Query("SELECT * FROM blood_local_notes_table WHERE userId= :userId AND donationId= :donationId")
    public abstract LiveData<NoteEntity> getNoteForDonationId(String userId,String donationId);
    @Query("SELECT donationId FROM blood_local_notes_table WHERE userId = :userId AND donationId IN (:donationIds)")
    public abstract LiveData<List<String>> getDonationIdsWithNotes(String userId, Collection<String> donationIds);
    /**
     * Emits true or false rather than null, so observers can tell an absent note from a
     * not-yet-loaded one.
     */
    @Query("SELECT EXISTS(SELECT * FROM blood_local_notes_table WHERE userId = :userId AND donationId = :donationId)")
    public abstract LiveData<Boolean> getWhetherNoteExistsForDonationId(String userId, String donationId);


    @Query("SELECT * FROM blood_local_notes_table WHERE noteId= :noteId")
    public abstract LiveData<NoteEntity> getNoteForID(Long noteId);

    /**
     * Used by the encrypted migration to copy one user's rows into that user's database.
     */
    @Query("SELECT * FROM blood_local_notes_table WHERE userId= :userId")
    abstract List<NoteEntity> getAllNotesForUser(String userId);

    @Query("SELECT * FROM blood_local_notes_table WHERE noteId= :noteId")
    public abstract NoteEntity getNote(Long noteId);

    @Query("SELECT DISTINCT userId FROM blood_local_notes_table WHERE userId IS NOT NULL")
    public abstract List<String> getAllUserIds();

    @Query("DELETE FROM blood_local_notes_table WHERE noteId= :noteId")
    public abstract void deleteNote(Long noteId);

    @Query("DELETE FROM blood_local_notes_table WHERE donationId =:donationId AND userId=:userId")
    public abstract void deleteNoteForDonation(String donationId, String userId);

    /**
     * REPLACE means a note whose noteId already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertNote(NoteEntity note);

    /**
     * No conflict strategy, so a duplicate noteId aborts the whole batch.
     */
    @Insert
    abstract void insertAllNotes(List<NoteEntity> notes);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract void updateNote(NoteEntity note);

    /**
     * Adds a new note for a donation or overrides the existing note
     */
    @Transaction
    public void setNoteForDonation(NoteEntity note) {
        //Retrieve an existing note for this donation from the database
        NoteEntity oldNote = getNoteForDonation(note.getUserId(), note.getDonationId());
        //If there is no existing note, insert a new note
        if (oldNote == null) {
            insertNote(note);
        }
        //If there is an existing note, update the data from the old note with the new note text
        else {
            // Keeps the stored id, owner, donation and creation time and takes only text and
            // lastUpdated from the input; the title is always reset to empty for donation notes.
            NoteEntity updatedNote = new NoteEntity(oldNote.getNoteId(), "", note.getNoteText(), oldNote.getUserId(), oldNote.getDonationId(), oldNote.getCreatedAt(), note.getLastUpdated());
            updateNote(updatedNote);
        }
    }

    /**
     * Insert-or-update by noteId, run in one transaction so the lookup and the write cannot
     * interleave with another writer.
     */
    @Transaction
    public void saveNote(NoteEntity note) {
        //Retrieve an existing note with this id from the database
        NoteEntity oldNote = getNote(note.getNoteId());
        //If there is no existing note, insert a new note
        if (oldNote == null) {
            insertNote(note);
        }
        //If there is an existing note, update the data from the old note with the new note title and text
        else {
            // The donationId is always written as null, so saving through here turns the row into
            // a general note.
            NoteEntity updatedNote = new NoteEntity(oldNote.getNoteId(), note.getNoteTitle(), note.getNoteText(), oldNote.getUserId(), null, oldNote.getCreatedAt(), note.getLastUpdated());
            updateNote(updatedNote);
        }
    }

}
