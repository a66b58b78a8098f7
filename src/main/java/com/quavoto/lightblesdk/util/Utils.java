/*
 * Holds the constants shared across the SDK: intent extra keys, request and result codes, address
 * range types and a message timeout. It also has ordering helpers for mesh network keys,
 * application keys and scenes, plus checks for permission, Bluetooth and location state. Several
 * checks read flags from the default SharedPreferences, which the mark methods at the end write. A
 * request must be marked before the denied-forever checks can return true. A final group parses
 * scan results and nodes into short identifiers.
 */
package com.quavoto.lightblesdk.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.quavoto.loglibrary.CHLogUtils;

import java.util.Comparator;
import java.util.UUID;

import androidx.core.content.ContextCompat;
import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.Scene;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import androidx.core.app.ActivityCompat;

/**
 * This class include comparator methods.
 */
public class Utils {


    public static final String APP_KEY_ADD_COMPLETED = "APP_KEY_ADD_COMPLETED";
    public static final String NETWORK_TRANSMIT_SET_COMPLETED = "NETWORK_TRANSMIT_SET_COMPLETED";
    public static final String PROVISIONING_COMPLETED = "PROVISIONING_COMPLETED";
    public static final String COMPOSITION_DATA_COMPLETED = "COMPOSITION_DATA_COMPLETED";
    public static final String PROVISIONER_UNASSIGNED = "PROVISIONER_UNASSIGNED";
    public static final String DEFAULT_GET_COMPLETED = "DEFAULT_GET_COMPLETED";
    public static final String EXTRA_DEVICE = "EXTRA_DEVICE";
    public static final String EXTRA_DATA_MODEL_NAME = "EXTRA_DATA_MODEL_NAME";
    public static final String EXTRA_MODEL_ID = "EXTRA_MODEL_ID";
    public static final String EXTRA_ELEMENT_ADDRESS = "EXTRA_ELEMENT_ADDRESS";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_DATA_PROVISIONING_SERVICE = "EXTRA_DATA_PROVISIONING_SERVICE";

    public static final String DIALOG_FRAGMENT_KEY_STATUS = "DIALOG_FRAGMENT_KEY_STATUS";

    /**
     * Both constants hold the same string, so either name reads and writes the same extra.
     */
    public static final String ACTIVITY_RESULT = "RESULT_KEY";
    public static final String RESULT_KEY="RESULT_KEY";
    public static final String EDIT_KEY = "EDIT_KEY";
    public static final int MANAGE_NET_KEY = 0;
    public static final int ADD_NET_KEY = 1;
    public static final int MANAGE_APP_KEY = 2;
    public static final int SELECT_KEY = 2011;
    public static final int ADD_APP_KEY = 3;
    public static final int BIND_APP_KEY = 4;
    public static final int PUBLICATION_APP_KEY = 5;
    public static final int HEARTBEAT_PUBLICATION_NET_KEY = 6;

    public static final int HEARTBEAT_SETTINGS_SET = 2022;

	public static final int STORE_SCENE = 6;
	public static final int SELECT_SCENE = 6;

    public static final String RESULT_KEY_INDEX = "RESULT_KEY_INDEX";
    public static final String RESULT_KEY_LIST_SIZE = "RESULT_KEY_LIST_SIZE";

    /**
     * Matches a whole string of one or more hex digits in either case; the empty string does not
     * match.
     */
    public static final String HEX_PATTERN = "^[0-9a-fA-F]+$";


    public static final int UNICAST_RANGE = 0;
    public static final int GROUP_RANGE = 1;
    public static final int SCENE_RANGE = 2;


    public static final String RANGE_TYPE = "RANGE_TYPE";


    public static final int PROVISIONING_SUCCESS = 2112;
    public static final int CONNECT_TO_NETWORK = 2113;




    /**
     * 10,000 ms, i.e. 10 seconds.
     */
    public static final int MESSAGE_TIME_OUT = 1000 * 10;


    /**
     * Each of the three comparators sorts in ascending order, by key index for the keys and by
     * scene number for scenes.
     */
    public static final Comparator<NetworkKey> netKeyComparator = (networkKey1, networkKey2) -> compareNetworkKeyIndexes(networkKey1, networkKey2);

    public static final Comparator<ApplicationKey> appKeyComparator = (applicationKey1, applicationKey2) -> compareApplicationKeyIndexes(applicationKey1, applicationKey2);

    public static final Comparator<Scene> sceneComparator = (scene1, scene2) -> compareSceneNumbers(scene1, scene2);


    private static final String APPLICATION_KEYS = "APPLICATION_KEYS";


    /**
     * Keys in the default SharedPreferences, set by the mark methods and read by the
     * denied-forever checks and isLocationRequired.
     */
    private static final String PREFS_PERMISSION_REQUESTED = "permission_requested";
    private static final String PREFS_WRITE_STORAGE_PERMISSION_REQUESTED = "write_storage_permission_requested";
    private static final String PREFS_READ_STORAGE_PERMISSION_REQUESTED = "read_storage_permission_requested";
    private static final String PREFS_LOCATION_NOT_REQUIRED = "location_not_required";


