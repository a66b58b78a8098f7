/*
 * Stores one ApplicationKey at a time in the `application_key` table of a Room database. The
 * constructor builds three adapters, each pairing fixed SQL with a bind method that copies the
 * key's fields into numbered parameters. The insert, update and delete methods each hand the
 * entity to the matching adapter inside a transaction of its own, so a write that throws is rolled
 * back.
 */
package no.nordicsemi.android.mesh.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import g2.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.ApplicationKey;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationKeyDao_Impl implements ApplicationKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApplicationKey> __insertionAdapterOfApplicationKey;

  private final EntityDeletionOrUpdateAdapter<ApplicationKey> __deletionAdapterOfApplicationKey;

  private final EntityDeletionOrUpdateAdapter<ApplicationKey> __updateAdapterOfApplicationKey;

  public ApplicationKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApplicationKey = new EntityInsertionAdapter<ApplicationKey>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 passes through nullif(?, 0), so a key whose id is still 0 is written with
        // NULL in `id`, while id 7 is written as 7. Under OR REPLACE, a row that conflicts with
        // the new one is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `application_key` (`id`,`mesh_uuid`,`index`,`name`,`key`,`old_key`,`bound_key_index`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationKey value) {
        stmt.bindLong(1, value.getId());
        // Nullable fields get an explicit bindNull, and the parameter positions must follow the
        // column list in the SQL above.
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
    this.__deletionAdapterOfApplicationKey = new EntityDeletionOrUpdateAdapter<ApplicationKey>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by `id` alone, so no other field of the entity affects which row is
        // removed.
        return "DELETE FROM `application_key` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationKey value) {
        stmt.bindLong(1, value.getId());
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
        // The id fills both the SET target (parameter 1) and the WHERE match (parameter 8), so the
        // row with that id is rewritten and keeps its id.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final ApplicationKey applicationKey) {
    // The transaction commits only if setTransactionSuccessful is reached; if handle throws,
    // endTransaction in the finally block runs without it and the delete is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfApplicationKey.handle(applicationKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ApplicationKey key) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns the row id SQLite reports for the insert, and the finally block ends the
      // transaction before the caller receives it.
      long _result = __insertionAdapterOfApplicationKey.insertAndReturnId(key);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ApplicationKey applicationKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is discarded, so an entity whose id matches no row
      // changes nothing and raises no error.
      __updateAdapterOfApplicationKey.handle(applicationKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
