package com.garmerex.arc.lib.db;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmerex.arc.data.notes.NoteEntity;
import com.garmerex.arc.lib.helper.DatabaseEncryptionHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.RxTask;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

@Database(entities = {NoteEntity.class}, version = 2)
public abstract class NotesDatabase extends RoomDatabase {
    private static final String BASE_DATABASE_NAME = "notes";
    private static volatile NotesDatabase instance;
    
    // Track whether encryption migration has been checked
    private static final BehaviorSubject<Boolean> encryptionMigrationChecked = 
        BehaviorSubject.createDefault(false);
    
    public static Subject<Boolean> getEncryptionMigrationProgress() {
        return encryptionMigrationChecked;
    }
    
    public static void markEncryptionMigrationChecked() {
        encryptionMigrationChecked.onNext(true);
    }

    public abstract NotesDao notesDao();
    
    /**
     * Closes the current instance database
     * Thread-safe operation
     */
    public static void closeInstance() {
        // Closing and clearing under the class lock keeps getInstance from handing out a closed
        // instance at the same time.
        synchronized (NotesDatabase.class) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }



    // Migration from version 1 to 2: Add noteTitle column
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Add noteTitle column to existing blood_local_notes_table
            database.execSQL("ALTER TABLE blood_local_notes_table ADD COLUMN noteTitle TEXT NOT NULL DEFAULT ''");
        }
    };


    /**
     * Returns a single instance of the database
     * Thread-safe operation
     *
     * @param context The application context
     * @param userManager The user manager to get current user ID
     * @return The single instance of the database
     */
    @Deprecated
    public static NotesDatabase getInstance(@NonNull final Context context, @NonNull final UserManager userManager) {
        // Double-checked locking; the instance is bound to whichever user is logged in at first
        // call and stays that way until closeInstance.
        if (instance == null) {
            synchronized (NotesDatabase.class) {
                if (instance == null) {
                    instance = createEncryptedDatabase(context, userManager.getUser().getId());
                }
            }
        }
        return instance;
    }

    /**
     * Creates an encrypted database for the given user, generating its passphrase if needed
     */
    private static NotesDatabase createEncryptedDatabase(@NonNull final Context context, @NonNull final String userId) {
        try {
            // Generate or retrieve passphrase for encryption
            if (!DatabaseEncryptionHelper.doesPassphraseExist(BASE_DATABASE_NAME, userId)) {
                byte[] passphrase = DatabaseEncryptionHelper.generateSecurePassphrase();
                DatabaseEncryptionHelper.storePassphrase(BASE_DATABASE_NAME, userId, passphrase);
            }

            byte[] passphraseBytes = DatabaseEncryptionHelper.readPassphrase(BASE_DATABASE_NAME, userId);

            // Create SQLCipher support factory
            System.loadLibrary("sqlcipher");
            SupportOpenHelperFactory factory = new SupportOpenHelperFactory(passphraseBytes);
            // Each user gets a separate database file, each keyed by its own passphrase.
            String databaseName = DatabaseEncryptionHelper.getUserDatabaseName(BASE_DATABASE_NAME, userId);
            return Room.databaseBuilder(context.getApplicationContext(), NotesDatabase.class, databaseName)
                    .openHelperFactory(factory)
                    .addMigrations(MIGRATION_1_2)
                    .build();
        } catch (Exception e) {
            // Any failure, including a missing or unreadable passphrase, surfaces as one unchecked
            // exception.
            throw new RuntimeException("Failed to create encrypted notes database", e);
        }
    }

    /**
     * Checks if migration from old unencrypted database is needed
     */
    public static boolean needsMigrationToEncrypted(@NonNull final Context context) {
        // Only the old file's presence is checked; once the migration deletes it this returns
        // false.
        return context.getDatabasePath("blood_local_notes_database").exists(); // Old database name
    }

    /**
     * Migrates data from the old unencrypted database to encrypted multi-user databases
     * on a background task, marking the migration as checked when it finishes or fails.
     *
     * @param context The application context
     */
    public static void migrateToEncrypted(@NonNull final Context context) {
        // Use RxTask to handle migration on background thread with proper error handling
        RxTask.create(() -> {
            migrateToEncryptedThrowing(context);
            return true;
        }).listen(new RxTask.Listener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Marked checked on success and on failure alike, so waiting code never blocks
                // forever.
                markEncryptionMigrationChecked();
            }

            @Override
            public void onFailure(Throwable error) {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log("Failed to migrate notes to encrypted database: " + error.getMessage());
                markEncryptionMigrationChecked();
            }
        });
    }

    private static void migrateToEncryptedThrowing(@NonNull final Context context) {
        // Old unencrypted database
        List<String> unfinishedUserIds = new ArrayList<>(); // Track users whose new passphrase is not yet backed by a finished copy, for cleanup on an error
        NotesDatabase oldDatabase;
        try {
            // MIGRATION_1_2 lets a version 1 file open here before its rows are read.
            oldDatabase = Room.databaseBuilder(context.getApplicationContext(),
                            NotesDatabase.class, "blood_local_notes_database")
                    .addMigrations(MIGRATION_1_2) // Apply migrations to old database
                    .build();

            List<String> userIds = oldDatabase.notesDao().getAllUserIds();
            // Rows with a null userId are excluded by getAllUserIds and are not copied before the
            // old file is deleted.
            for (String userId : userIds) {
                boolean hadPassphrase = DatabaseEncryptionHelper.doesPassphraseExist(BASE_DATABASE_NAME, userId);
                NotesDatabase newDatabase = NotesDatabase.createEncryptedDatabase(context, userId);
                // A user whose passphrase was created here is recorded until the copy finishes, so
                // only a failed copy gets its new passphrase removed.
                if (!hadPassphrase) {
                    unfinishedUserIds.add(userId);
                }
                
                List<NoteEntity> allNotes = oldDatabase.notesDao().getAllNotesForUser(userId);
                newDatabase.notesDao().insertAllNotes(allNotes);
                Log.i("NotesDatabase", "Migrated " + allNotes.size() + " notes to encrypted database");
                newDatabase.close();
                unfinishedUserIds.remove(userId);
            }
            
            // Close old database and delete it
            oldDatabase.close();
            // The old file is deleted only after every user has been copied; any earlier exception
            // leaves it in place for a later retry.
            deleteOldDatabaseFiles(context, "blood_local_notes_database");
            
        } catch (Exception e) {
            // If migration fails, clean up any created passphrases to avoid orphaned entries
            try {
                for (String userId : unfinishedUserIds) {
                    // A passphrase that remains for a user whose copy failed would be reused on
                    // retry.
                    DatabaseEncryptionHelper.deletePassphrase(BASE_DATABASE_NAME, userId);
                }
            } catch (Exception cleanupError) {
                Log.e("NotesDatabase", "Failed to cleanup passphrase after migration failure", cleanupError);
            }
            throw new RuntimeException("Migration to encrypted database failed", e);
        }
    }

    /**
     * Deletes old database files
     */
    private static void deleteOldDatabaseFiles(@NonNull final Context context, @NonNull final String dbName) {
        // Removes the SQLite WAL, shared-memory and rollback journal files alongside the main
        // file.
        String[] suffixes = {"", "-shm", "-wal", "-journal"};
        for (String suffix : suffixes) { // Delete any associated files
            File dbFile = context.getDatabasePath(dbName + suffix);
            if (dbFile.exists() && !dbFile.delete()) {
                Log.w("NotesDatabase", "Failed to delete old database file: " + dbFile.getName());
            }
        }
    }
}
