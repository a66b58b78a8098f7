/*
 * Persists mesh Provisioner objects in the SQLite table provisioner through a RoomDatabase, one
 * row per object, with the three allocated-range lists held as JSON text converted by
 * MeshTypeConverters. The constructor builds four reusable statements on the shared database:
 * insert-or-replace, delete by provisioner_uuid, update-or-replace by provisioner_uuid, and delete
 * all. Each write method runs one of these inside its own transaction, which commits only when no
 * exception escapes. The two readers run ad hoc SELECTs, look up every column index once, and
 * rebuild each Provisioner by passing the UUIDs and range lists to its constructor and then
 * setting name, address, TTL and the last-selected flag.
 */
package no.nordicsemi.android.mesh.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import roomutil.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sqlite.SupportSQLiteStatement;
import no.nordicsemi.android.mesh.AllocatedGroupRange;
import no.nordicsemi.android.mesh.AllocatedSceneRange;
import no.nordicsemi.android.mesh.AllocatedUnicastRange;
import no.nordicsemi.android.mesh.MeshTypeConverters;
import no.nordicsemi.android.mesh.Provisioner;

@SuppressWarnings("unchecked")
public final class ProvisionerDao_Impl implements ProvisionerDao {
  /**
   * Database shared by every statement below; all writes begin and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Provisioner to the nine columns in the order the INSERT lists them; the prepared
   * statement is kept and reused across calls.
   */
  private final EntityInsertionAdapter<Provisioner> __insertionAdapterOfProvisioner;

  /**
   * Binds only provisioner_uuid, so deletion is keyed by that column alone and every other field
   * of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Provisioner> __deletionAdapterOfProvisioner;

  /**
   * Rewrites all nine columns of the row whose provisioner_uuid matches the tenth parameter.
   */
  private final EntityDeletionOrUpdateAdapter<Provisioner> __updateAdapterOfProvisioner;

