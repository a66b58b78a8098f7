/*
 * Keeps one shared MQTT client connected for the set of callers that currently hold it, and routes
 * incoming messages to the rest of the app. Callers register with connect and unregister with
 * release; a connect sets the target device keys under the lock before startConnect creates a
 * fresh client. The connect success callback subscribes only if owners remain and the target has
 * not changed; otherwise it disconnects or reconnects to the newer target. Lost connections and
 * failed attempts schedule reconnectIfOwned on the main thread, which drops the retry if the
 * owners are gone or the target has changed. Incoming payloads become either a Sonos playback
 * event or an RKBean, which is posted on EventBus and forwarded to open BaseActivity pages.
 */
package com.quavoto.smartlight.mqtt

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.constant.RKEventType
import com.quavoto.smartlight.db.UserImpl
import java.util.Collections
import kotlin.random.Random
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.eclipse.paho.mqttv5.client.MqttActionListener
import org.eclipse.paho.mqttv5.client.MqttAsyncClient
import org.eclipse.paho.mqttv5.client.MqttCallback
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence
import org.eclipse.paho.mqttv5.common.MqttException
import org.eclipse.paho.mqttv5.common.MqttMessage
import org.eclipse.paho.mqttv5.common.packet.MqttProperties
import org.greenrobot.eventbus.EventBus

/**
 * MQTT 登录状态的单一真相持有者。
 *
 * 状态机（连接时序：`connect -> startConnect -> onSuccess -> subscribeTopics`）：
 *
 * - `connect()`：写入目标设备、置 `isConnecting`、建立连接。
 * - 连接成功回调：根据 `owners` 是否为空决定是否订阅；空则 `disconnectInternal()`，否则
 *   `subscribeTopics` 订阅目标设备对应的所有 Topic。
 * - `release(owner)`：从 `owners` 中移除；为空则 `disconnectInternal()`。
 * - 异常 / 断线：仍有 owner 时回到主线程重连 [reconnectIfOwned]。
 *
 * 订阅目标由 `currentProductKey`/`currentDeviceKey`/`currentMeshId`/`currentUuid` 唯一决定，
 * 订阅动作只发生在连接成功回调中。
 */
object MqttManager {
    private const val TAG = "MqttManager"

    /** MQTT 客户端实例 */
    @Volatile
    private var mqttClient: MqttAsyncClient? = null

    /** 对外获取当前 MQTT 客户端实例 */
    fun getClient(): MqttAsyncClient? = mqttClient
    /** 标记是否正在建立连接 */
    @Volatile
    private var isConnecting = false
    /** 当前连接目标的产品 Key */
    @Volatile
    private var currentProductKey: String? = null
    /** 当前连接目标的设备 Key */
    @Volatile
    private var currentDeviceKey: String? = null
    /** 当前连接目标的 Mesh ID */
    @Volatile
    private var currentMeshId: String? = null
    /** 当前连接目标的 UUID */
    @Volatile
    private var currentUuid: String? = null
    /** 标记本次断开是否为主动断开，避免触发重连 */
    @Volatile
    private var manualDisconnect = false

    /**
     * 当前仍"占用" MQTT 的调用方集合（由 `connect` 注册、`release` 移除），
     * 仅当集合为空时才真正断开。
     */
    private val lock = Any()
    /**
     * Holds keys built by ownerKey, so a caller that calls connect several times is stored once
     * and a single release removes it.
     */
    private val owners = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Delayed page updates and all reconnect attempts are posted here, so they run on the main
     * thread rather than on the MQTT callback thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    /** 当前 MQTT 是否处于可用连接状态 */
    val isConnected: Boolean
        get() = mqttClient?.isConnected == true

