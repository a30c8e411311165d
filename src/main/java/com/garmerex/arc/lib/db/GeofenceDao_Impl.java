/*
 * Implements GeofenceDao over a RoomDatabase. Three entity adapters hold the insert, delete and
 * update SQL and bind a GeofenceModel's fields to it, and the write methods run them in a blocking
 * write transaction. The two reads register LiveData with the database's invalidation tracker on
 * arc_geofence_tb and map rows back to models. The geometry column goes through DataConverter in
 * both directions.
 */
package com.garmerex.arc.lib.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.garmerex.arc.model.models.geofence.GeofenceModel;
import com.garmerex.arc.model.models.geofence.Geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeofenceDao_Impl implements GeofenceDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<GeofenceModel> __insertAdapterOfGeofenceModel;

  private final EntityDeleteOrUpdateAdapter<GeofenceModel> __deleteAdapterOfGeofenceModel;

  private final EntityDeleteOrUpdateAdapter<GeofenceModel> __updateAdapterOfGeofenceModel;

  public GeofenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGeofenceModel = new EntityInsertAdapter<GeofenceModel>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so an unsaved model with uid 0 gets a fresh
        // AUTOINCREMENT key while a non-zero uid is inserted as given. OR ABORT makes a clash on
        // an existing uid throw.
        return "INSERT OR ABORT INTO `arc_geofence_tb` (`uid`,`geo-id`,`sponsor`,`geometry`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final GeofenceModel entity) {
        // Parameters are bound 1 to 4 in the column order of the INSERT above, and nullable
        // strings are bound as SQL NULL rather than as text.
        statement.bindLong(1, entity.getUid());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getSponsorCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSponsorCode());
        }
        // Geometry is stored as the Gson JSON text produced by DataConverter.
        final String _tmp = DataConverter.fromGeometryObject(entity.getGeometry());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
      }
    };
    this.__deleteAdapterOfGeofenceModel = new EntityDeleteOrUpdateAdapter<GeofenceModel>() {
      @Override
      protected String createQuery() {
        // Deletion matches only on uid, so the other fields of the passed model are ignored, and a
        // uid with no matching row deletes nothing.
        return "DELETE FROM `arc_geofence_tb` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final GeofenceModel entity) {
        statement.bindLong(1, entity.getUid());
      }
    };
    this.__updateAdapterOfGeofenceModel = new EntityDeleteOrUpdateAdapter<GeofenceModel>() {
      @Override
      protected String createQuery() {
        // The row is found by its old uid in parameter 5, and every column, uid included, is
        // rewritten from the model; because both values come from getUid, the key never changes.
        return "UPDATE OR ABORT `arc_geofence_tb` SET `uid` = ?,`geo-id` = ?,`sponsor` = ?,`geometry` = ? WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final GeofenceModel entity) {
        statement.bindLong(1, entity.getUid());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getSponsorCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSponsorCode());
        }
        final String _tmp = DataConverter.fromGeometryObject(entity.getGeometry());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        statement.bindLong(5, entity.getUid());
      }
    };
  }

  @Override
  public void append(final GeofenceModel childRecord) {
    // Blocks the calling thread until the write transaction completes; with the builder shown in
    // GeofenceModelDatabase, Room rejects such calls made from the main thread.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGeofenceModel.insert(_connection, childRecord);
      return null;
    });
  }

  @Override
  public void delete(final GeofenceModel childRecord) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfGeofenceModel.handle(_connection, childRecord);
      return null;
    });
  }

  @Override
  public void update(final GeofenceModel childRecord) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfGeofenceModel.handle(_connection, childRecord);
      return null;
    });
  }

  @Override
  public LiveData<GeofenceModel> getGeofenceWithId(final int geofenceId) {
    final String _sql = "SELECT * FROM arc_geofence_tb where uid = ?";
    final String[] _tables = new String[] {"arc_geofence_tb"};
    // The query runs off the main thread each time the LiveData becomes active or a write
    // invalidates arc_geofence_tb; false means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(_tables, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, geofenceId);
        // Column positions are looked up by name on each run, so a schema missing any of these
        // columns throws instead of reading the wrong field.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geo-id");
        final int _columnIndexOfSponsorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sponsor");
        final int _columnIndexOfGeometry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geometry");
        final GeofenceModel _result;
        // Only the first row is read; uid is the primary key, so at most one row matches, and no
        // row yields null.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpSponsorCode;
          if (_stmt.isNull(_columnIndexOfSponsorCode)) {
            _tmpSponsorCode = null;
          } else {
            _tmpSponsorCode = _stmt.getText(_columnIndexOfSponsorCode);
          }
          final Geometry _tmpGeometry;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfGeometry)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfGeometry);
          }
          // toGeometry receives either the raw text or null, and Gson's fromJson returns null for
          // null input, which gives a null geometry.
          _tmpGeometry = DataConverter.toGeometry(_tmp);
          _result = new GeofenceModel();
          _result.setUid((int) (_stmt.getLong(_columnIndexOfUid)));
          _result.setId(_tmpId);
          _result.setSponsorCode(_tmpSponsorCode);
          _result.setGeometry(_tmpGeometry);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally so that it is released even when a column lookup or a
        // conversion throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<GeofenceModel>> loadGeofences() {
    final String _sql = "SELECT * FROM arc_geofence_tb";
    final String[] _tables = new String[] {"arc_geofence_tb"};
    return __db.getInvalidationTracker().createLiveData(_tables, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geo-id");
        final int _columnIndexOfSponsorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sponsor");
        final int _columnIndexOfGeometry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geometry");
        // An empty table yields an empty list, not null.
        final List<GeofenceModel> _result = new ArrayList<GeofenceModel>();
        // One model is built per row; the rows come back in no guaranteed order because the query
        // has no ORDER BY.
        while (_stmt.step()) {
          final GeofenceModel _item;
          _item = new GeofenceModel();
          _item.setUid((int) (_stmt.getLong(_columnIndexOfUid)));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpSponsorCode;
          if (_stmt.isNull(_columnIndexOfSponsorCode)) {
            _tmpSponsorCode = null;
          } else {
            _tmpSponsorCode = _stmt.getText(_columnIndexOfSponsorCode);
          }
          _item.setSponsorCode(_tmpSponsorCode);
          final Geometry _tmpGeometry;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfGeometry)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfGeometry);
          }
          _tmpGeometry = DataConverter.toGeometry(_tmp);
          _item.setGeometry(_tmpGeometry);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clear() {
    // Deletes every row in one statement, and a single step runs it. This does not reset the
    // AUTOINCREMENT counter, so later inserts keep counting up from the highest uid ever used.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM arc_geofence_tb";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // No converters need to be supplied from outside, because DataConverter's methods are static and
  // are called directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
