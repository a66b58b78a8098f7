/*
 * Stores and loads mesh Provisioner rows in the SQLite table provisioner through a RoomDatabase,
 * offering only whole-list operations: insert or replace a list, update a list, read all
 * provisioners of one mesh, and delete the whole table. The three allocated-range lists travel as
 * JSON text through MeshTypeConverters. The constructor prepares three reusable statements on the
 * shared database. Each write runs inside its own transaction, which commits only when no
 * exception escapes, and the reader rebuilds each Provisioner from a cursor whose column indexes
 * are found once.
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
public final class ProvisionersDao_Impl implements ProvisionersDao {
  /**
   * Database whose transactions wrap every write here.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace statement binding the nine provisioner columns; used here only for whole
   * lists.
   */
  private final EntityInsertionAdapter<Provisioner> __insertionAdapterOfProvisioner;

  /**
   * Update keyed on provisioner_uuid, run once per element by update.
   */
  private final EntityDeletionOrUpdateAdapter<Provisioner> __updateAdapterOfProvisioner;

  /**
   * Parameterless table-wide DELETE reused by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProvisionersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvisioner = new EntityInsertionAdapter<Provisioner>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with a uniqueness constraint replaces the stored
        // one, so re-inserting a list overwrites earlier copies instead of failing.
        return "INSERT OR REPLACE INTO `provisioner` (`mesh_uuid`,`provisioner_uuid`,`name`,`allocated_unicast_ranges`,`allocated_group_ranges`,`allocated_scene_ranges`,`provisioner_address`,`global_ttl`,`last_selected`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provisioner value) {
        // Indexes 1 to 9 must match the column list of the INSERT one-for-one; the nullable
        // strings and the address bind NULL when missing.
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
        // Each range list becomes JSON text, and a null converter result is stored as NULL.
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
        // Stored as 1 or 0 because SQLite has no boolean type.
        _tmp_3 = value.isLastSelected() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
      }
    };
    this.__updateAdapterOfProvisioner = new EntityDeletionOrUpdateAdapter<Provisioner>(__db) {
      @Override
      public String createQuery() {
        // The tenth parameter selects the row. With OR REPLACE, another row that would clash with
        // the new values is removed and the update goes ahead instead of failing.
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
        // Same UUID as column 2, so the row keeps its key; a null UUID matches no row and changes
        // nothing.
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
        // No WHERE clause, so the provisioners of every mesh are removed.
        final String _query = "DELETE FROM provisioner";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the shared statement
    // goes back for reuse even if the delete throws.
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
  public List<Provisioner> getProvisioners(final String meshUUID) {
    // Uses =, so a null meshUUID matches nothing and an empty list is returned; the result is
    // never null.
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
      // Indexes are found by name once, then reused for every row.
      final int _cursorIndexOfMeshUuid = CursorUtil.a(_cursor, "mesh_uuid");
      final int _cursorIndexOfProvisionerUuid = CursorUtil.a(_cursor, "provisioner_uuid");
      final int _cursorIndexOfProvisionerName = CursorUtil.a(_cursor, "name");
      final int _cursorIndexOfAllocatedUnicastRanges = CursorUtil.a(_cursor, "allocated_unicast_ranges");
      final int _cursorIndexOfAllocatedGroupRanges = CursorUtil.a(_cursor, "allocated_group_ranges");
      final int _cursorIndexOfAllocatedSceneRanges = CursorUtil.a(_cursor, "allocated_scene_ranges");
      final int _cursorIndexOfProvisionerAddress = CursorUtil.a(_cursor, "provisioner_address");
      final int _cursorIndexOfGlobalTtl = CursorUtil.a(_cursor, "global_ttl");
      final int _cursorIndexOfLastSelected = CursorUtil.a(_cursor, "last_selected");
      final List<Provisioner> _result = new ArrayList<Provisioner>(_cursor.getCount());
      // One Provisioner per row, in cursor order. The constructor takes the UUID, the three range
      // lists and the mesh UUID; the remaining fields are set afterwards.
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
          // A NULL address stays null rather than reading as 0.
          _tmpProvisionerAddress = _cursor.getInt(_cursorIndexOfProvisionerAddress);
        }
        _item.setProvisionerAddress(_tmpProvisionerAddress);
        final int _tmpGlobalTtl;
        _tmpGlobalTtl = _cursor.getInt(_cursorIndexOfGlobalTtl);
        _item.setGlobalTtl(_tmpGlobalTtl);
        final boolean _tmpIsLastSelected;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLastSelected);
        // Any non-zero stored value reads as true.
        _tmpIsLastSelected = _tmp_3 != 0;
        _item.setLastSelected(_tmpIsLastSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so cleanup happens even if a converter throws partway
      // through a row.
      _cursor.close();
      // returns the query object to its pool
      _statement.m();
    }
  }

  @Override
  public void insert(final List<Provisioner> provisioners) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element rolls back the
      // earlier ones too.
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
      // One UPDATE per element in a single transaction; elements whose UUID has no stored row
      // change nothing.
      __updateAdapterOfProvisioner.handleMultiple(provisioners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The converters are called as static methods, so no converter instances are required and the
    // list is empty.
    return Collections.emptyList();
  }
}