    /**
     * Only fine location is checked; coarse location alone gives false.
     */
    public static boolean isLocationPermissionsGranted(final Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Clears the low 8 bits and accepts only when the rest are all zero (0..255) or all one, which
     * equals -256 (-256..-1). Example: 200 gives 0, so true; -1 gives -256, so true; 256 gives
     * 256, so false.
     */
    public static boolean isValidUint8(final int value) {
        final int upperBits = value & ~(0xff);
        return upperBits == 0 || upperBits == -256;
    }

    public static boolean isKitkatOrAbove() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isWriteExternalStoragePermissionsGranted(final Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Counts as denied forever only when the permission is not granted, a request was recorded by
     * markWriteStoragePermissionRequested, and the system no longer asks for a rationale.
     */
    public static boolean isWriteExternalStoragePermissionDeniedForever(final Activity activity) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return !isWriteExternalStoragePermissionsGranted(activity) &&
                preferences.getBoolean(PREFS_WRITE_STORAGE_PERMISSION_REQUESTED, false)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    public static boolean isLocationPermissionDeniedForever(final Activity activity) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Same three-part test for fine location, relying on markLocationPermissionRequested
        // having been called.
        return !isLocationPermissionsGranted(activity) &&
                preferences.getBoolean(PREFS_PERMISSION_REQUESTED, false)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    public static boolean isBleEnabled() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter reports false.
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isLocationEnabled(final Context context) {
        // From M on, the secure LOCATION_MODE setting decides; a missing setting leaves the mode
        // OFF and gives false. Below M, true is returned without checking.
        if (isMarshmallowOrAbove()) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException ignored) {
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        return true;
    }



    public static boolean isLocationRequired(final Context context) {
        // Returns the stored flag as is. When it has never been written, it defaults to true on M
        // and above and false below.
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREFS_LOCATION_NOT_REQUIRED, isMarshmallowOrAbove());
    }

    public static boolean checkIfVersionIsOreoOrAbove() {

        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static byte[] getServiceData(ScanResult scanResult, UUID uuid) {
        ScanRecord record = scanResult.getScanRecord();
        if (record != null) {
            // Gives the service data for this UUID from the scan record, or null when the scan has
            // no record.
            return record.getServiceData(new ParcelUuid(uuid));
        } else {
            return null;
        }

    }

    /**
     * 判断广播的服务数据是否以 0xDD 开头
     */
    public static boolean isZmjDevice(ScanResult result) {

        // Only the first entry of the service-data map is checked. An empty map makes next() throw
        // NoSuchElementException, which is not caught here. The hex is upper-cased, so "DD" means
        // the first byte is 0xDD.
        if (result.getScanRecord() != null && result.getScanRecord().getServiceData() != null) {
            byte[] datas = result.getScanRecord().getServiceData().values().iterator().next();
            if (datas != null && datas.length > 0) {
                String data = MeshParserUtils.bytesToHex(datas, false).toUpperCase();
                return data.startsWith("DD");
            } else {
                CHLogUtils.saveAPPLog("datas 为空");
                return false;
            }
        } else {
            CHLogUtils.saveAPPLog("getScanRecord 为空");
            return false;
        }
    }



    public static String getDeviceUnique(ScanResult result) {
        String unique = "-1";
        try {
            if (result.getScanRecord() != null && result.getScanRecord().getManufacturerSpecificData() != null) {
                // Only the payload of the first manufacturer-data entry is read, and its first 12
                // hex characters are kept. A payload too short for that, or any other exception,
                // leaves the result as "-1".
                byte[] datas = result.getScanRecord().getManufacturerSpecificData().valueAt(0);
                if (datas != null && datas.length > 0) {
                    unique = MeshParserUtils.bytesToHex(datas, false).toUpperCase().substring(0, 12);
                } else {
                    unique = "-1";
                    CHLogUtils.saveAPPLog("datas 为空");
                }
            } else {
                unique = "-1";
                CHLogUtils.saveAPPLog("getScanRecord 为空");
            }
        } catch (Exception e) {

        }
        return unique;
    }

    public static String getProvisionedMeshNodeUnique(ProvisionedMeshNode node) {
        try {
            // Removes dashes, upper-cases, and keeps characters 4 to 15. Example:
            // "00001234-5678-9abc-def0-112233445566" becomes "123456789ABC". A null UUID or a
            // short one returns "".
            return node.getUuid().replaceAll("-", "").toUpperCase().substring(4, 16);
        } catch (Exception e) {
            return "";
        }
    }


    public static int compareNetworkKeys(final NetworkKey n1, final NetworkKey n2) {

        return compareNetworkKeyIndexes(n1, n2);
    }


    public static int compareScenes(final Scene n1, final Scene n2) {

        return compareSceneNumbers(n1, n2);
    }


    private static int compareNetworkKeyIndexes(final NetworkKey n1, final NetworkKey n2) {
        return Integer.compare(n1.getKeyIndex(), n2.getKeyIndex());
    }

    /**
     * Public entry point used by SwitchableComparator mode 0; it orders keys by key index.
     */
    public static int compareApplicationKeys(final ApplicationKey n1, final ApplicationKey n2) {

        return compareApplicationKeyIndexes(n1, n2);
    }

    private static int compareApplicationKeyIndexes(final ApplicationKey n1, final ApplicationKey n2) {
        return Integer.compare(n1.getKeyIndex(), n2.getKeyIndex());
    }

    private static int compareSceneNumbers(final Scene n1, final Scene n2) {
        return Integer.compare(n1.getNumber(), n2.getNumber());
    }

 

    /**
     * 写入位置状态
     */
    public static void markLocationNotRequired(Context context) {

        // Stores false under the location key, so isLocationRequired returns false from then on.
        // apply() updates memory at once and writes to disk later.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREFS_LOCATION_NOT_REQUIRED, false)
                .apply();

    }

    public static void markLocationPermissionRequested(Context context) {
        // Must be called when location permission is requested, or
        // isLocationPermissionDeniedForever can never return true.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREFS_PERMISSION_REQUESTED, true)
                .apply();
    }

    
    public static void markWriteStoragePermissionRequested(final Context context) {
        // Records the storage request that isWriteExternalStoragePermissionDeniedForever needs
        // before it can report a permanent denial.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREFS_WRITE_STORAGE_PERMISSION_REQUESTED, true)
                .apply();
    }


}