    /** 释放 client（保留 currentXxx 以便重连 / 同目标复用判断）。 */
    private fun closeClientQuietly() {
        // Set while the client is torn down so that the disconnected callback raised by this close
        // does not schedule a reconnect; the finally block clears it even if teardown throws.
        manualDisconnect = true
        try {
            val client = mqttClient
            // Cleared before disconnecting so that isConnected reports false and reconnectIfOwned
            // sees no client while the old one is being closed.
            mqttClient = null
            if (client != null) {
                try {
                    // Per the Paho signature: no quiesce wait, at most 1000 ms for the disconnect,
                    // and a DISCONNECT packet is sent to the broker.
                    client.disconnectForcibly(0, 1000, true)
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "disconnect 异常 $e")
                }
                try {
                    // Kept in its own try so a failed disconnect still lets the client release its
                    // resources.
                    client.close()
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "close 异常 $e")
                }
            }
        } finally {
            manualDisconnect = false
        }
    }

    /** 断开连接并清理设备目标状态 */
    private fun disconnectInternal() {
        // Cleared first so that a later connect to the same target is not skipped as already in
        // progress.
        isConnecting = false
        closeClientQuietly()
        // Clearing the target makes isSameTarget fail for old targets, so pending reconnects and
        // in-flight success callbacks for them stop.
        currentProductKey = null
        currentDeviceKey = null
        currentMeshId = null
        currentUuid = null
        CHLogUtils.saveAPPLog(TAG, "已释放 MQTT 连接")
    }

    /**
     * 处理 MQTT 业务事件分发：
     * - 设备版本 → 延迟通知各页面更新版本
     * - 雷达状态 → 数据有效时通知各页面
     */
    private fun dispatchBusinessEvent(bo: RKBean) {
        when (bo.EventType) {
            // Progress messages still reach EventBus subscribers in messageArrived; only the page
            // callbacks are skipped.
            RKEventType.PROGRESS.type -> { /* 进度事件暂无业务处理 */ }
            RKEventType.VERSION.type -> {
                // Version updates reach the pages 500 ms later on the main thread.
                mainHandler.postDelayed({
                    forEachBaseActivity { activity ->
                        activity.updateRKDeviceVersion(bo.Data.version)
                    }
                }, 500)
            }
            RKEventType.RADAR_ILLUMINANCE.type -> {
                // A value of -1 in either field means no reading, so the event is dropped instead
                // of being pushed to the pages.
                if (bo.Data.lumValue != -1 && bo.Data.radarStatus != -1) {
                    mainHandler.post {
                        forEachBaseActivity { activity ->
                            activity.changeRKRadarPersonStatus(bo)
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理 Sonos playback MQTT：解析 [AppManagementDevice.AppSonosPlaybackStatus]，
     * 通过 [EventAppBean.SonosPlaybackDidChange] 推送给订阅页面。
     */
    private fun dispatchSonosPlayback(topic: String, payload: String) {
        try {
            // payload 可能是 {"params": {...}} 或 {"data": {...}} 或直接是状态对象
            val obj = JsonParser().parse(payload).asJsonObject
            // The params wrapper is checked before data, and the whole object is used when neither
            // holds a nested object.
            val json = when {
                obj.has("params") && obj.get("params").isJsonObject -> obj.getAsJsonObject("params")
                obj.has("data") && obj.get("data").isJsonObject -> obj.getAsJsonObject("data")
                else -> obj
            }
            // A null result from Gson ends the method quietly with no event.
            val status = gson.fromJson(json, AppManagementDevice.AppSonosPlaybackStatus::class.java) ?: return
            // 从 topic "/sys/sonos/{meshId}/{uuid}/thing/event/playback" 提取 uuid
            val uuid = topic.split("/").getOrNull(4) ?: ""
            CHLogUtils.saveAPPLog(TAG, "解析 sonos playback uuid=$uuid $status")
            EventBus.getDefault().post(
                EventAppBean.SonosPlaybackDidChange(uuid, status)
            )
        } catch (e: Exception) {
            // Malformed JSON or a payload that is not an object ends up here, so a bad message
            // never escapes into the MQTT callback.
            CHLogUtils.saveAPPLog(TAG, "解析 sonos playback 失败 $e")
        }
    }

    private fun forEachBaseActivity(action: (BaseActivity) -> Unit) {
        try {
            // A missing application instance or activity manager means nobody is notified.
            val activities = SmartLightApplication.instance?.activityManager?.getAllActivities() ?: return
            for (activity in activities) {
                // Finishing activities are skipped so that callbacks do not touch pages that are
                // being torn down.
                if (activity is BaseActivity && !activity.isFinishing) {
                    action(activity)
                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "forEachBaseActivity $e")
        }
    }

    /** 判断当前 MQTT 连接目标是否与传入目标一致 */
    private fun isSameTarget(
        productKey: String,
        deviceKey: String,
        meshId: String,
        uuid: String
    ): Boolean {
        // Null fields count as empty strings, so a target stored after disconnectInternal compares
        // as all-empty.
        return (currentProductKey ?: "") == productKey &&
            (currentDeviceKey ?: "") == deviceKey &&
            (currentMeshId ?: "") == meshId &&
            (currentUuid ?: "") == uuid
    }

    /**
     * 建立单例 MQTT Client 并订阅目标设备的主题。
     * 同一目标已连接或正在连接时直接复用，避免无意义的重复 connect。
     *
     * @param owner 调用方实例，作为"占用"标识，对应 [release]
     */
    fun connect(
        owner: Any,
        productKey: String = "",
        deviceKey: String = "",
        meshId: String = "",
        uuid: String = ""
    ) {
        // A call must supply at least one complete pair. For example, productKey "p" with an empty
        // deviceKey but meshId "m" and uuid "u" passes on the Sonos pair alone.
        val hasAppProduct = productKey.isNotEmpty() && deviceKey.isNotEmpty()
        val hasRKSonos = meshId.isNotEmpty() && uuid.isNotEmpty()
        if (!hasAppProduct && !hasRKSonos) {
            CHLogUtils.saveAPPLog(TAG, "connect 忽略：productKey/deviceKey 与 meshId/uuid 都为空")
            return
        }
        val key = ownerKey(owner)
        synchronized(lock) {
            // The owner is added before the reuse checks, so a caller joining an existing
            // connection is still counted for release.
            owners.add(key)
            CHLogUtils.saveAPPLog(
                TAG,
                "connect owner=$key holders=${owners.size} pk=$productKey dk=$deviceKey meshId=$meshId uuid=$uuid"
            )
            if (isSameTarget(productKey, deviceKey, meshId, uuid) && isConnected) {
                CHLogUtils.saveAPPLog(TAG, "已连接同一目标，复用连接")
                return
            }
            if (isSameTarget(productKey, deviceKey, meshId, uuid) && isConnecting) {
                CHLogUtils.saveAPPLog(TAG, "正在连接同一目标，跳过重复 connect")
                return
            }
            // The target and isConnecting are set under the lock, so a concurrent connect for the
            // same target returns at the isConnecting check instead of starting a second client.
            currentProductKey = productKey
            currentDeviceKey = deviceKey
            currentMeshId = meshId
            currentUuid = uuid
            isConnecting = true
        }
        // Called outside the lock because startConnect closes the old client and builds a new one,
        // and its callbacks take the same lock.
        startConnect(productKey, deviceKey, meshId, uuid)
    }

    /**
     * 强制断开（绕过引用计数），清空所有占用方；
     * 一般情况下请使用 [release]。
     */
    fun forceDisconnect() {
        // Clears every owner, so the success callback of any pending attempt disconnects instead
        // of subscribing.
        synchronized(lock) { owners.clear() }
        disconnectInternal()
    }

    /**
     * 释放一次连接占用。仅当最后一个占用方也消失时，才真正断开 MQTT 连接。
     */
    fun release(owner: Any) {
        val key = ownerKey(owner)
        val shouldDisconnect: Boolean
        synchronized(lock) {
            // removed is false when this owner was never registered or was already released. The
            // disconnect still happens whenever the set ends up empty.
            val removed = owners.remove(key)
            shouldDisconnect = owners.isEmpty()
            CHLogUtils.saveAPPLog(
                TAG,
                "release owner=$key removed=$removed holders=${owners.size}"
            )
        }
        // Runs outside the lock; disconnectInternal also clears the target, so later reconnect
        // attempts give up.
        if (shouldDisconnect) disconnectInternal()
    }

    /**
     * Uses the class name and identity hash rather than equals or hashCode, so distinct instances
     * of one class count as separate owners.
     */
    private fun ownerKey(owner: Any): String = owner.javaClass.name + "@" + System.identityHashCode(owner)

    /** 根据当前环境计算 MQTT 服务地址 */
    private fun resolveMqttUrl(): String =
        if (MMKVUtils.get(ConstantModel.MQTT_URL, "").isNotEmpty()) {
            MMKVUtils.get(ConstantModel.MQTT_URL, "")
        } else if (MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://light.vendor.example/") == "https://test.vendor.example/") {
            "tcp://iottest.vendor.example:1883"
        } else {
            if ("App" == DeviceType.ONE.type || "App" == DeviceType.NINE.type) {
                "tcp://iothub.vendor.example:1883"
            } else {
                "tcp://aiot.vendor.example:1883"
            }
        }

    /** 使用指定设备目标建立 MQTT 连接，并在连接成功后订阅设备 Topic */
    private fun startConnect(productKey: String, deviceKey: String, meshId: String, uuid: String) {
        // Any previous client is closed first, so at most one client exists and its disconnect
        // does not start a reconnect.
        closeClientQuietly()
        try {
            val mqttUrl = resolveMqttUrl()
            val userId = UserImpl.getCurrentUser()?.email
            // The timestamp and random number give every attempt a new client id, even for the
            // same user.
            val clientId = "android" + "#" + userId + System.currentTimeMillis() + Random.nextInt(Int.MAX_VALUE)
            CHLogUtils.saveAPPLog(TAG, "clientId $clientId url=$mqttUrl")
            val client = MqttAsyncClient(mqttUrl, clientId, MemoryPersistence())
            // Stored before connecting, so closeClientQuietly and subscribeMQTT act on this client
            // while the attempt is still pending.
            mqttClient = client
            client.setCallback(object : MqttCallback {
                override fun disconnected(disconnectResponse: MqttDisconnectResponse?) {
                    CHLogUtils.saveAPPLog(TAG, "MQTT连接丢失 $disconnectResponse")
                    if (!manualDisconnect) {
                        // The target is read when the connection is lost, so reconnectIfOwned can
                        // later check that it has not changed in the meantime.
                        val pk = currentProductKey ?: ""
                        val dk = currentDeviceKey ?: ""
                        val mesh = currentMeshId ?: ""
                        val u = currentUuid ?: ""
                        val valid = (pk.isNotEmpty() && dk.isNotEmpty()) || (mesh.isNotEmpty() && u.isNotEmpty())
                        if (valid && owners.isNotEmpty()) {
                            mainHandler.post {
                                reconnectIfOwned(pk, dk, mesh, u)
                            }
                        }
                    }
                }

                override fun mqttErrorOccurred(exception: MqttException?) {
                    CHLogUtils.saveAPPLog(TAG, "mqttErrorOccurred $exception")
                }

                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    CHLogUtils.saveAPPLog(TAG, "收到消息 $message 主题 $topic")
                    // Uses the message text as the payload; a null message gives the text "null",
                    // which the parse below rejects.
                    val payload = message.toString()
                    // Sonos playback topic：/sys/sonos/{meshId}/{uuid}/thing/event/playback
                    if (topic != null && topic.contains("/thing/event/playback")) {
                        dispatchSonosPlayback(topic, payload)
                    } else {
                        try {
                            val data = gson.fromJson(payload, RKBean::class.java)
                            CHLogUtils.saveAPPLog(TAG, "解析 ${data.Data} $data")
                            // Every parsed RKBean goes to EventBus subscribers before the
                            // page-specific dispatch, including event types that
                            // dispatchBusinessEvent ignores.
                            EventBus.getDefault().post(data)
                            dispatchBusinessEvent(data)
                        } catch (e: Exception) {
                            CHLogUtils.saveAPPLog(TAG, "异常 $e")
                        }
                    }
                }

                override fun deliveryComplete(token: IMqttToken?) {
                    CHLogUtils.saveAPPLog(TAG, "MQTT 完成")
                }

                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    CHLogUtils.saveAPPLog(TAG, "connectComplete reconnect=$reconnect")
                }

                override fun authPacketArrived(reasonCode: Int, properties: MqttProperties?) {
                    CHLogUtils.saveAPPLog(TAG, "authPacketArrived $reasonCode")
                }
            })
            val connOptions = MqttConnectionOptions().apply {
                userName = "YOUR_MQTT_USERNAME"
                password = "YOUR_MQTT_PASSWORD".toByteArray()
                // Timeouts are in seconds: 60 for the connection attempt and 30 for keep-alive
                // pings.
                isCleanStart = false
                connectionTimeout = 60
                keepAliveInterval = 30
                isAutomaticReconnect = true
            }
            client.connect(connOptions, null, object : MqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    CHLogUtils.saveAPPLog(TAG, "MQTT 连接成功")
                    // Cleared before the owner check so a following connect or reconnect is not
                    // blocked.
                    isConnecting = false
                    // 是否订阅以发起连接时传入的目标为准，快进快出时 current 可能已被其他目标抢走
                    synchronized(lock) {
                        // All owners left while connecting, so the new connection is closed and
                        // the target cleared at once.
                        if (owners.isEmpty()) {
                            disconnectInternal()
                            return
                        }
                    }
                    val pk = currentProductKey ?: ""
                    val dk = currentDeviceKey ?: ""
                    val mesh = currentMeshId ?: ""
                    val u = currentUuid ?: ""
                    // The arguments captured when this attempt started are compared with the
                    // current target. A match subscribes; a different complete pair restarts the
                    // connection for the newer target; an all-empty target subscribes nothing.
                    if (pk == productKey && dk == deviceKey && mesh == meshId && u == uuid) {
                        subscribeTopics(productKey, deviceKey, meshId, uuid)
                    } else if ((pk.isNotEmpty() && dk.isNotEmpty()) || (mesh.isNotEmpty() && u.isNotEmpty())) {
                        // 当前为另一台 appKey / sonos 目标，按最新目标重连
                        isConnecting = true
                        // isConnecting is set again before restarting, so reconnectIfOwned and
                        // connect do not start yet another client.
                        startConnect(pk, dk, mesh, u)
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    CHLogUtils.saveAPPLog(TAG, "MQTT 连接失败 $exception")
                    isConnecting = false
                    // A failure caused by closing the client on purpose, or one with no owners
                    // left, is not retried.
                    if (!manualDisconnect && owners.isNotEmpty()) {
                        mainHandler.postDelayed({
                            // Retries after 2000 ms with the original target; reconnectIfOwned
                            // drops the retry if that target has since been replaced.
                            reconnectIfOwned(productKey, deviceKey, meshId, uuid)
                        }, 2000)
                    }
                }
            })
        } catch (e: Exception) {
            // Covers exceptions thrown while building the client or starting the connect; there is
            // no retry from this path.
            isConnecting = false
            CHLogUtils.saveAPPLog(TAG, "connect 异常 $e")
        }
    }

    /** 仅当仍有占用方、且目标未被新目标覆盖时才重连 */
    private fun reconnectIfOwned(
        productKey: String,
        deviceKey: String,
        meshId: String,
        uuid: String
    ) {
        val should: Boolean
        synchronized(lock) {
            // Owners may have released the connection while this task waited on the main thread.
            if (owners.isEmpty()) return
            if (!isSameTarget(productKey, deviceKey, meshId, uuid)) return
            val client = mqttClient
            // Reconnects only if there is no live client and no other attempt is running.
            // isConnecting is set under the same lock so two queued retries cannot both start.
            should = (client == null || !client.isConnected) && !isConnecting
            if (should) isConnecting = true
        }
        if (should) startConnect(productKey, deviceKey, meshId, uuid)
    }

    /**
     * 订阅 Topic。仅由连接成功回调 [startConnect] 在持有目标校验通过后调用，避免脱离引用计数订阅。
     */
    private fun subscribeTopics(productKey: String, deviceKey: String, meshId: String, uuid: String) {
        // appKey MQTT 主题
        if (productKey.isNotEmpty() && deviceKey.isNotEmpty()) {
            // These four topics are built from productKey and deviceKey, in this order, and
            // subscribed without waiting for one another.
            subscribeMQTT("/sys/$productKey/$deviceKey/thing/model/up")
            subscribeMQTT("/ota/device/inform/$productKey/$deviceKey")
            subscribeMQTT("/ota/device/progress/$productKey/$deviceKey")
            subscribeMQTT("/$productKey/$deviceKey/user/up")
        }
        // Sonos playback MQTT 主题：/sys/sonos/{meshId}/{uuid}/thing/event/playback
        if (meshId.isNotEmpty() && uuid.isNotEmpty()) {
            // The uuid segment here is the one dispatchSonosPlayback reads back at index 4.
            subscribeMQTT("/sys/sonos/$meshId/$uuid/thing/event/playback")
        }
    }

    /** 订阅指定 MQTT 主题 */
    private fun subscribeMQTT(topic: String, qos: Int = 1) {
        try {
            CHLogUtils.saveAPPLog(TAG, "qos $qos")
            // If the client was cleared by a release in the meantime, the safe call skips the
            // subscription without an error.
            mqttClient?.subscribe(topic, qos, null, object : MqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    CHLogUtils.saveAPPLog(TAG, "订阅 $topic")
                }
                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    CHLogUtils.saveAPPLog(TAG, "订阅失败 $topic")
                }
            })
        } catch (e: MqttException) {
            // Only synchronous MqttException is caught here; asynchronous failures arrive in
            // onFailure above.
            e.printStackTrace()
        }
    }
}