  /**
   * Table-wide DELETE with no parameters, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProvisionerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvisioner = new EntityInsertionAdapter<Provisioner>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any stored row that clashes with a uniqueness constraint
        // on the new values before inserting, so inserting a provisioner already present
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `provisioner` (`mesh_uuid`,`provisioner_uuid`,`name`,`allocated_unicast_ranges`,`allocated_group_ranges`,`allocated_scene_ranges`,`provisioner_address`,`global_ttl`,`last_selected`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provisioner value) {
        // Parameter indexes 1 to 9 follow the column list of the INSERT one-for-one; reordering
        // either one without the other stores values in the wrong columns.
        if (value.getMeshUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMeshUuid());
        }
        if (value.getProvisionerUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvisionerUuid());
        }
        if (value.getProvisionerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProvisionerName());
        }
        final String _tmp;
        // The unicast range list is stored as JSON text, and a null result from the converter is
        // stored as SQL NULL.
        _tmp = MeshTypeConverters.allocatedUnicastRangeToJson(value.getAllocatedUnicastRanges());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = MeshTypeConverters.allocatedGroupRangeToJson(value.getAllocatedGroupRanges());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = MeshTypeConverters.allocatedSceneRangeToJson(value.getAllocatedSceneRanges());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // provisioner_address is a nullable Integer, widened to long for binding; an unassigned
        // address stays NULL in the column.
        if (value.getProvisionerAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProvisionerAddress());
        }
        // global_ttl is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(8, value.getGlobalTtl());
        final int _tmp_3;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp_3 = value.isLastSelected() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
      }
    };
    this.__deletionAdapterOfProvisioner = new EntityDeletionOrUpdateAdapter<Provisioner>(__db) {
      @Override
      public String createQuery() {
        // A null provisioner UUID binds NULL, and since = never matches NULL the statement then
        // deletes nothing.
        return "DELETE FROM `provisioner` WHERE `provisioner_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provisioner value) {
        if (value.getProvisionerUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProvisionerUuid());
        }
      }
    };
    this.__updateAdapterOfProvisioner = new EntityDeletionOrUpdateAdapter<Provisioner>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 9 set the columns and parameter 10 selects the row. With OR REPLACE, if
        // the new values clash with a uniqueness constraint on another row, that other row is
        // deleted and the update goes ahead instead of failing.
        return "UPDATE OR REPLACE `provisioner` SET `mesh_uuid` = ?,`provisioner_uuid` = ?,`name` = ?,`allocated_unicast_ranges` = ?,`allocated_group_ranges` = ?,`allocated_scene_ranges` = ?,`provisioner_address` = ?,`global_ttl` = ?,`last_selected` = ? WHERE `provisioner_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provisioner value) {
        if (value.getMeshUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMeshUuid());
        }
        if (value.getProvisionerUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvisionerUuid());
        }
        if (value.getProvisionerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProvisionerName());
        }
        final String _tmp;
        _tmp = MeshTypeConverters.allocatedUnicastRangeToJson(value.getAllocatedUnicastRanges());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = MeshTypeConverters.allocatedGroupRangeToJson(value.getAllocatedGroupRanges());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = MeshTypeConverters.allocatedSceneRangeToJson(value.getAllocatedSceneRanges());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getProvisionerAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProvisionerAddress());
        }
        stmt.bindLong(8, value.getGlobalTtl());
        final int _tmp_3;
        _tmp_3 = value.isLastSelected() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // The WHERE key is the same provisioner UUID written to column 2, so an update never moves
        // a row to a different key; a null UUID updates nothing.
        if (value.getProvisionerUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvisionerUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every provisioner of every mesh is removed, not only those of one mesh.
        final String _query = "DELETE FROM provisioner";
        return _query;
      }
    };
  }

  @Override
  public void delete(final Provisioner provisioner) {
    // Fails before any work if called from inside a suspending transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the provisioner UUID and runs the DELETE. setTransactionSuccessful is reached only
      // if this does not throw; otherwise endTransaction rolls back.
      __deletionAdapterOfProvisioner.handle(provisioner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // runs the shared DELETE statement
      _stmt.j();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Provisioner getProvisioner(final String meshUUID, final boolean isLastSelected) {
    // IS is used instead of =, so a null meshUUID matches rows whose mesh_uuid is NULL. For
    // example, meshUUID null with isLastSelected true finds a row stored with a NULL mesh and
    // last_selected 1.
    final String _sql = "SELECT * from provisioner WHERE mesh_uuid IS ? AND last_selected IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(2, _sql);
    int _argIndex = 1;
    if (meshUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUUID);
    }
    _argIndex = 2;
    final int _tmp;
    // Bound as 1 or 0, the same encoding the insert and update adapters write, so rows saved
    // through this class compare equal.
    _tmp = isLastSelected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the column order
      // of SELECT * does not matter.
      final int _cursorIndexOfMeshUuid = CursorUtil.a(_cursor, "mesh_uuid");
      final int _cursorIndexOfProvisionerUuid = CursorUtil.a(_cursor, "provisioner_uuid");
      final int _cursorIndexOfProvisionerName = CursorUtil.a(_cursor, "name");
      final int _cursorIndexOfAllocatedUnicastRanges = CursorUtil.a(_cursor, "allocated_unicast_ranges");
      final int _cursorIndexOfAllocatedGroupRanges = CursorUtil.a(_cursor, "allocated_group_ranges");
      final int _cursorIndexOfAllocatedSceneRanges = CursorUtil.a(_cursor, "allocated_scene_ranges");
      final int _cursorIndexOfProvisionerAddress = CursorUtil.a(_cursor, "provisioner_address");
      final int _cursorIndexOfGlobalTtl = CursorUtil.a(_cursor, "global_ttl");
      final int _cursorIndexOfLastSelected = CursorUtil.a(_cursor, "last_selected");
      final Provisioner _result;
      // Only the first row is used. The query has no ORDER BY or LIMIT, so when several rows
      // match, which one comes back is left to SQLite; no matching row gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpMeshUUID;
        if (_cursor.isNull(_cursorIndexOfMeshUuid)) {
          _tmpMeshUUID = null;
        } else {
          _tmpMeshUUID = _cursor.getString(_cursorIndexOfMeshUuid);
        }
        final String _tmpProvisionerUUID;
        if (_cursor.isNull(_cursorIndexOfProvisionerUuid)) {
          _tmpProvisionerUUID = null;
        } else {
          _tmpProvisionerUUID = _cursor.getString(_cursorIndexOfProvisionerUuid);
        }
        final List<AllocatedUnicastRange> _tmpAllocatedUnicastRanges;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllocatedUnicastRanges)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAllocatedUnicastRanges);
        }
        // A NULL column reaches the converter as null; what list that yields is decided by
        // MeshTypeConverters.
        _tmpAllocatedUnicastRanges = MeshTypeConverters.fromJsonToAllocatedUnicastRanges(_tmp_1);
        final List<AllocatedGroupRange> _tmpAllocatedGroupRanges;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAllocatedGroupRanges)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAllocatedGroupRanges);
        }
        _tmpAllocatedGroupRanges = MeshTypeConverters.fromJsonToAllocatedGroupRanges(_tmp_2);
        final List<AllocatedSceneRange> _tmpAllocatedSceneRanges;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAllocatedSceneRanges)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAllocatedSceneRanges);
        }
        _tmpAllocatedSceneRanges = MeshTypeConverters.fromJsonToAllocatedSceneRanges(_tmp_3);
        // The constructor takes the provisioner UUID, the three range lists and the mesh UUID in
        // that order; name, address, TTL and flag are then applied through setters.
        _result = new Provisioner(_tmpProvisionerUUID,_tmpAllocatedUnicastRanges,_tmpAllocatedGroupRanges,_tmpAllocatedSceneRanges,_tmpMeshUUID);
        final String _tmpProvisionerName;
        if (_cursor.isNull(_cursorIndexOfProvisionerName)) {
          _tmpProvisionerName = null;
        } else {
          _tmpProvisionerName = _cursor.getString(_cursorIndexOfProvisionerName);
        }
        _result.setProvisionerName(_tmpProvisionerName);
        final Integer _tmpProvisionerAddress;
        if (_cursor.isNull(_cursorIndexOfProvisionerAddress)) {
          _tmpProvisionerAddress = null;
        } else {
          // A NULL address stays null instead of reading as 0, which keeps an unassigned address
          // apart from address 0.
          _tmpProvisionerAddress = _cursor.getInt(_cursorIndexOfProvisionerAddress);
        }
        _result.setProvisionerAddress(_tmpProvisionerAddress);
        final int _tmpGlobalTtl;
        _tmpGlobalTtl = _cursor.getInt(_cursorIndexOfGlobalTtl);
        _result.setGlobalTtl(_tmpGlobalTtl);
        final boolean _tmpIsLastSelected;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLastSelected);
        // Any non-zero stored value reads as true, so 1 maps back to true and 0 to false.
        _tmpIsLastSelected = _tmp_4 != 0;
        _result.setLastSelected(_tmpIsLastSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both happen even if a converter
      // throws while a row is being built.
      _cursor.close();
      // returns the query object to its pool
      _statement.m();
    }
  }

  @Override
  public List<Provisioner> getProvisioners(final String meshUUID) {
    // Unlike getProvisioner this uses =, so a null meshUUID matches no row and the result is an
    // empty list, never null.
    final String _sql = "SELECT * from provisioner WHERE mesh_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(1, _sql);
    int _argIndex = 1;
    if (meshUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfMeshUuid = CursorUtil.a(_cursor, "mesh_uuid");
      final int _cursorIndexOfProvisionerUuid = CursorUtil.a(_cursor, "provisioner_uuid");
      final int _cursorIndexOfProvisionerName = CursorUtil.a(_cursor, "name");
      final int _cursorIndexOfAllocatedUnicastRanges = CursorUtil.a(_cursor, "allocated_unicast_ranges");
      final int _cursorIndexOfAllocatedGroupRanges = CursorUtil.a(_cursor, "allocated_group_ranges");
      final int _cursorIndexOfAllocatedSceneRanges = CursorUtil.a(_cursor, "allocated_scene_ranges");
      final int _cursorIndexOfProvisionerAddress = CursorUtil.a(_cursor, "provisioner_address");
      final int _cursorIndexOfGlobalTtl = CursorUtil.a(_cursor, "global_ttl");
      final int _cursorIndexOfLastSelected = CursorUtil.a(_cursor, "last_selected");
      // Sized to the row count so the list is allocated once.
      final List<Provisioner> _result = new ArrayList<Provisioner>(_cursor.getCount());
      // Each matching row becomes one Provisioner, built the same way as in getProvisioner, in the
      // order the cursor returns the rows.
      while(_cursor.moveToNext()) {
        final Provisioner _item;
        final String _tmpMeshUUID;
        if (_cursor.isNull(_cursorIndexOfMeshUuid)) {
          _tmpMeshUUID = null;
        } else {
          _tmpMeshUUID = _cursor.getString(_cursorIndexOfMeshUuid);
        }
        final String _tmpProvisionerUUID;
        if (_cursor.isNull(_cursorIndexOfProvisionerUuid)) {
          _tmpProvisionerUUID = null;
        } else {
          _tmpProvisionerUUID = _cursor.getString(_cursorIndexOfProvisionerUuid);
        }
        final List<AllocatedUnicastRange> _tmpAllocatedUnicastRanges;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAllocatedUnicastRanges)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAllocatedUnicastRanges);
        }
        _tmpAllocatedUnicastRanges = MeshTypeConverters.fromJsonToAllocatedUnicastRanges(_tmp);
        final List<AllocatedGroupRange> _tmpAllocatedGroupRanges;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllocatedGroupRanges)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAllocatedGroupRanges);
        }
        _tmpAllocatedGroupRanges = MeshTypeConverters.fromJsonToAllocatedGroupRanges(_tmp_1);
        final List<AllocatedSceneRange> _tmpAllocatedSceneRanges;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAllocatedSceneRanges)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAllocatedSceneRanges);
        }
        _tmpAllocatedSceneRanges = MeshTypeConverters.fromJsonToAllocatedSceneRanges(_tmp_2);
        _item = new Provisioner(_tmpProvisionerUUID,_tmpAllocatedUnicastRanges,_tmpAllocatedGroupRanges,_tmpAllocatedSceneRanges,_tmpMeshUUID);
        final String _tmpProvisionerName;
        if (_cursor.isNull(_cursorIndexOfProvisionerName)) {
          _tmpProvisionerName = null;
        } else {
          _tmpProvisionerName = _cursor.getString(_cursorIndexOfProvisionerName);
        }
        _item.setProvisionerName(_tmpProvisionerName);
        final Integer _tmpProvisionerAddress;
        if (_cursor.isNull(_cursorIndexOfProvisionerAddress)) {
          _tmpProvisionerAddress = null;
        } else {
          _tmpProvisionerAddress = _cursor.getInt(_cursorIndexOfProvisionerAddress);
        }
        _item.setProvisionerAddress(_tmpProvisionerAddress);
        final int _tmpGlobalTtl;
        _tmpGlobalTtl = _cursor.getInt(_cursorIndexOfGlobalTtl);
        _item.setGlobalTtl(_tmpGlobalTtl);
        final boolean _tmpIsLastSelected;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLastSelected);
        _tmpIsLastSelected = _tmp_3 != 0;
        _item.setLastSelected(_tmpIsLastSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // returns the query object to its pool
      _statement.m();
    }
  }

  @Override
  public void insert(final Provisioner dbProvisioner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the statement is INSERT OR REPLACE, this also overwrites a provisioner that is
      // already stored.
      __insertionAdapterOfProvisioner.insert(dbProvisioner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Provisioner dbProvisioner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the UPDATE for one object; if no row has its provisioner UUID, nothing
      // changes and no row is inserted.
      __updateAdapterOfProvisioner.handle(dbProvisioner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Provisioner> provisioners) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, so if any insert throws, none of the list is
      // kept.
      __insertionAdapterOfProvisioner.insert(provisioners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Provisioner> provisioners) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per list element inside a single transaction. Elements whose UUID has no
      // row change nothing, and a failure rolls back the updates already made for earlier
      // elements.
      __updateAdapterOfProvisioner.handleMultiple(provisioners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The JSON converters are called as static methods of MeshTypeConverters, so no converter
    // instances need to be supplied and the list is empty.
    return Collections.emptyList();
  }
}
