/*
 * Room entity for rows of the notes table, with Lombok generating the accessors. Room uses the
 * seven-argument constructor to rebuild a stored row. The six-argument one is hidden from Room by
 * @Ignore and builds a new note whose id stays 0, so Room assigns an id on insert.
 */
package com.garmerex.arc.data.notes;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import lombok.Data;

@Data
@Entity(tableName = "notes")
public class NoteEntity {
	@PrimaryKey(autoGenerate = true)
	long noteId;

	@NonNull
	String noteTitle;

	@NonNull
	String noteText;

	String userId;

	String donationId;

	long createdAt;

	long lastUpdated;

	@Ignore
	public NoteEntity(String noteTitle, String noteText, String userId, String donationId, long createdAt, long lastUpdated) {
		this.noteTitle = noteTitle;
		this.noteText = noteText;
		this.userId = userId;
		this.donationId = donationId;
		this.createdAt = createdAt;
		this.lastUpdated = lastUpdated;
	}

	public NoteEntity(long noteId, String noteTitle, String noteText, String userId, String donationId, long createdAt, long lastUpdated) {
		this.noteId = noteId;
		this.noteTitle = noteTitle;
		this.noteText = noteText;
		this.userId = userId;
		this.donationId = donationId;
		this.createdAt = createdAt;
		this.lastUpdated = lastUpdated;
	}
}
