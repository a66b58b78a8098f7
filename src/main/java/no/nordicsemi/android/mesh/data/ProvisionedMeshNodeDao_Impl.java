/*
 * Writes ProvisionedMeshNode objects to the `nodes` table through Room, with insert-or-replace,
 * update keyed on `uuid`, and delete keyed on `uuid`. Nested settings objects are flattened into
 * plain columns. Added network keys, app keys and elements are turned into JSON text by
 * MeshTypeConverters before binding. Every public method wraps its single adapter call in its own
 * transaction, committing only when the call returns normally. No query reads nodes back here.
 */
package no.nordicsemi.android.mesh.data;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.Features;
import no.nordicsemi.android.mesh.MeshTypeConverters;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.NetworkTransmitSettings;
import no.nordicsemi.android.mesh.utils.RelaySettings;

import g2.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvisionedMeshNodeDao_Impl implements ProvisionedMeshNodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProvisionedMeshNode> __insertionAdapterOfProvisionedMeshNode;

  // Removes rows by `uuid` alone; no other field of the passed node is bound.
  private final EntityDeletionOrUpdateAdapter<ProvisionedMeshNode> __deletionAdapterOfProvisionedMeshNode;

  private final EntityDeletionOrUpdateAdapter<ProvisionedMeshNode> __updateAdapterOfProvisionedMeshNode;

  public ProvisionedMeshNodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvisionedMeshNode = new EntityInsertionAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns are listed, and the bind method fills positions 1–30 in this same order,
        // so any change to the list has to be mirrored there.
        return "INSERT OR REPLACE INTO `nodes` (`timestamp`,`name`,`loadType`,`iconUrl`,`allInOneType`,`ttl`,`secureNetworkBeacon`,`mesh_uuid`,`uuid`,`security`,`unicast_address`,`configured`,`device_key`,`seq_number`,`cid`,`pid`,`vid`,`crpl`,`netKeys`,`appKeys`,`elements`,`excluded`,`networkTransmitCount`,`networkIntervalSteps`,`relayTransmitCount`,`relayIntervalSteps`,`friend`,`lowPower`,`proxy`,`relay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final e_2 statement, final ProvisionedMeshNode value) {
        // The timestamp is taken straight from the node's field rather than through a getter.
        statement.bindLong(1, value.mTimeStampInMillis);
        if (value.getNodeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNodeName());
        }
        // Nullable numeric fields bind NULL when unset, so an absent value stays distinct from 0
        // in the table.
        if (value.getLoadType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getLoadType());
        }
        if (value.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIconUrl());
        }
        if (value.getAllInOneType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getAllInOneType());
        }
        if (value.getTtl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getTtl());
        }
        // A three-state Boolean is stored as NULL, 1 or 0. For example, Boolean.FALSE binds 0,
        // while a null Boolean leaves the column NULL.
        final Integer _tmp;
        if (value.isSecureNetworkBeaconSupported() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSecureNetworkBeaconSupported() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (value.getMeshUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMeshUuid());
        }
        if (value.getUuid() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUuid());
        }
        // Security, unicast address, configured flag and sequence number are always bound as
        // numbers; none of them can be NULL.
        statement.bindLong(10, value.getSecurity());
        statement.bindLong(11, value.getUnicastAddress());
        final int _tmp_1 = value.isConfigured() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (value.getDeviceKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, value.getDeviceKey());
        }
        statement.bindLong(14, value.getSequenceNumber());
        if (value.getCompanyIdentifier() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getCompanyIdentifier());
        }
        if (value.getProductIdentifier() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getProductIdentifier());
        }
        if (value.getVersionIdentifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.getVersionIdentifier());
        }
        if (value.getCrpl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getCrpl());
        }
        // The network key list is stored as one JSON string. If the converter returns null, the
        // column is NULL.
        final String _tmp_2 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        final String _tmp_3 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
        // The elements are serialized to JSON the same way. This is a full rewrite of the column
        // on every insert, with no merge.
        final String _tmp_4 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_4 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_4);
        }
        final int _tmp_5 = value.isExcluded() ? 1 : 0;
        statement.bindLong(22, _tmp_5);
        // The transmit count and interval steps come as a pair. When the settings object is null,
        // both columns are NULL, not just one.
        final NetworkTransmitSettings _tmpNetworkTransmitSettingsTest;
        _tmpNetworkTransmitSettingsTest = value.getNetworkTransmitSettings();
        if (_tmpNetworkTransmitSettingsTest != null) {
          statement.bindLong(23, _tmpNetworkTransmitSettingsTest.getNetworkTransmitCount());
          statement.bindLong(24, _tmpNetworkTransmitSettingsTest.getNetworkIntervalSteps());
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // The relay settings follow the same pattern: both columns are NULL when the object is
        // absent.
        final RelaySettings _tmpRelaySettingsTest;
        _tmpRelaySettingsTest = value.getRelaySettings();
        if (_tmpRelaySettingsTest != null) {
          statement.bindLong(25, _tmpRelaySettingsTest.getRelayTransmitCount());
          statement.bindLong(26, _tmpRelaySettingsTest.getRelayIntervalSteps());
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // The node features are spread over four columns. A null features object makes all four
        // NULL, so a reader can tell "unknown" apart from "disabled".
        final Features _tmpNodeFeaturesTest;
        _tmpNodeFeaturesTest = value.getNodeFeatures();
        if (_tmpNodeFeaturesTest != null) {
          statement.bindLong(27, _tmpNodeFeaturesTest.getFriend());
          statement.bindLong(28, _tmpNodeFeaturesTest.getLowPower());
          statement.bindLong(29, _tmpNodeFeaturesTest.getProxy());
          statement.bindLong(30, _tmpNodeFeaturesTest.getRelay());
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
        }
      }
    };
    this.__deletionAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // A node whose uuid is null binds NULL, which matches no row, so nothing is deleted.
        return "DELETE FROM `nodes` WHERE `uuid` = ?";
      }

      @Override
      public void bind(final e_2 statement, final ProvisionedMeshNode value) {
        if (value.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1–30 set every column exactly as the insert binds them, and parameter 31 is
        // the `uuid` used to find the row.
        return "UPDATE OR REPLACE `nodes` SET `timestamp` = ?,`name` = ?,`loadType` = ?,`iconUrl` = ?,`allInOneType` = ?,`ttl` = ?,`secureNetworkBeacon` = ?,`mesh_uuid` = ?,`uuid` = ?,`security` = ?,`unicast_address` = ?,`configured` = ?,`device_key` = ?,`seq_number` = ?,`cid` = ?,`pid` = ?,`vid` = ?,`crpl` = ?,`netKeys` = ?,`appKeys` = ?,`elements` = ?,`excluded` = ?,`networkTransmitCount` = ?,`networkIntervalSteps` = ?,`relayTransmitCount` = ?,`relayIntervalSteps` = ?,`friend` = ?,`lowPower` = ?,`proxy` = ?,`relay` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(final e_2 statement, final ProvisionedMeshNode value) {
        // This bind body repeats the insertion adapter's binding for positions 1–30. A column
        // added to or removed from one must be changed in both places.
        statement.bindLong(1, value.mTimeStampInMillis);
        if (value.getNodeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNodeName());
        }
        if (value.getLoadType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getLoadType());
        }
        if (value.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIconUrl());
        }
        if (value.getAllInOneType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getAllInOneType());
        }
        if (value.getTtl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getTtl());
        }
        final Integer _tmp;
        if (value.isSecureNetworkBeaconSupported() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSecureNetworkBeaconSupported() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (value.getMeshUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMeshUuid());
        }
        if (value.getUuid() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUuid());
        }
        statement.bindLong(10, value.getSecurity());
        statement.bindLong(11, value.getUnicastAddress());
        final int _tmp_1 = value.isConfigured() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (value.getDeviceKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, value.getDeviceKey());
        }
        statement.bindLong(14, value.getSequenceNumber());
        if (value.getCompanyIdentifier() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getCompanyIdentifier());
        }
        if (value.getProductIdentifier() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getProductIdentifier());
        }
        if (value.getVersionIdentifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.getVersionIdentifier());
        }
        if (value.getCrpl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getCrpl());
        }
        final String _tmp_2 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        final String _tmp_3 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
        final String _tmp_4 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_4 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_4);
        }
        final int _tmp_5 = value.isExcluded() ? 1 : 0;
        statement.bindLong(22, _tmp_5);
        final NetworkTransmitSettings _tmpNetworkTransmitSettingsTest;
        _tmpNetworkTransmitSettingsTest = value.getNetworkTransmitSettings();
        if (_tmpNetworkTransmitSettingsTest != null) {
          statement.bindLong(23, _tmpNetworkTransmitSettingsTest.getNetworkTransmitCount());
          statement.bindLong(24, _tmpNetworkTransmitSettingsTest.getNetworkIntervalSteps());
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
        }
        final RelaySettings _tmpRelaySettingsTest;
        _tmpRelaySettingsTest = value.getRelaySettings();
        if (_tmpRelaySettingsTest != null) {
          statement.bindLong(25, _tmpRelaySettingsTest.getRelayTransmitCount());
          statement.bindLong(26, _tmpRelaySettingsTest.getRelayIntervalSteps());
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
        final Features _tmpNodeFeaturesTest;
        _tmpNodeFeaturesTest = value.getNodeFeatures();
        if (_tmpNodeFeaturesTest != null) {
          statement.bindLong(27, _tmpNodeFeaturesTest.getFriend());
          statement.bindLong(28, _tmpNodeFeaturesTest.getLowPower());
          statement.bindLong(29, _tmpNodeFeaturesTest.getProxy());
          statement.bindLong(30, _tmpNodeFeaturesTest.getRelay());
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
        }
        // The WHERE value is the node's current uuid, which is also written to column 9. An update
        // therefore cannot change a node's uuid; a node with a new uuid only touches a row already
        // stored under that uuid.
        if (value.getUuid() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getUuid());
        }
      }
    };
  }

  // Returns an empty list because the converters are called directly inside the bind methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final ProvisionedMeshNode node) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes a single node inside its own transaction; if no row has that uuid, it commits with
      // no change.
      __deletionAdapterOfProvisionedMeshNode.handle(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ProvisionedMeshNode node) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the statement uses INSERT OR REPLACE, a node that clashes with a stored row on a
      // unique constraint replaces that row instead of failing.
      __insertionAdapterOfProvisionedMeshNode.insert(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProvisionedMeshNode node) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites all columns of the row with the node's uuid. When no row matches, nothing is
      // written, and no insert happens in its place.
      __updateAdapterOfProvisionedMeshNode.handle(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
