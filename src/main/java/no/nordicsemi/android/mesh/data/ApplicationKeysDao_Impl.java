/*
 * Reads and writes lists of ApplicationKey rows in the `application_key` table for Room. The
 * constructor prepares insert and update adapters with the same SQL and binding as the single-key
 * DAO, plus a reusable statement that empties the table. Batch inserts and updates put every
 * element in one transaction, so an exception on any element rolls back the whole batch.
 * loadApplicationKeys rebuilds ApplicationKey objects from the rows of a single mesh.
 */
package no.nordicsemi.android.mesh.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import e2.CursorUtil;
import g2.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.ApplicationKey;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationKeysDao_Impl implements ApplicationKeysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApplicationKey> __insertionAdapterOfApplicationKey;

  private final EntityDeletionOrUpdateAdapter<ApplicationKey> __updateAdapterOfApplicationKey;

  // This shared statement is acquired before each use and released afterwards so that later
  // deleteAll calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ApplicationKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApplicationKey = new EntityInsertionAdapter<ApplicationKey>(__db) {
      @Override
      public String createQuery() {
        // As in the single-key DAO, an id of 0 becomes NULL through nullif, and OR REPLACE
        // overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `application_key` (`id`,`mesh_uuid`,`index`,`name`,`key`,`old_key`,`bound_key_index`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationKey value) {
        stmt.bindLong(1, value.getId());
        if (value.getMeshUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeshUuid());
        }
        stmt.bindLong(3, value.getKeyIndex());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getKey());
        }
        if (value.getOldKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getOldKey());
        }
        stmt.bindLong(7, value.getBoundNetKeyIndex());
      }
    };
    this.__updateAdapterOfApplicationKey = new EntityDeletionOrUpdateAdapter<ApplicationKey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `application_key` SET `id` = ?,`mesh_uuid` = ?,`index` = ?,`name` = ?,`key` = ?,`old_key` = ?,`bound_key_index` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationKey value) {
        stmt.bindLong(1, value.getId());
        if (value.getMeshUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeshUuid());
        }
        stmt.bindLong(3, value.getKeyIndex());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getKey());
        }
        if (value.getOldKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getOldKey());
        }
        stmt.bindLong(7, value.getBoundNetKeyIndex());
        // Parameter 8 repeats the id for the WHERE clause, so each entity updates the row that
        // holds its own id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed, whichever mesh it belongs to.
        final String _query = "DELETE FROM application_key";
        return _query;
      }
    };
  }

  // The list is empty because reading and writing these columns needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after
    // endTransaction, so it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.j();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final List<ApplicationKey> applicationKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list writes nothing, and the transaction still commits.
      __insertionAdapterOfApplicationKey.insert(applicationKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ApplicationKey> loadApplicationKeys(final String meshUuid) {
    final String _sql = "SELECT * from application_key WHERE mesh_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(1, _sql);
    int _argIndex = 1;
    // A null meshUuid binds NULL, and `mesh_uuid = NULL` is never true in SQL, so the result is an
    // empty list rather than the rows whose mesh_uuid is NULL.
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside an explicit transaction. The finally block closes the cursor even if
    // building an item throws.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter when each row is read.
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfMeshUuid = CursorUtil.a(_cursor, "mesh_uuid");
      final int _cursorIndexOfKeyIndex = CursorUtil.a(_cursor, "index");
      final int _cursorIndexOfName = CursorUtil.a(_cursor, "name");
      final int _cursorIndexOfKey = CursorUtil.a(_cursor, "key");
      final int _cursorIndexOfOldKey = CursorUtil.a(_cursor, "old_key");
      final int _cursorIndexOfBoundNetKeyIndex = CursorUtil.a(_cursor, "bound_key_index");
      // The list is sized to the row count, and a query with no matching rows returns an empty
      // list, never null.
      final List<ApplicationKey> _result = new ArrayList<ApplicationKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpKeyIndex;
        _tmpKeyIndex = _cursor.getInt(_cursorIndexOfKeyIndex);
        final byte[] _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getBlob(_cursorIndexOfKey);
        }
        final ApplicationKey _item;
        // Only the key index and the key bytes go through the constructor. The id, mesh UUID,
        // name, old key and bound network key index are set afterwards through setters.
        _item = new ApplicationKey(_tmpKeyIndex,_tmpKey);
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
        final int _tmpBoundNetKeyIndex;
        _tmpBoundNetKeyIndex = _cursor.getInt(_cursorIndexOfBoundNetKeyIndex);
        _item.setBoundNetKeyIndex(_tmpBoundNetKeyIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.m();
    }
  }

  @Override
  public void update(final List<ApplicationKey> applicationKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The UPDATE runs once per element, in list order, inside the one transaction; elements
      // whose id matches no row are skipped without error.
      __updateAdapterOfApplicationKey.handleMultiple(applicationKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
