/*
 * Stores ProvisionedMeshNode objects in the SQLite table `nodes` through Room and rebuilds them
 * from query rows. The constructor prepares three reusable statements on the shared RoomDatabase:
 * an insert-or-replace adapter and an update adapter, which bind each node field to a fixed
 * parameter position, and a delete-all statement. Nested settings objects are flattened into
 * groups of columns, and key and element lists are stored as JSON text via MeshTypeConverters. The
 * two query methods reverse both mappings row by row, filtered by mesh_uuid. Each write method
 * wraps its work in its own database transaction.
 */
package no.nordicsemi.android.mesh.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.Features;
import no.nordicsemi.android.mesh.MeshTypeConverters;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.NetworkTransmitSettings;
import no.nordicsemi.android.mesh.utils.RelaySettings;

/**
 * The unchecked warning covers the raw Collections.EMPTY_LIST returned by getRequiredConverters at
 * the end of the class. Every field is final and set in the constructor, so the class keeps no
 * per-call state of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvisionedMeshNodesDao_Impl implements ProvisionedMeshNodesDao {
  // Database that every adapter and query below is bound to; it also supplies the begin,
  // mark-successful and end calls that wrap each write.
  private final RoomDatabase __db;

  // Binds one node to the 30 placeholders of an INSERT OR REPLACE; only insert uses it.
  private final EntityInsertionAdapter<ProvisionedMeshNode> __insertionAdapterOfProvisionedMeshNode;

  // Binds one node to the 31 placeholders of the UPDATE, the last of which is the uuid key; only
  // update uses it.
  private final EntityDeletionOrUpdateAdapter<ProvisionedMeshNode> __updateAdapterOfProvisionedMeshNode;

  // Parameterless statement for deleteAll, acquired and released around each call instead of being
  // rebuilt every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Instance converter. Only fromJsonToElements is called through it; every other JSON conversion
  // in this class goes through static MeshTypeConverters methods.
  private final MeshTypeConverters __meshTypeConverters = new MeshTypeConverters();

  // All three statements are built eagerly here. Their SQL is fixed text, so nothing built here
  // depends on the nodes passed in later.
  public ProvisionedMeshNodesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvisionedMeshNode = new EntityInsertionAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ProvisionedMeshNode entity) {
        // Positions 1 to 30 follow the column order in createQuery below exactly. Changing the
        // order or count in one place without the other would write values into the wrong columns.
        // Nullable wrapper fields bind SQL NULL when absent, and primitive fields are bound
        // directly.
        statement.bindLong(1, entity.mTimeStampInMillis);
        if (entity.getNodeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNodeName());
        }
        if (entity.getLoadType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLoadType());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getAllInOneType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getAllInOneType());
        }
        if (entity.getTtl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTtl());
        }
        // The three-state Boolean becomes an Integer: null stays NULL, true becomes 1 and false
        // becomes 0. This lets the read side tell an unknown value from false.
        final Integer _tmp;
        final Boolean _tmp_1 = entity.isSecureNetworkBeaconSupported();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getMeshUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMeshUuid());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUuid());
        }
        // Security, unicast address and sequence number are primitives with no null branch, so
        // they are always written as numbers. Configured maps true to 1 and false to 0.
        statement.bindLong(10, entity.getSecurity());
        statement.bindLong(11, entity.getUnicastAddress());
        final int _tmp_2 = entity.isConfigured() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        // The device key goes into a BLOB column as raw bytes, not as text, and is read back with
        // getBlob.
        if (entity.getDeviceKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, entity.getDeviceKey());
        }
        statement.bindLong(14, entity.getSequenceNumber());
        if (entity.getCompanyIdentifier() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCompanyIdentifier());
        }
        if (entity.getProductIdentifier() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getProductIdentifier());
        }
        if (entity.getVersionIdentifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getVersionIdentifier());
        }
        if (entity.getCrpl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getCrpl());
        }
        // Key lists and elements are serialized to JSON strings. If the converter returns null,
        // the column gets NULL, and on reading that null is passed back into the matching fromJson
        // converter.
        final String _tmp_3 = MeshTypeConverters.nodeKeysToJson(entity.getAddedNetKeys());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_3);
        }
        final String _tmp_4 = MeshTypeConverters.nodeKeysToJson(entity.getAddedAppKeys());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        final String _tmp_5 = MeshTypeConverters.elementsToJson(entity.getElements());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_5);
        }
        // Excluded is a plain boolean stored as 1 or 0, with no NULL case.
        final int _tmp_6 = entity.isExcluded() ? 1 : 0;
        statement.bindLong(22, _tmp_6);
        // NetworkTransmitSettings is flattened into two columns. A null object writes NULL to
        // both, and because both columns are then NULL, the queries read it back as a null object.
        final NetworkTransmitSettings networkTransmitSettings = entity.getNetworkTransmitSettings();
        if (networkTransmitSettings != null) {
          statement.bindLong(23, networkTransmitSettings.getNetworkTransmitCount());
          statement.bindLong(24, networkTransmitSettings.getNetworkIntervalSteps());
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // Relay settings follow the same two-column rule. A null object leaves both relay columns
        // NULL.
        final RelaySettings relaySettings = entity.getRelaySettings();
        if (relaySettings != null) {
          statement.bindLong(25, relaySettings.getRelayTransmitCount());
          statement.bindLong(26, relaySettings.getRelayIntervalSteps());
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // Features spreads over four columns. With no Features object all four are NULL, so a node
        // without features is read back with null features rather than four zero values.
        final Features features = entity.getNodeFeatures();
        if (features != null) {
          statement.bindLong(27, features.getFriend());
          statement.bindLong(28, features.getLowPower());
          statement.bindLong(29, features.getProxy());
          statement.bindLong(30, features.getRelay());
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
        }
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, an incoming row that clashes on a unique or primary key with a stored
        // row replaces that row instead of failing. Inserting a node whose key is already present
        // therefore overwrites it.
        return "INSERT OR REPLACE INTO `nodes` (`timestamp`,`name`,`loadType`,`iconUrl`,`allInOneType`,`ttl`,`secureNetworkBeacon`,`mesh_uuid`,`uuid`,`security`,`unicast_address`,`configured`,`device_key`,`seq_number`,`cid`,`pid`,`vid`,`crpl`,`netKeys`,`appKeys`,`elements`,`excluded`,`networkTransmitCount`,`networkIntervalSteps`,`relayTransmitCount`,`relayIntervalSteps`,`friend`,`lowPower`,`proxy`,`relay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The update adapter repeats the insert adapter's 30 bindings and adds the WHERE key. The two
    // bind methods must be kept in step with each other and with their own SQL.
    this.__updateAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ProvisionedMeshNode entity) {
        statement.bindLong(1, entity.mTimeStampInMillis);
        if (entity.getNodeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNodeName());
        }
        if (entity.getLoadType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLoadType());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getAllInOneType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getAllInOneType());
        }
        if (entity.getTtl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTtl());
        }
        // Same Boolean-to-Integer mapping as the insert side: null gives NULL, true gives 1, false
        // gives 0.
        final Integer _tmp;
        final Boolean _tmp_1 = entity.isSecureNetworkBeaconSupported();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getMeshUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMeshUuid());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUuid());
        }
        // These primitive columns are bound without null checks, exactly as in the insert adapter.
        statement.bindLong(10, entity.getSecurity());
        statement.bindLong(11, entity.getUnicastAddress());
        final int _tmp_2 = entity.isConfigured() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        if (entity.getDeviceKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, entity.getDeviceKey());
        }
        statement.bindLong(14, entity.getSequenceNumber());
        if (entity.getCompanyIdentifier() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCompanyIdentifier());
        }
        if (entity.getProductIdentifier() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getProductIdentifier());
        }
        if (entity.getVersionIdentifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getVersionIdentifier());
        }
        if (entity.getCrpl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getCrpl());
        }
        final String _tmp_3 = MeshTypeConverters.nodeKeysToJson(entity.getAddedNetKeys());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_3);
        }
        final String _tmp_4 = MeshTypeConverters.nodeKeysToJson(entity.getAddedAppKeys());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        final String _tmp_5 = MeshTypeConverters.elementsToJson(entity.getElements());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_5);
        }
        final int _tmp_6 = entity.isExcluded() ? 1 : 0;
        statement.bindLong(22, _tmp_6);
        // The nested-object flattening below mirrors the insert adapter position for position, 23
        // through 30.
        final NetworkTransmitSettings networkTransmitSettings = entity.getNetworkTransmitSettings();
        if (networkTransmitSettings != null) {
          statement.bindLong(23, networkTransmitSettings.getNetworkTransmitCount());
          statement.bindLong(24, networkTransmitSettings.getNetworkIntervalSteps());
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
        }
        final RelaySettings relaySettings = entity.getRelaySettings();
        if (relaySettings != null) {
          statement.bindLong(25, relaySettings.getRelayTransmitCount());
          statement.bindLong(26, relaySettings.getRelayIntervalSteps());
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
        final Features features = entity.getNodeFeatures();
        if (features != null) {
          statement.bindLong(27, features.getFriend());
          statement.bindLong(28, features.getLowPower());
          statement.bindLong(29, features.getProxy());
          statement.bindLong(30, features.getRelay());
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
        }
        // Position 31 fills the WHERE `uuid` = ? key, and the same uuid is also rewritten at
        // position 9. A null uuid binds NULL, and because `uuid` = NULL is never true in SQL, such
        // a node updates no row.
        if (entity.getUuid() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getUuid());
        }
      }

      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values collide with a unique constraint on another
        // row, that other row is deleted so that this update can complete.
        return "UPDATE OR REPLACE `nodes` SET `timestamp` = ?,`name` = ?,`loadType` = ?,`iconUrl` = ?,`allInOneType` = ?,`ttl` = ?,`secureNetworkBeacon` = ?,`mesh_uuid` = ?,`uuid` = ?,`security` = ?,`unicast_address` = ?,`configured` = ?,`device_key` = ?,`seq_number` = ?,`cid` = ?,`pid` = ?,`vid` = ?,`crpl` = ?,`netKeys` = ?,`appKeys` = ?,`elements` = ?,`excluded` = ?,`networkTransmitCount` = ?,`networkIntervalSteps` = ?,`relayTransmitCount` = ?,`relayIntervalSteps` = ?,`friend` = ?,`lowPower` = ?,`proxy` = ?,`relay` = ? WHERE `uuid` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every stored node of every mesh is removed.
        final String _query = "DELETE from nodes";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. If any row fails, the exception escapes before
  // setTransactionSuccessful, endTransaction then rolls back, and none of the list is kept.
  @Override
  public void insert(final List<ProvisionedMeshNode> nodes) {
    // This Room check runs before any database work and is repeated at the start of every DAO
    // method in this class.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvisionedMeshNode.insert(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the UPDATE once per node inside one transaction. A node whose uuid matches no row changes
  // nothing and raises no error, and the count of changed rows is discarded. A thrown exception
  // rolls back the whole batch.
  @Override
  public void update(final List<ProvisionedMeshNode> nodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProvisionedMeshNode.handleMultiple(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is taken before the transaction starts. It is handed back in finally,
  // after the transaction ends, so it is returned even when the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Matches with IS, which treats NULL as a comparable value. getNodes(null) therefore returns
  // nodes whose mesh_uuid is NULL, whereas loadMeshNodes(null) uses == and returns an empty list.
  @Override
  public List<ProvisionedMeshNode> getNodes(final String meshUUId) {
    final String _sql = "SELECT * from nodes WHERE mesh_uuid IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(1, _sql);
    int _argIndex = 1;
    // A null argument binds SQL NULL rather than a string; together with IS above, this selects
    // the rows that have no mesh uuid.
    if (meshUUId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUUId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any explicit transaction. The cursor is closed in the finally block
    // below whatever happens while rows are mapped.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // These thirty positions are computed once, before the loop, and reused as the column
      // argument of every cursor read for every row.
      final int _cursorIndexOfTimeStamp = CursorUtil.a(_cursor, "timestamp");
      final int _cursorIndexOfNodeName = CursorUtil.a(_cursor, "name");
      final int _cursorIndexOfLoadType = CursorUtil.a(_cursor, "loadType");
      final int _cursorIndexOfIconUrl = CursorUtil.a(_cursor, "iconUrl");
      final int _cursorIndexOfAllInOneType = CursorUtil.a(_cursor, "allInOneType");
      final int _cursorIndexOfTtl = CursorUtil.a(_cursor, "ttl");
      final int _cursorIndexOfSecureNetworkBeaconSupported = CursorUtil.a(_cursor, "secureNetworkBeacon");
      final int _cursorIndexOfMeshUuid = CursorUtil.a(_cursor, "mesh_uuid");
      final int _cursorIndexOfUuid = CursorUtil.a(_cursor, "uuid");
      final int _cursorIndexOfSecurity = CursorUtil.a(_cursor, "security");
      final int _cursorIndexOfUnicastAddress = CursorUtil.a(_cursor, "unicast_address");
      final int _cursorIndexOfIsConfigured = CursorUtil.a(_cursor, "configured");
      final int _cursorIndexOfDeviceKey = CursorUtil.a(_cursor, "device_key");
      final int _cursorIndexOfSequenceNumber = CursorUtil.a(_cursor, "seq_number");
      final int _cursorIndexOfCompanyIdentifier = CursorUtil.a(_cursor, "cid");
      final int _cursorIndexOfProductIdentifier = CursorUtil.a(_cursor, "pid");
      final int _cursorIndexOfVersionIdentifier = CursorUtil.a(_cursor, "vid");
      final int _cursorIndexOfCrpl = CursorUtil.a(_cursor, "crpl");
      final int _cursorIndexOfAddedNetKeys = CursorUtil.a(_cursor, "netKeys");
      final int _cursorIndexOfAddedAppKeys = CursorUtil.a(_cursor, "appKeys");
      final int _cursorIndexOfElements = CursorUtil.a(_cursor, "elements");
      final int _cursorIndexOfIsExcluded = CursorUtil.a(_cursor, "excluded");
      final int _cursorIndexOfNetworkTransmitCount = CursorUtil.a(_cursor, "networkTransmitCount");
      final int _cursorIndexOfNetworkIntervalSteps = CursorUtil.a(_cursor, "networkIntervalSteps");
      final int _cursorIndexOfRelayTransmitCount = CursorUtil.a(_cursor, "relayTransmitCount");
      final int _cursorIndexOfRelayIntervalSteps = CursorUtil.a(_cursor, "relayIntervalSteps");
      final int _cursorIndexOfFriend = CursorUtil.a(_cursor, "friend");
      final int _cursorIndexOfLowPower = CursorUtil.a(_cursor, "lowPower");
      final int _cursorIndexOfProxy = CursorUtil.a(_cursor, "proxy");
      final int _cursorIndexOfRelay = CursorUtil.a(_cursor, "relay");
      // The list is sized to the cursor's row count. With no matching rows the loop never runs,
      // and an empty list, not null, is returned.
      final List<ProvisionedMeshNode> _result = new ArrayList<ProvisionedMeshNode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProvisionedMeshNode _item;
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        // A settings object is rebuilt unless both of its columns are NULL. If only one is NULL,
        // the object is still built, with getInt supplying the value of the NULL column. For
        // example, a count of 2 with NULL steps still creates NetworkTransmitSettings.
        if (!(_cursor.isNull(_cursorIndexOfNetworkTransmitCount) && _cursor.isNull(_cursorIndexOfNetworkIntervalSteps))) {
          final int _tmpNetworkTransmitCount;
          _tmpNetworkTransmitCount = _cursor.getInt(_cursorIndexOfNetworkTransmitCount);
          final int _tmpNetworkIntervalSteps;
          _tmpNetworkIntervalSteps = _cursor.getInt(_cursorIndexOfNetworkIntervalSteps);
          _tmpNetworkTransmitSettings = new NetworkTransmitSettings(_tmpNetworkTransmitCount,_tmpNetworkIntervalSteps);
        } else {
          _tmpNetworkTransmitSettings = null;
        }
        final RelaySettings _tmpRelaySettings;
        // Relay settings follow the same rule: the object is null only when both relay columns are
        // NULL.
        if (!(_cursor.isNull(_cursorIndexOfRelayTransmitCount) && _cursor.isNull(_cursorIndexOfRelayIntervalSteps))) {
          final int _tmpRelayTransmitCount;
          _tmpRelayTransmitCount = _cursor.getInt(_cursorIndexOfRelayTransmitCount);
          final int _tmpRelayIntervalSteps;
          _tmpRelayIntervalSteps = _cursor.getInt(_cursorIndexOfRelayIntervalSteps);
          _tmpRelaySettings = new RelaySettings(_tmpRelayTransmitCount,_tmpRelayIntervalSteps);
        } else {
          _tmpRelaySettings = null;
        }
        final Features _tmpFeatures;
        // Features is null only when all four columns are NULL. Any single non-NULL column creates
        // a Features object, and all four setters are then called.
        if (!(_cursor.isNull(_cursorIndexOfFriend) && _cursor.isNull(_cursorIndexOfLowPower) && _cursor.isNull(_cursorIndexOfProxy) && _cursor.isNull(_cursorIndexOfRelay))) {
          _tmpFeatures = new Features();
          final int _tmpFriend;
          _tmpFriend = _cursor.getInt(_cursorIndexOfFriend);
          _tmpFeatures.setFriend(_tmpFriend);
          final int _tmpLowPower;
          _tmpLowPower = _cursor.getInt(_cursorIndexOfLowPower);
          _tmpFeatures.setLowPower(_tmpLowPower);
          final int _tmpProxy;
          _tmpProxy = _cursor.getInt(_cursorIndexOfProxy);
          _tmpFeatures.setProxy(_tmpProxy);
          final int _tmpRelay;
          _tmpRelay = _cursor.getInt(_cursorIndexOfRelay);
          _tmpFeatures.setRelay(_tmpRelay);
        } else {
          _tmpFeatures = null;
        }
        final String _tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          _tmpNodeName = null;
        } else {
          _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        // The timestamp is assigned straight to the field with getLong, which keeps its full
        // 64-bit value. The other fields go through setters in the order of the insert binding.
        _item = new ProvisionedMeshNode();
        _item.mTimeStampInMillis = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setNodeName(_tmpNodeName);
        // Nullable Integer columns come back as null when the column is NULL instead of 0, which
        // keeps the distinction the bind side made.
        _item.setLoadType(_cursor.isNull(_cursorIndexOfLoadType) ? null : _cursor.getInt(_cursorIndexOfLoadType));
        _item.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
        _item.setAllInOneType(_cursor.isNull(_cursorIndexOfAllInOneType) ? null : _cursor.getInt(_cursorIndexOfAllInOneType));
        _item.setTtl(_cursor.isNull(_cursorIndexOfTtl) ? null : _cursor.getInt(_cursorIndexOfTtl));
        // Reverses the Boolean mapping: NULL gives null, 0 gives false, and any other integer
        // gives true, so a stored 1 or 2 both read as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSecureNetworkBeaconSupported)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSecureNetworkBeaconSupported);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.setSecureNetworkBeaconSupported(_tmp_1);
        _item.setMeshUuid(_cursor.isNull(_cursorIndexOfMeshUuid) ? null : _cursor.getString(_cursorIndexOfMeshUuid));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        // Primitive columns are read without a NULL check, which matches the bind side that never
        // writes NULL for them.
        _item.setSecurity(_cursor.getInt(_cursorIndexOfSecurity));
        _item.setUnicastAddress(_cursor.getInt(_cursorIndexOfUnicastAddress));
        // Configured and, further down, excluded read back as true for any nonzero value.
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfigured) != 0;
        _item.setConfigured(_tmp_2);
        _item.setDeviceKey(_cursor.isNull(_cursorIndexOfDeviceKey) ? null : _cursor.getBlob(_cursorIndexOfDeviceKey));
        _item.setSequenceNumber(_cursor.getInt(_cursorIndexOfSequenceNumber));
        _item.setCompanyIdentifier(_cursor.isNull(_cursorIndexOfCompanyIdentifier) ? null : _cursor.getInt(_cursorIndexOfCompanyIdentifier));
        _item.setProductIdentifier(_cursor.isNull(_cursorIndexOfProductIdentifier) ? null : _cursor.getInt(_cursorIndexOfProductIdentifier));
        _item.setVersionIdentifier(_cursor.isNull(_cursorIndexOfVersionIdentifier) ? null : _cursor.getInt(_cursorIndexOfVersionIdentifier));
        _item.setCrpl(_cursor.isNull(_cursorIndexOfCrpl) ? null : _cursor.getInt(_cursorIndexOfCrpl));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAddedNetKeys)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAddedNetKeys);
        }
        // The static converter receives null for a NULL column, and its result goes straight into
        // the node without further checks.
        _item.setAddedNetKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAddedAppKeys)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAddedAppKeys);
        }
        _item.setAddedAppKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfElements)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfElements);
        }
        // Elements go through the instance converter held in __meshTypeConverters, unlike the
        // static key converters above.
        _item.setElements(__meshTypeConverters.fromJsonToElements(_tmp_5));
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExcluded) != 0;
        _item.setExcluded(_tmp_6);
        // The nested objects built at the top of the loop are attached last, possibly as null.
        _item.setNetworkTransmitSettings(_tmpNetworkTransmitSettings);
        _item.setRelaySettings(_tmpRelaySettings);
        _item.setNodeFeatures(_tmpFeatures);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor in finally releases it both on the normal return and on any exception
      // thrown while mapping.
      _cursor.close();
      _statement.m();
    }
  }

  // Same mapping as getNodes, but the filter uses ==. A null meshUuid binds NULL, and because NULL
  // == NULL is not true in SQL, the result is then an empty list.
  @Override
  public List<ProvisionedMeshNode> loadMeshNodes(final String meshUuid) {
    final String _sql = "SELECT * from nodes WHERE mesh_uuid == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(1, _sql);
    int _argIndex = 1;
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.a(_cursor, "timestamp");
      final int _cursorIndexOfNodeName = CursorUtil.a(_cursor, "name");
      final int _cursorIndexOfLoadType = CursorUtil.a(_cursor, "loadType");
      final int _cursorIndexOfIconUrl = CursorUtil.a(_cursor, "iconUrl");
      final int _cursorIndexOfAllInOneType = CursorUtil.a(_cursor, "allInOneType");
      final int _cursorIndexOfTtl = CursorUtil.a(_cursor, "ttl");
      final int _cursorIndexOfSecureNetworkBeaconSupported = CursorUtil.a(_cursor, "secureNetworkBeacon");
      final int _cursorIndexOfMeshUuid = CursorUtil.a(_cursor, "mesh_uuid");
      final int _cursorIndexOfUuid = CursorUtil.a(_cursor, "uuid");
      final int _cursorIndexOfSecurity = CursorUtil.a(_cursor, "security");
      final int _cursorIndexOfUnicastAddress = CursorUtil.a(_cursor, "unicast_address");
      final int _cursorIndexOfIsConfigured = CursorUtil.a(_cursor, "configured");
      final int _cursorIndexOfDeviceKey = CursorUtil.a(_cursor, "device_key");
      final int _cursorIndexOfSequenceNumber = CursorUtil.a(_cursor, "seq_number");
      final int _cursorIndexOfCompanyIdentifier = CursorUtil.a(_cursor, "cid");
      final int _cursorIndexOfProductIdentifier = CursorUtil.a(_cursor, "pid");
      final int _cursorIndexOfVersionIdentifier = CursorUtil.a(_cursor, "vid");
      final int _cursorIndexOfCrpl = CursorUtil.a(_cursor, "crpl");
      final int _cursorIndexOfAddedNetKeys = CursorUtil.a(_cursor, "netKeys");
      final int _cursorIndexOfAddedAppKeys = CursorUtil.a(_cursor, "appKeys");
      final int _cursorIndexOfElements = CursorUtil.a(_cursor, "elements");
      final int _cursorIndexOfIsExcluded = CursorUtil.a(_cursor, "excluded");
      final int _cursorIndexOfNetworkTransmitCount = CursorUtil.a(_cursor, "networkTransmitCount");
      final int _cursorIndexOfNetworkIntervalSteps = CursorUtil.a(_cursor, "networkIntervalSteps");
      final int _cursorIndexOfRelayTransmitCount = CursorUtil.a(_cursor, "relayTransmitCount");
      final int _cursorIndexOfRelayIntervalSteps = CursorUtil.a(_cursor, "relayIntervalSteps");
      final int _cursorIndexOfFriend = CursorUtil.a(_cursor, "friend");
      final int _cursorIndexOfLowPower = CursorUtil.a(_cursor, "lowPower");
      final int _cursorIndexOfProxy = CursorUtil.a(_cursor, "proxy");
      final int _cursorIndexOfRelay = CursorUtil.a(_cursor, "relay");
      // From here the row mapping is identical to getNodes. A change to one mapping needs the same
      // change in the other and in both bind methods.
      final List<ProvisionedMeshNode> _result = new ArrayList<ProvisionedMeshNode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProvisionedMeshNode _item;
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        if (!(_cursor.isNull(_cursorIndexOfNetworkTransmitCount) && _cursor.isNull(_cursorIndexOfNetworkIntervalSteps))) {
          final int _tmpNetworkTransmitCount;
          _tmpNetworkTransmitCount = _cursor.getInt(_cursorIndexOfNetworkTransmitCount);
          final int _tmpNetworkIntervalSteps;
          _tmpNetworkIntervalSteps = _cursor.getInt(_cursorIndexOfNetworkIntervalSteps);
          _tmpNetworkTransmitSettings = new NetworkTransmitSettings(_tmpNetworkTransmitCount,_tmpNetworkIntervalSteps);
        } else {
          _tmpNetworkTransmitSettings = null;
        }
        final RelaySettings _tmpRelaySettings;
        if (!(_cursor.isNull(_cursorIndexOfRelayTransmitCount) && _cursor.isNull(_cursorIndexOfRelayIntervalSteps))) {
          final int _tmpRelayTransmitCount;
          _tmpRelayTransmitCount = _cursor.getInt(_cursorIndexOfRelayTransmitCount);
          final int _tmpRelayIntervalSteps;
          _tmpRelayIntervalSteps = _cursor.getInt(_cursorIndexOfRelayIntervalSteps);
          _tmpRelaySettings = new RelaySettings(_tmpRelayTransmitCount,_tmpRelayIntervalSteps);
        } else {
          _tmpRelaySettings = null;
        }
        final Features _tmpFeatures;
        if (!(_cursor.isNull(_cursorIndexOfFriend) && _cursor.isNull(_cursorIndexOfLowPower) && _cursor.isNull(_cursorIndexOfProxy) && _cursor.isNull(_cursorIndexOfRelay))) {
          _tmpFeatures = new Features();
          final int _tmpFriend;
          _tmpFriend = _cursor.getInt(_cursorIndexOfFriend);
          _tmpFeatures.setFriend(_tmpFriend);
          final int _tmpLowPower;
          _tmpLowPower = _cursor.getInt(_cursorIndexOfLowPower);
          _tmpFeatures.setLowPower(_tmpLowPower);
          final int _tmpProxy;
          _tmpProxy = _cursor.getInt(_cursorIndexOfProxy);
          _tmpFeatures.setProxy(_tmpProxy);
          final int _tmpRelay;
          _tmpRelay = _cursor.getInt(_cursorIndexOfRelay);
          _tmpFeatures.setRelay(_tmpRelay);
        } else {
          _tmpFeatures = null;
        }
        final String _tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          _tmpNodeName = null;
        } else {
          _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        _item = new ProvisionedMeshNode();
        _item.mTimeStampInMillis = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setNodeName(_tmpNodeName);
        _item.setLoadType(_cursor.isNull(_cursorIndexOfLoadType) ? null : _cursor.getInt(_cursorIndexOfLoadType));
        _item.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
        _item.setAllInOneType(_cursor.isNull(_cursorIndexOfAllInOneType) ? null : _cursor.getInt(_cursorIndexOfAllInOneType));
        _item.setTtl(_cursor.isNull(_cursorIndexOfTtl) ? null : _cursor.getInt(_cursorIndexOfTtl));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSecureNetworkBeaconSupported)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSecureNetworkBeaconSupported);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.setSecureNetworkBeaconSupported(_tmp_1);
        _item.setMeshUuid(_cursor.isNull(_cursorIndexOfMeshUuid) ? null : _cursor.getString(_cursorIndexOfMeshUuid));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _item.setSecurity(_cursor.getInt(_cursorIndexOfSecurity));
        _item.setUnicastAddress(_cursor.getInt(_cursorIndexOfUnicastAddress));
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfigured) != 0;
        _item.setConfigured(_tmp_2);
        _item.setDeviceKey(_cursor.isNull(_cursorIndexOfDeviceKey) ? null : _cursor.getBlob(_cursorIndexOfDeviceKey));
        _item.setSequenceNumber(_cursor.getInt(_cursorIndexOfSequenceNumber));
        _item.setCompanyIdentifier(_cursor.isNull(_cursorIndexOfCompanyIdentifier) ? null : _cursor.getInt(_cursorIndexOfCompanyIdentifier));
        _item.setProductIdentifier(_cursor.isNull(_cursorIndexOfProductIdentifier) ? null : _cursor.getInt(_cursorIndexOfProductIdentifier));
        _item.setVersionIdentifier(_cursor.isNull(_cursorIndexOfVersionIdentifier) ? null : _cursor.getInt(_cursorIndexOfVersionIdentifier));
        _item.setCrpl(_cursor.isNull(_cursorIndexOfCrpl) ? null : _cursor.getInt(_cursorIndexOfCrpl));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAddedNetKeys)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAddedNetKeys);
        }
        _item.setAddedNetKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAddedAppKeys)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAddedAppKeys);
        }
        _item.setAddedAppKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfElements)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfElements);
        }
        _item.setElements(__meshTypeConverters.fromJsonToElements(_tmp_5));
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExcluded) != 0;
        _item.setExcluded(_tmp_6);
        _item.setNetworkTransmitSettings(_tmpNetworkTransmitSettings);
        _item.setRelaySettings(_tmpRelaySettings);
        _item.setNodeFeatures(_tmpFeatures);
        _result.add(_item);
      }
      // Rows appear in the order the cursor returns them; the query has no ORDER BY, so no
      // particular order is guaranteed.
      return _result;
    } finally {
      _cursor.close();
      _statement.m();
    }
  }

  // Reports that this DAO needs no externally supplied type converters, because the
  // MeshTypeConverters methods it uses are called directly. The shared immutable empty list is
  // returned, so callers must not add to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}
