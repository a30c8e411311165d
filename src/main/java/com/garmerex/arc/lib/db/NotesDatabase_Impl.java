/*
 * Room implementation of NotesDatabase for schema version 2. Its open delegate creates the notes
 * table and room_master_table on a new database, checks an existing table against the expected
 * seven columns, and starts change tracking when a connection opens. The invalidation tracker
 * watches blood_local_notes_table so LiveData queries refresh after writes. notesDao lazily builds
 * one DAO instance that is shared by all callers.
 */
package com.garmerex.arc.lib.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDatabase_Impl extends NotesDatabase {
  // Volatile so the unsynchronized read in notesDao sees a DAO that another thread has fully
  // published.
  private volatile NotesDao _notesDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 2 must equal the version in the @Database annotation, and the first string is the
    // value written into room_master_table when tables are created, so later opens can compare it.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "55ea4778a85e3d65588bf7d15e2afc5e", "c5dc36881ad29d2991ffe35c3a94e789") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // noteId is an autoincrement key, while userId and donationId are left nullable, which the
        // DAO's IS NULL filters depend on.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `blood_local_notes_table` (`noteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteTitle` TEXT NOT NULL, `noteText` TEXT NOT NULL, `userId` TEXT, `donationId` TEXT, `createdAt` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so recreating the tables never leaves two stored
        // values.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55ea4778a85e3d65588bf7d15e2afc5e')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `blood_local_notes_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Without this, LiveData queries on the notes table would not be told about writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Runs before any Migration, such as MIGRATION_1_2, touches the schema.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsBloodLocalNotesTable = new HashMap<String, TableInfo.Column>(7);
        // The arguments after the type are not-null and primary-key position: noteId is not null
        // and at position 1, while every other column has 0, meaning it is not part of the key.
        _columnsBloodLocalNotesTable.put("noteId", new TableInfo.Column("noteId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodLocalNotesTable.put("noteTitle", new TableInfo.Column("noteTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodLocalNotesTable.put("noteText", new TableInfo.Column("noteText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodLocalNotesTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodLocalNotesTable.put("donationId", new TableInfo.Column("donationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodLocalNotesTable.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodLocalNotesTable.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBloodLocalNotesTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBloodLocalNotesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodLocalNotesTable = new TableInfo("blood_local_notes_table", _columnsBloodLocalNotesTable, _foreignKeysBloodLocalNotesTable, _indicesBloodLocalNotesTable);
        final TableInfo _existingBloodLocalNotesTable = TableInfo.read(connection, "blood_local_notes_table");
        // Any difference, for example a missing noteTitle column after an incomplete migration,
        // makes Room refuse the open and report both the expected and the found schemas.
        if (!_infoBloodLocalNotesTable.equals(_existingBloodLocalNotesTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "blood_local_notes_table(com.garmerex.arc.data.notes.NoteEntity).\n"
                  + " Expected:\n" + _infoBloodLocalNotesTable + "\n"
                  + " Found:\n" + _existingBloodLocalNotesTable);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The maps are empty because there are no FTS shadow tables or views, and only the notes table
    // is observed.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "blood_local_notes_table");
  }

  @Override
  public void clearAllTables() {
    // false tells Room that no foreign keys need handling, which matches the empty set at 536.
    super.performClear(false, "blood_local_notes_table");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotesDao.class, NotesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // No auto-migrations exist; MIGRATION_1_2 is supplied through the builder instead.
    return _autoMigrations;
  }

  @Override
  public NotesDao notesDao() {
    // This fast path takes no lock once the DAO exists, and the second null check inside the lock
    // stops two threads from each creating one.
    if (_notesDao != null) {
      return _notesDao;
    } else {
      synchronized(this) {
        if(_notesDao == null) {
          _notesDao = new NotesDao_Impl(this);
        }
        return _notesDao;
      }
    }
  }
}
