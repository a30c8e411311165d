/*
 * Reads and writes note rows in blood_local_notes_table through a Room database. One-shot calls
 * run their SQL on the calling thread through DBUtil.performBlocking. The LiveData methods instead
 * hand a query to the database's invalidation tracker, which runs it again after the table
 * changes. Writes take a writable connection inside a transaction, while plain reads take a
 * read-only connection outside one. Each row maps to a NoteEntity of seven columns: noteId and
 * both timestamps are longs, and the title, text, userId and donationId may be NULL. Rows are
 * selected by noteId or by the pair userId and donationId, and a NULL donationId marks a general
 * note rather than one tied to a donation.
 */
package com.garmerex.arc.lib.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.garmerex.arc.data.notes.NoteEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Concrete NotesDao bound to one RoomDatabase. The two statement adapters are built once in the
 * constructor and reused by every insert and update. Each query method prepares, uses and closes
 * its own statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDao_Impl extends NotesDao {
  // Database shared by every method. It supplies the connections for blocking calls and the
  // invalidation tracker behind each LiveData query.
  private final RoomDatabase __db;

  // Insert adapter shared by insertNote and insertAllNotes. It pairs the INSERT text with the
  // binding of one NoteEntity onto it.
  private final EntityInsertAdapter<NoteEntity> __insertAdapterOfNoteEntity;

  // Update adapter used only by updateNote. It rewrites all seven columns of the row whose noteId
  // equals the entity's noteId.
  private final EntityDeleteOrUpdateAdapter<NoteEntity> __updateAdapterOfNoteEntity;

  // Only stores the database and builds the two adapters; no SQL runs until a method is called.
  public NotesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNoteEntity = new EntityInsertAdapter<NoteEntity>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound noteId of 0 into NULL, so a note created with id 0 does not
        // store 0 as its id; if noteId is the table's integer primary key, SQLite then picks the
        // key itself. OR ABORT makes a constraint failure, such as an existing noteId, undo this
        // statement and raise an error instead of replacing the row.
        return "INSERT OR ABORT INTO `blood_local_notes_table` (`noteId`,`noteTitle`,`noteText`,`userId`,`donationId`,`createdAt`,`lastUpdated`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 7 in the column order of the INSERT. Each of the four text fields
      // becomes NULL when the entity's value is null. noteId and both timestamps are primitive
      // longs, so they are always bound as numbers.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NoteEntity entity) {
        // Bound exactly as held; the SQL's nullif, not this line, maps 0 to NULL.
        statement.bindLong(1, entity.getNoteId());
        if (entity.getNoteTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getNoteTitle());
        }
        if (entity.getNoteText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNoteText());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUserId());
        }
        if (entity.getDonationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDonationId());
        }
        // createdAt and lastUpdated are stored exactly as the entity carries them; nothing here
        // reads a clock.
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getLastUpdated());
      }
    };
    this.__updateAdapterOfNoteEntity = new EntityDeleteOrUpdateAdapter<NoteEntity>() {
      @Override
      protected String createQuery() {
        // noteId is set to the same value it is matched by, so a row's key never changes. An
        // entity whose noteId matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `blood_local_notes_table` SET `noteId` = ?,`noteTitle` = ?,`noteText` = ?,`userId` = ?,`donationId` = ?,`createdAt` = ?,`lastUpdated` = ? WHERE `noteId` = ?";
      }

      // Binds the same seven values as the insert adapter, plus the WHERE key at position 8.
      // Position 8 equals position 1, so the row is rewritten in place.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NoteEntity entity) {
        statement.bindLong(1, entity.getNoteId());
        if (entity.getNoteTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getNoteTitle());
        }
        if (entity.getNoteText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNoteText());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUserId());
        }
        if (entity.getDonationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDonationId());
        }
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getLastUpdated());
        // Parameter 8 is the WHERE noteId. Here 0 is not mapped to NULL, so a note with id 0
        // matches only a row that actually stores 0.
        statement.bindLong(8, entity.getNoteId());
      }
    };
  }

  // Runs the insert on a writable connection inside a transaction; the arguments are read-only
  // false and in-transaction true. An OR ABORT failure propagates to the caller as an exception
  // and the transaction is rolled back.
  @Override
  void insertNote(@NonNull final NoteEntity note) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNoteEntity.insert(_connection, note);
      return null;
    });
  }

  // Inserts the whole list inside one transaction. If any note fails, for example on an existing
  // key, the exception leaves the block and none of the list is kept. An empty list inserts
  // nothing.
  @Override
  void insertAllNotes(@NonNull final List<NoteEntity> notes) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNoteEntity.insert(_connection, notes);
      return null;
    });
  }

  // The update's affected-row count is dropped, so a caller can't tell whether a row with that
  // noteId existed.
  @Override
  void updateNote(@NonNull final NoteEntity note) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfNoteEntity.handle(_connection, note);
      return null;
    });
  }

  // Wraps the body inherited from NotesDao in one write transaction. Every read and write it makes
  // through this DAO then commits together, or is rolled back together if it throws.
  @Override
  public void setNoteForDonation(@NonNull final NoteEntity note) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Calls the inherited implementation rather than this override, which would otherwise call
      // itself again without end.
      NotesDao_Impl.super.setNoteForDonation(note);
      // The value returned here is discarded, since this method returns nothing.
      return Unit.INSTANCE;
    });
  }

  // Same pattern as setNoteForDonation: the inherited saveNote body runs inside a single write
  // transaction, so its steps are applied or undone as one.
  @Override
  public void saveNote(@NonNull final NoteEntity note) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      NotesDao_Impl.super.saveNote(note);
      return Unit.INSTANCE;
    });
  }

  // Blocking lookup of one note by user and donation, on a read-only connection outside any
  // transaction. Returns null when no row matches.
  @Nullable
  @Override
  NoteEntity getNoteForDonation(@Nullable final String userId, @Nullable final String donationId) {
    // There is no ORDER BY, so when several rows share a userId and donationId, which one step()
    // yields first is unspecified. SQL's = is never true against NULL, so a null userId or
    // donationId matches no row and the method returns null.
    final String _sql = "SELECT * FROM blood_local_notes_table where userId = ? and donationId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Arguments are bound by position, 1 for userId and 2 for donationId, in the order of the
        // ? marks in the SQL.
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        if (donationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, donationId);
        }
        // Columns are found by name rather than position, so the mapping still holds if the
        // table's column order changes. A missing column throws before any row is read.
        final int _cursorIndexOfNoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteId");
        final int _cursorIndexOfNoteTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteTitle");
        final int _cursorIndexOfNoteText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteText");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfDonationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "donationId");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final NoteEntity _result;
        // Only the first row is read, and step() returning false means no row matched.
        if (_stmt.step()) {
          final long _tmpNoteId;
          _tmpNoteId = _stmt.getLong(_cursorIndexOfNoteId);
          final String _tmpNoteTitle;
          if (_stmt.isNull(_cursorIndexOfNoteTitle)) {
            _tmpNoteTitle = null;
          } else {
            _tmpNoteTitle = _stmt.getText(_cursorIndexOfNoteTitle);
          }
          final String _tmpNoteText;
          if (_stmt.isNull(_cursorIndexOfNoteText)) {
            _tmpNoteText = null;
          } else {
            _tmpNoteText = _stmt.getText(_cursorIndexOfNoteText);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final String _tmpDonationId;
          if (_stmt.isNull(_cursorIndexOfDonationId)) {
            _tmpDonationId = null;
          } else {
            _tmpDonationId = _stmt.getText(_cursorIndexOfDonationId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          final long _tmpLastUpdated;
          _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
          // The constructor takes the fields in table column order: id, title, text, userId,
          // donationId, createdAt, lastUpdated.
          _result = new NoteEntity(_tmpNoteId,_tmpNoteTitle,_tmpNoteText,_tmpUserId,_tmpDonationId,_tmpCreatedAt,_tmpLastUpdated);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  // Blocking read by key. A null noteId binds NULL, which equals nothing, so the result is null;
  // an id with no row also yields null.
  @Nullable
  @Override
  public NoteEntity getNote(@Nullable final Long noteId) {
    final String _sql = "SELECT * FROM blood_local_notes_table where noteId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (noteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, noteId);
        }
        final int _cursorIndexOfNoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteId");
        final int _cursorIndexOfNoteTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteTitle");
        final int _cursorIndexOfNoteText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteText");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfDonationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "donationId");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final NoteEntity _result;
        if (_stmt.step()) {
          final long _tmpNoteId;
          _tmpNoteId = _stmt.getLong(_cursorIndexOfNoteId);
          final String _tmpNoteTitle;
          if (_stmt.isNull(_cursorIndexOfNoteTitle)) {
            _tmpNoteTitle = null;
          } else {
            _tmpNoteTitle = _stmt.getText(_cursorIndexOfNoteTitle);
          }
          final String _tmpNoteText;
          if (_stmt.isNull(_cursorIndexOfNoteText)) {
            _tmpNoteText = null;
          } else {
            _tmpNoteText = _stmt.getText(_cursorIndexOfNoteText);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final String _tmpDonationId;
          if (_stmt.isNull(_cursorIndexOfDonationId)) {
            _tmpDonationId = null;
          } else {
            _tmpDonationId = _stmt.getText(_cursorIndexOfDonationId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          final long _tmpLastUpdated;
          _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
          _result = new NoteEntity(_tmpNoteId,_tmpNoteTitle,_tmpNoteText,_tmpUserId,_tmpDonationId,_tmpCreatedAt,_tmpLastUpdated);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable list of the given donation ids that have at least one note for this user. The SQL
  // text is built once per call. The lambda is run again by the invalidation tracker after each
  // change to blood_local_notes_table while the LiveData is observed, and each run prepares, binds
  // and reads afresh.
  @NonNull
  @Override
  public LiveData<List<String>> getDonationIdsWithNotes(@Nullable final String userId,
      @Nullable final Collection<String> donationIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT donationId FROM blood_local_notes_table where userId = ? and donationId in(");
    // The IN list needs one ? per id. For ids [a, b, c] the SQL ends in in(?,?,?), and the ids
    // bind to positions 2, 3 and 4 after userId at 1. A null collection still gets one
    // placeholder, which is later bound NULL, so nothing matches. An empty collection gives in(),
    // which SQLite treats as matching no row.
    final int _inputSize = donationIds == null ? 1 : donationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Naming the table ties refreshes to changes in that table alone. The false argument runs each
    // query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"blood_local_notes_table"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        // This null branch fills the single placeholder reserved above for a null collection.
        if (donationIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // _argIndex advances once per item, so the bound count equals the placeholder count only
          // while the collection holds as many items as when the SQL was built.
          for (String _item : donationIds) {
            // A null id inside the collection binds NULL and so matches no row.
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        final List<String> _result = new ArrayList<String>();
        // One donationId is added per matching note, so a donation with two notes appears twice.
        // The rows follow no set order.
        while (_stmt.step()) {
          final String _item_1;
          // Column 0 is the only selected column, so it is read by position rather than by name.
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getText(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable list of the user's notes whose donationId is in the given collection. It builds and
  // binds the IN list the same way as getDonationIdsWithNotes, but maps whole rows. A null or
  // empty collection yields an empty list.
  @NonNull
  @Override
  public LiveData<List<NoteEntity>> getNotesOfDonations(@Nullable final String userId,
      @Nullable final Collection<String> donationIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM blood_local_notes_table where userId = ? and donationId in(");
    // Same placeholder rule as above: one ? per id, a single ? bound NULL for a null collection,
    // and in() for an empty one.
    final int _inputSize = donationIds == null ? 1 : donationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"blood_local_notes_table"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        if (donationIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (String _item : donationIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        final int _cursorIndexOfNoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteId");
        final int _cursorIndexOfNoteTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteTitle");
        final int _cursorIndexOfNoteText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteText");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfDonationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "donationId");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final List<NoteEntity> _result = new ArrayList<NoteEntity>();
        // Each matching row becomes one NoteEntity. The list is empty, not null, when nothing
        // matches.
        while (_stmt.step()) {
          final NoteEntity _item_1;
          final long _tmpNoteId;
          _tmpNoteId = _stmt.getLong(_cursorIndexOfNoteId);
          final String _tmpNoteTitle;
          if (_stmt.isNull(_cursorIndexOfNoteTitle)) {
            _tmpNoteTitle = null;
          } else {
            _tmpNoteTitle = _stmt.getText(_cursorIndexOfNoteTitle);
          }
          final String _tmpNoteText;
          if (_stmt.isNull(_cursorIndexOfNoteText)) {
            _tmpNoteText = null;
          } else {
            _tmpNoteText = _stmt.getText(_cursorIndexOfNoteText);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final String _tmpDonationId;
          if (_stmt.isNull(_cursorIndexOfDonationId)) {
            _tmpDonationId = null;
          } else {
            _tmpDonationId = _stmt.getText(_cursorIndexOfDonationId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          final long _tmpLastUpdated;
          _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
          _item_1 = new NoteEntity(_tmpNoteId,_tmpNoteTitle,_tmpNoteText,_tmpUserId,_tmpDonationId,_tmpCreatedAt,_tmpLastUpdated);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable flag telling whether the user has any note for the given donation. It is refreshed
  // after each change to the table.
  @NonNull
  @Override
  public LiveData<Boolean> getWhetherNoteExistsForDonationId(@Nullable final String userId,
      @Nullable final String donationId) {
    // EXISTS always yields exactly one row holding 0 or 1. The LiveData therefore carries false
    // rather than null when there is no note, including when either argument is null.
    final String _sql = "SELECT EXISTS(SELECT donationId FROM blood_local_notes_table where userId = ? and donationId = ?)";
    return __db.getInvalidationTracker().createLiveData(new String[] {"blood_local_notes_table"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        if (donationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, donationId);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The 0 or 1 is narrowed to int and turned into a Boolean by comparing with zero. The
            // null branches cover a NULL value or an absent row, which EXISTS does not produce.
            _tmp = (int) (_stmt.getLong(0));
          }
          if (_tmp == null) {
            _result = null;
          } else {
            _result = _tmp != 0;
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable form of getNoteForDonation, with the same SQL and mapping, run again after each
  // change to the table. The emitted value is null while no row matches. When several rows match,
  // the first one stepped is emitted.
  @NonNull
  @Override
  public LiveData<NoteEntity> getNoteForDonationId(@Nullable final String userId,
      @Nullable final String donationId) {
    final String _sql = "SELECT * FROM blood_local_notes_table where userId = ? and donationId = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"blood_local_notes_table"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        if (donationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, donationId);
        }
        final int _cursorIndexOfNoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteId");
        final int _cursorIndexOfNoteTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteTitle");
        final int _cursorIndexOfNoteText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteText");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfDonationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "donationId");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final NoteEntity _result;
        if (_stmt.step()) {
          final long _tmpNoteId;
          _tmpNoteId = _stmt.getLong(_cursorIndexOfNoteId);
          final String _tmpNoteTitle;
          if (_stmt.isNull(_cursorIndexOfNoteTitle)) {
            _tmpNoteTitle = null;
          } else {
            _tmpNoteTitle = _stmt.getText(_cursorIndexOfNoteTitle);
          }
          final String _tmpNoteText;
          if (_stmt.isNull(_cursorIndexOfNoteText)) {
            _tmpNoteText = null;
          } else {
            _tmpNoteText = _stmt.getText(_cursorIndexOfNoteText);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final String _tmpDonationId;
          if (_stmt.isNull(_cursorIndexOfDonationId)) {
            _tmpDonationId = null;
          } else {
            _tmpDonationId = _stmt.getText(_cursorIndexOfDonationId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          final long _tmpLastUpdated;
          _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
          _result = new NoteEntity(_tmpNoteId,_tmpNoteTitle,_tmpNoteText,_tmpUserId,_tmpDonationId,_tmpCreatedAt,_tmpLastUpdated);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable form of getNote. It emits null when the id has no row, for instance after
  // deleteNote has removed it.
  @NonNull
  @Override
  public LiveData<NoteEntity> getNoteForID(@Nullable final Long noteId) {
    final String _sql = "SELECT * FROM blood_local_notes_table where noteId = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"blood_local_notes_table"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (noteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, noteId);
        }
        final int _cursorIndexOfNoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteId");
        final int _cursorIndexOfNoteTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteTitle");
        final int _cursorIndexOfNoteText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteText");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfDonationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "donationId");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final NoteEntity _result;
        if (_stmt.step()) {
          final long _tmpNoteId;
          _tmpNoteId = _stmt.getLong(_cursorIndexOfNoteId);
          final String _tmpNoteTitle;
          if (_stmt.isNull(_cursorIndexOfNoteTitle)) {
            _tmpNoteTitle = null;
          } else {
            _tmpNoteTitle = _stmt.getText(_cursorIndexOfNoteTitle);
          }
          final String _tmpNoteText;
          if (_stmt.isNull(_cursorIndexOfNoteText)) {
            _tmpNoteText = null;
          } else {
            _tmpNoteText = _stmt.getText(_cursorIndexOfNoteText);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final String _tmpDonationId;
          if (_stmt.isNull(_cursorIndexOfDonationId)) {
            _tmpDonationId = null;
          } else {
            _tmpDonationId = _stmt.getText(_cursorIndexOfDonationId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          final long _tmpLastUpdated;
          _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
          _result = new NoteEntity(_tmpNoteId,_tmpNoteTitle,_tmpNoteText,_tmpUserId,_tmpDonationId,_tmpCreatedAt,_tmpLastUpdated);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable list of the user's notes that have no donation attached.
  @NonNull
  @Override
  public LiveData<List<NoteEntity>> getGeneralNotes(@Nullable final String userId) {
    // IS NULL is needed because donationId = NULL would match nothing. ORDER BY createdAt DESC
    // puts the largest value first, so createdAt values 300, 100, 200 come out as 300, 200, 100.
    // Rows with equal createdAt come in no set order.
    final String _sql = "SELECT * FROM blood_local_notes_table where userId = ? and donationId IS NULL ORDER BY createdAt DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"blood_local_notes_table"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _cursorIndexOfNoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteId");
        final int _cursorIndexOfNoteTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteTitle");
        final int _cursorIndexOfNoteText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteText");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfDonationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "donationId");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final List<NoteEntity> _result = new ArrayList<NoteEntity>();
        // Rows arrive already sorted by the SQL, and adding them in step order keeps that order in
        // the list.
        while (_stmt.step()) {
          final NoteEntity _item;
          final long _tmpNoteId;
          _tmpNoteId = _stmt.getLong(_cursorIndexOfNoteId);
          final String _tmpNoteTitle;
          if (_stmt.isNull(_cursorIndexOfNoteTitle)) {
            _tmpNoteTitle = null;
          } else {
            _tmpNoteTitle = _stmt.getText(_cursorIndexOfNoteTitle);
          }
          final String _tmpNoteText;
          if (_stmt.isNull(_cursorIndexOfNoteText)) {
            _tmpNoteText = null;
          } else {
            _tmpNoteText = _stmt.getText(_cursorIndexOfNoteText);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final String _tmpDonationId;
          if (_stmt.isNull(_cursorIndexOfDonationId)) {
            _tmpDonationId = null;
          } else {
            _tmpDonationId = _stmt.getText(_cursorIndexOfDonationId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          final long _tmpLastUpdated;
          _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
          _item = new NoteEntity(_tmpNoteId,_tmpNoteTitle,_tmpNoteText,_tmpUserId,_tmpDonationId,_tmpCreatedAt,_tmpLastUpdated);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable list of the user's notes that are attached to a donation.
  @NonNull
  @Override
  public LiveData<List<NoteEntity>> getDonationsNotes(@Nullable final String userId) {
    // donationId NOT NULL is SQLite's postfix form of IS NOT NULL, the complement of the
    // getGeneralNotes filter. There is no ORDER BY, so the list order is not fixed.
    final String _sql = "SELECT * FROM blood_local_notes_table where userId = ? and donationId NOT NULL";
    return __db.getInvalidationTracker().createLiveData(new String[] {"blood_local_notes_table"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _cursorIndexOfNoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteId");
        final int _cursorIndexOfNoteTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteTitle");
        final int _cursorIndexOfNoteText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteText");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfDonationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "donationId");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final List<NoteEntity> _result = new ArrayList<NoteEntity>();
        while (_stmt.step()) {
          final NoteEntity _item;
          final long _tmpNoteId;
          _tmpNoteId = _stmt.getLong(_cursorIndexOfNoteId);
          final String _tmpNoteTitle;
          if (_stmt.isNull(_cursorIndexOfNoteTitle)) {
            _tmpNoteTitle = null;
          } else {
            _tmpNoteTitle = _stmt.getText(_cursorIndexOfNoteTitle);
          }
          final String _tmpNoteText;
          if (_stmt.isNull(_cursorIndexOfNoteText)) {
            _tmpNoteText = null;
          } else {
            _tmpNoteText = _stmt.getText(_cursorIndexOfNoteText);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final String _tmpDonationId;
          if (_stmt.isNull(_cursorIndexOfDonationId)) {
            _tmpDonationId = null;
          } else {
            _tmpDonationId = _stmt.getText(_cursorIndexOfDonationId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          final long _tmpLastUpdated;
          _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
          _item = new NoteEntity(_tmpNoteId,_tmpNoteTitle,_tmpNoteText,_tmpUserId,_tmpDonationId,_tmpCreatedAt,_tmpLastUpdated);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking read of every distinct userId stored in the table, on a read-only connection.
  @NonNull
  @Override
  public List<String> getAllUserIds() {
    // DISTINCT folds repeated ids into one entry, and it also folds all NULL userIds into a single
    // null entry in the list.
    final String _sql = "SELECT DISTINCT userId FROM blood_local_notes_table";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking, package-private read of all the user's notes, general and donation notes alike, in
  // no set order. A null userId returns an empty list.
  @NonNull
  @Override
  List<NoteEntity> getAllNotesForUser(@Nullable final String userId) {
    final String _sql = "SELECT * FROM blood_local_notes_table WHERE userId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _cursorIndexOfNoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteId");
        final int _cursorIndexOfNoteTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteTitle");
        final int _cursorIndexOfNoteText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noteText");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfDonationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "donationId");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final List<NoteEntity> _result = new ArrayList<NoteEntity>();
        while (_stmt.step()) {
          final NoteEntity _item;
          final long _tmpNoteId;
          _tmpNoteId = _stmt.getLong(_cursorIndexOfNoteId);
          final String _tmpNoteTitle;
          if (_stmt.isNull(_cursorIndexOfNoteTitle)) {
            _tmpNoteTitle = null;
          } else {
            _tmpNoteTitle = _stmt.getText(_cursorIndexOfNoteTitle);
          }
          final String _tmpNoteText;
          if (_stmt.isNull(_cursorIndexOfNoteText)) {
            _tmpNoteText = null;
          } else {
            _tmpNoteText = _stmt.getText(_cursorIndexOfNoteText);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final String _tmpDonationId;
          if (_stmt.isNull(_cursorIndexOfDonationId)) {
            _tmpDonationId = null;
          } else {
            _tmpDonationId = _stmt.getText(_cursorIndexOfDonationId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          final long _tmpLastUpdated;
          _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
          _item = new NoteEntity(_tmpNoteId,_tmpNoteTitle,_tmpNoteText,_tmpUserId,_tmpDonationId,_tmpCreatedAt,_tmpLastUpdated);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every note the user has for that donation, not only the first, inside one write
  // transaction. Nothing is deleted when either argument is null or no row matches.
  @Override
  public void deleteNoteForDonation(@Nullable final String userId,
      @Nullable final String donationId) {
    final String _sql = "DELETE FROM blood_local_notes_table where userId = ? and donationId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        if (donationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, donationId);
        }
        // A single step() runs the DELETE to completion, and the number of removed rows is not
        // returned.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes the row with this id inside a write transaction. A null or unknown id removes nothing
  // and raises no error. LiveData queries on the table are then refreshed by the invalidation
  // tracker.
  @Override
  public void deleteNote(@Nullable final Long noteId) {
    final String _sql = "DELETE FROM blood_local_notes_table where noteId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (noteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, noteId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because every column maps to a long or a String, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
