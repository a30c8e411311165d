/*
 * Concrete database behind GeofenceModelDatabase. Its open delegate creates, drops and validates
 * the arc_geofence_tb table and starts invalidation tracking on each open. The tracker it creates
 * watches that single table, so the DAO's LiveData reloads after writes. geofenceDao lazily
 * creates one shared GeofenceDao_Impl per database.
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
public final class GeofenceModelDatabase_Impl extends GeofenceModelDatabase {
  private volatile GeofenceDao _geofenceDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 plus two schema hash strings, which Room compares with the value stored in
    // room_master_table to detect a stored schema that differs from the one these tables describe.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "77b1362a1e51d9c3180cdd7099075b31", "82613d1f3331aee46ed3dfdd9a5a364b") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // uid is an AUTOINCREMENT integer key, which is what lets the DAO's nullif(?, 0) insert
        // obtain a new id; the other three columns allow NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `arc_geofence_tb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geo-id` TEXT, `sponsor` TEXT, `geometry` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same hash that is passed to the delegate above in a single fixed row, so a
        // later open can compare the two.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77b1362a1e51d9c3180cdd7099075b31')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the geofence table and leaves room_master_table in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `arc_geofence_tb`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Must run on every open so that the tracker can observe changes to arc_geofence_tb.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected columns: uid is NOT NULL and position 1 of the primary key, and the rest are
        // nullable and not keys; there are no defaults, foreign keys or indices.
        final Map<String, TableInfo.Column> _columnsArcGeofenceTb = new HashMap<String, TableInfo.Column>(4);
        _columnsArcGeofenceTb.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArcGeofenceTb.put("geo-id", new TableInfo.Column("geo-id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArcGeofenceTb.put("sponsor", new TableInfo.Column("sponsor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArcGeofenceTb.put("geometry", new TableInfo.Column("geometry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysArcGeofenceTb = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesArcGeofenceTb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArcGeofenceTb = new TableInfo("arc_geofence_tb", _columnsArcGeofenceTb, _foreignKeysArcGeofenceTb, _indicesArcGeofenceTb);
        final TableInfo _existingArcGeofenceTb = TableInfo.read(connection, "arc_geofence_tb");
        // Any difference from the table read from disk fails validation, and the message shows
        // both layouts.
        if (!_infoArcGeofenceTb.equals(_existingArcGeofenceTb)) {
          return new RoomOpenDelegate.ValidationResult(false, "arc_geofence_tb(com.garmerex.arc.model.models.geofence.GeofenceModel).\n"
                  + " Expected:\n" + _infoArcGeofenceTb + "\n"
                  + " Found:\n" + _existingArcGeofenceTb);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker maps straight to arc_geofence_tb.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "arc_geofence_tb");
  }

  @Override
  public void clearAllTables() {
    // Empties arc_geofence_tb but keeps the table itself.
    super.performClear(false, "arc_geofence_tb");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // GeofenceDao needs no supplied converters, which matches GeofenceDao_Impl.
    _typeConvertersMap.put(GeofenceDao.class, GeofenceDao_Impl.getRequiredConverters());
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
    return _autoMigrations;
  }

  @Override
  public GeofenceDao geofenceDao() {
    // Double-checked lazy creation on the volatile field: once the DAO is set it is returned
    // without locking, and locking on this database means two first callers still share one DAO.
    if (_geofenceDao != null) {
      return _geofenceDao;
    } else {
      synchronized(this) {
        if(_geofenceDao == null) {
          _geofenceDao = new GeofenceDao_Impl(this);
        }
        return _geofenceDao;
      }
    }
  }
}
