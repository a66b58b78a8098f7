/*
 * Joins a given Wi-Fi network by SSID and password and reports the result through
 * IConnectListener. On Android 10 and above it files a NetworkRequest with a WPA2 specifier and
 * answers later, from networkCallback, which binds the process to the network on success. On older
 * versions it builds a WifiConfiguration from the latest scan result for that SSID, adds and
 * enables it, and answers before returning. release unbinds the process and unregisters the
 * callback. Each instance keeps one listener and one callback, so a new connect replaces the
 * listener that later callbacks will use.
 */
package com.quavoto.smartlight.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quavoto.loglibrary.CHLogUtils;

import java.util.List;

public class WifiConnectUtil {

    private String TAG = "WifiConnectUtil";
    private NetworkRequest request;
    private ConnectivityManager connectivityManager;


    /**
     * Replaced on every connect call; networkCallback reads this field, so results go to the most
     * recent listener.
     */
    private IConnectListener listener;
    private WifiManager wifiManager;

    public WifiConnectUtil(Context context) {
        connectivityManager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager =  (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void connect(String ssid, String pw,IConnectListener listener) {
        this.listener = listener;
        // On Q and above the result arrives asynchronously through networkCallback, never from
        // this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(ssid)
                    .setWpa2Passphrase(pw)
                    .build();
            request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .setNetworkSpecifier(wifiNetworkSpecifier)
                    .build();
            // If the request stays registered, onAvailable can fire again when the network comes
            // back, so callers should call release when they are done.
            connectivityManager.requestNetwork(request, networkCallback);
        }else{

            // old connect
            ScanResult scanResult = null;
            // Uses whatever the last scan found; no new scan is started here, so a network missing
            // from that scan fails at once.
            List<ScanResult> scanResults = wifiManager.getScanResults();
            for (ScanResult result : scanResults) {
                // Exact, case-sensitive SSID match; the first matching entry wins.
                if (result.SSID.equals(ssid)) {
                    scanResult = result;
                    break;
                }
            }
            if (scanResult == null) {
                listener.onConnectFail();
                return;
            }
            //热点加密类型
            String capabilities = scanResult.capabilities.toLowerCase();
            WifiConfiguration configuration = new WifiConfiguration();
            //热点SSID
            configuration.SSID = "\"" + scanResult.SSID + "\"";
            //根据不同的加密方式配置不同的属性
            if (capabilities.contains("wpa")) {
                // WPA/WPA2加密
                configuration.preSharedKey = "\"" + pw + "\"";
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            } else if (capabilities.contains("wep")) {
                // WEP加密
                if ((pw.length() == 10 || pw.length() == 26 || pw.length() == 58) && pw.matches("[0-9A-Fa-f]*")) {
                    configuration.wepKeys[0] = pw;
                } else {
                    configuration.wepKeys[0] = "\"" + pw + "\"";
                }
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                configuration.wepTxKeyIndex = 0;
            } else {
                // 未加密
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            //添加配置信息，获得网络ID
            int netId = wifiManager.addNetwork(configuration);
            //判断是否成功启用网络
            boolean flag = wifiManager.enableNetwork(netId, true);
            CHLogUtils.saveAPPLog(TAG, "wifi connected:" + flag + "， netId:" + netId);
            // The second argument to enableNetwork disables other configured networks, so true
            // here means the request was accepted, not that the link is up.
            if(flag){
                listener.onConnected();
            }else{
                listener.onConnectFail();
            }
        }
    }

    /**
     * Safe to call more than once or when no request was made: failures, such as unregistering a
     * callback that is not registered, are caught and logged.
     */
    public void release() {
        try {
            connectivityManager.bindProcessToNetwork(null);
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            CHLogUtils.saveAPPLog(TAG,"release fail :"+e.getMessage());
        }

    }
    /**
     * Created once per instance and reused by every request, so release always unregisters the one
     * object that was registered.
     */
    @SuppressLint("newApi")
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            CHLogUtils.saveAPPLog(TAG, "onAvailable 连接成功");
            // Binding makes this process's sockets use the Wi-Fi network, which is needed when
            // that network has no internet and the system would otherwise route over another
            // network.
            connectivityManager.bindProcessToNetwork(network);
            listener.onConnected();
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            CHLogUtils.saveAPPLog(TAG, "onCapabilitiesChanged :" + networkCapabilities.getCapabilities());
        }

        // Calls release before notifying so the callback is unregistered and the process unbound
        // before the listener reacts.
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            CHLogUtils.saveAPPLog(TAG, "onUnavailable 连接失败");
            release();
            listener.onConnectFail();
        }



    };

    /**
     * Exactly one of these is called per connect attempt on the old path; on the newer path
     * onConnected can repeat while the request stays registered.
     */
    public interface IConnectListener{
        public void onConnected();
        public void onConnectFail();
    }
}
