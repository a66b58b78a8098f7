/*
 * Stores and loads NetworkKey rows in the `network_key` table through Room. Inserts use INSERT OR
 * REPLACE, updates are matched on `id`, and a single shared statement empties the table. Each
 * write call runs inside its own transaction, so a batch either lands whole or not at all. Reads
 * select every row for one mesh UUID and rebuild each NetworkKey from its index and key, then set
 * the remaining fields one by one.
 */
package no.nordicsemi.android.mesh.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import e2.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.NetworkKey;

import g2.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkKeysDao_Impl implements NetworkKeysDao {
  // The one database used by every adapter and statement below; each public write method opens and
  // ends its own transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NetworkKey> __insertionAdapterOfNetworkKey;

  private final EntityDeletionOrUpdateAdapter<NetworkKey> __updateAdapterOfNetworkKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NetworkKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // `nullif(?, 0)` sends an id of 0 to the table as NULL, and any other id as given. OR REPLACE
    // then overwrites a row that clashes on a unique constraint instead of failing.
    this.__insertionAdapterOfNetworkKey = new EntityInsertionAdapter<NetworkKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `network_key` (`id`,`mesh_uuid`,`index`,`name`,`key`,`old_key`,`phase`,`security`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final e_2 statement, final NetworkKey value) {
        // Positions 1–9 follow the column list in the query above, so reordering either one
        // without the other puts values into the wrong columns.
        statement.bindLong(1, value.getId());
        if (value.getMeshUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMeshUuid());
        }
        statement.bindLong(3, value.getKeyIndex());
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, value.getKey());
        }
        if (value.getOldKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, value.getOldKey());
        }
        statement.bindLong(7, value.getPhase());
        // The boolean is stored as an integer, 1 for true and 0 for false, and the loader below
        // turns any nonzero value back into true.
        final int _tmp = value.isMinSecurity() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, value.getTimestamp());
      }
    };
    // Matches rows by `id`. Parameters 1–9 bind exactly as the insertion adapter does, and
    // parameter 10 feeds the WHERE clause.
    this.__updateAdapterOfNetworkKey = new EntityDeletionOrUpdateAdapter<NetworkKey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `network_key` SET `id` = ?,`mesh_uuid` = ?,`index` = ?,`name` = ?,`key` = ?,`old_key` = ?,`phase` = ?,`security` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final e_2 statement, final NetworkKey value) {
        statement.bindLong(1, value.getId());
        if (value.getMeshUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMeshUuid());
        }
        statement.bindLong(3, value.getKeyIndex());
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, value.getKey());
        }
        if (value.getOldKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, value.getOldKey());
        }
        statement.bindLong(7, value.getPhase());
        final int _tmp = value.isMinSecurity() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, value.getTimestamp());
        // The WHERE clause gets the same id that is written to column 1, so this update never
        // moves a row to a different id.
        statement.bindLong(10, value.getId());
      }
    };
    // One reusable statement for clearing the table. Callers must pair acquire with release so it
    // can be handed out again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network_key";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a number, string or blob.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so it
    // returns to the pool even when the delete throws.
    final e_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.j();
      // If this mark is not reached, endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final NetworkKey... key) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All keys passed in go into one transaction, so a failure on any one of them rolls back the
      // whole call.
      __insertionAdapterOfNetworkKey.insert(key);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NetworkKey> loadNetworkKeys(final String meshUuid) {
    final String _sql = "SELECT * from network_key WHERE mesh_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(1, _sql);
    // A null meshUuid binds NULL, and `mesh_uuid = NULL` is never true in SQL, so the method
    // returns an empty list in that case.
    if (meshUuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up once by name, before the row loop, so the loop does not
      // depend on the table's column order.
      final int _cursorIndexOfId = a_2.a(_cursor, "id");
      final int _cursorIndexOfMeshUuid = a_2.a(_cursor, "mesh_uuid");
      final int _cursorIndexOfKeyIndex = a_2.a(_cursor, "index");
      final int _cursorIndexOfName = a_2.a(_cursor, "name");
      final int _cursorIndexOfKey = a_2.a(_cursor, "key");
      final int _cursorIndexOfOldKey = a_2.a(_cursor, "old_key");
      final int _cursorIndexOfPhase = a_2.a(_cursor, "phase");
      final int _cursorIndexOfMinSecurity = a_2.a(_cursor, "security");
      final int _cursorIndexOfTimestamp = a_2.a(_cursor, "timestamp");
      // The list is sized to the row count up front; zero rows give an empty list, never null.
      final List<NetworkKey> _result = new ArrayList<NetworkKey>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfKeyIndex);
        final byte[] _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getBlob(_cursorIndexOfKey);
        }
        // Only the key index and key bytes go through the constructor. Every other field is copied
        // in afterwards through its setter.
        final NetworkKey _item = new NetworkKey(_tmpIndex,_tmpKey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMeshUuid;
        if (_cursor.isNull(_cursorIndexOfMeshUuid)) {
          _tmpMeshUuid = null;
        } else {
          _tmpMeshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        }
        _item.setMeshUuid(_tmpMeshUuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final byte[] _tmpOldKey;
        if (_cursor.isNull(_cursorIndexOfOldKey)) {
          _tmpOldKey = null;
        } else {
          _tmpOldKey = _cursor.getBlob(_cursorIndexOfOldKey);
        }
        _item.setOldKey(_tmpOldKey);
        final int _tmpPhase;
        _tmpPhase = _cursor.getInt(_cursorIndexOfPhase);
        _item.setPhase(_tmpPhase);
        final boolean _tmpMinSecurity;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMinSecurity);
        // Any nonzero stored value becomes true. For example 1 gives true and 0 gives false.
        _tmpMinSecurity = _tmp != 0;
        _item.setMinSecurity(_tmpMinSecurity);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final List<NetworkKey> networkKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each key is matched by its own id within one transaction. A key whose id matches no row
      // changes nothing.
      __updateAdapterOfNetworkKey.handleMultiple(networkKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<NetworkKey> keys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Does the same as the varargs insert, but takes a list; the whole list is written in one
      // transaction.
      __insertionAdapterOfNetworkKey.insert(keys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
