/*
 * Keeps a per-mesh list of other devices as JSON in MMKV, one key per mesh id. Every change loads
 * the full list, edits it and writes the whole list back, with no cache in between. A null or
 * negative mesh id gives an empty list, no write, or false. Methods that take a default mesh id
 * read ModifyMeshManager.selectMesh at call time, so it must be set first.
 */
package com.quavoto.smartlight.home

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.base.api.model.AppManagementDevice

object SonosDeviceStore {
    private const val KEY_PREFIX = "sonos_devices_"
    private val gson = Gson()
    /**
     * The TypeToken keeps the element type for Gson; otherwise the generic type is erased and the
     * elements come back as plain maps.
     */
    private val listType = object : TypeToken<ArrayList<AppManagementDevice.OtherDevics>>() {}.type

    /**
     * For example, mesh 7 is stored under "sonos_devices_7".
     */
    private fun key(meshId: Int): String = KEY_PREFIX + meshId

    fun load(meshId: Int?): List<AppManagementDevice.OtherDevics> {
        if (meshId == null || meshId < 0) {
            return emptyList()
        }

        val raw = MMKVUtils.get(key(meshId), "")
        if (raw.isNullOrEmpty()) {
            return emptyList()
        }

        // Broken JSON, or stored JSON null, yields an empty list rather than an exception.
        return try {
            gson.fromJson<ArrayList<AppManagementDevice.OtherDevics>>(raw, listType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun loadCurrent(): List<AppManagementDevice.OtherDevics> {
        return load(ModifyMeshManager.selectMesh?.id)
    }

    fun save(meshId: Int?, devices: List<AppManagementDevice.OtherDevics>) {
        if (meshId == null || meshId < 0) {
            return
        }
        MMKVUtils.put(key(meshId), gson.toJson(devices))
    }

    /**
     * The default is evaluated on each call, so it follows the current selection.
     */
    fun find(uuid: String?, meshId: Int? = ModifyMeshManager.selectMesh?.id): AppManagementDevice.OtherDevics? {
        if (uuid.isNullOrEmpty()) {
            return null
        }
        return load(meshId).firstOrNull { it.uuid == uuid }
    }

    fun updateDevice(device: AppManagementDevice.OtherDevics, meshId: Int? = ModifyMeshManager.selectMesh?.id): Boolean {
        if (meshId == null || meshId < 0 || device.uuid.isNullOrEmpty()) {
            return false
        }

        val deviceList = load(meshId).toMutableList()
        // Only the first entry with this uuid is replaced; an unknown uuid returns false and
        // nothing is added.
        val index = deviceList.indexOfFirst { it.uuid == device.uuid }
        if (index < 0) {
            return false
        }

        deviceList[index] = device
        save(meshId, deviceList)
        return true
    }

    fun deleteDevice(uuid: String?, meshId: Int? = ModifyMeshManager.selectMesh?.id): Boolean {
        if (meshId == null || meshId < 0 || uuid.isNullOrEmpty()) {
            return false
        }

        val deviceList = load(meshId).toMutableList()
        // Removes every entry with the uuid, and writes back only when something was removed.
        val removed = deviceList.removeAll { it.uuid == uuid }
        if (removed) {
            save(meshId, deviceList)
        }
        return removed
    }

    fun clear(meshId: Int?) {
        if (meshId == null || meshId < 0) {
            return
        }
        // After this, load returns an empty list for this mesh.
        MMKVUtils.remove(key(meshId))
    }
}
