/*
 * Builds byte payloads for mesh devices; most start with a code byte followed by fixed-width
 * fields. Each method packs its arguments into a new ByteArray. Multi-byte numbers are mostly
 * split big-endian with shr 8 and a 0xff mask. Text fields are UTF-8 bytes that copyOf pads with
 * zeros or cuts to a fixed length. mergeBytes joins such pieces in argument order, and QueryResult
 * pairs a payload with a command mode value. The class keeps no state, so calls need no particular
 * order.
 */
package com.quavoto.lightblesdk.cmd

import android.util.Log
import com.quavoto.lightblesdk.Constant.Constants
import com.quavoto.lightblesdk.Constant.EnergyConservation
import com.quavoto.lightblesdk.Constant.EnergyConservationNew
import com.quavoto.lightblesdk.util.Arrays
import java.io.Serializable
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import java.util.Random

@Suppress("unused")
class MeshCommand {

    /**
     * Packs a dotted version string into 16 bits: the first part fills bits 0-7, the third bits
     * 8-11 and the second bits 12-15, each masked to that width. For "1.2.3" that is 1 | (3 shl 8)
     * | (2 shl 12) = 0x2301. At least three numeric parts are required; fewer throws an index
     * error and a non-number throws NumberFormatException.
     */
    private fun binVersionString2Int(version: String): Int {
        val parts = version.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
        return (parts[0].toInt()) and 0xff or ((parts[1].toInt() and 0xf) shl 12) or ((parts[2].toInt() and 0xf) shl 8)
    }

    @Suppress("SameParameterValue")
    private fun getFlag(relayOTA: Boolean, compressImage: Boolean): Byte {
        var value = 0
        if (relayOTA) {
            value = value or 1
        }
        if (compressImage) {
            value = value or 2
        }
        return value.toByte()
    }

    /**
     * Every branch starts with 0x80, the panel id's low byte and value. With isWifiConfig true,
     * data is appended as raw UTF-8 bytes. Otherwise a non-empty data string is parsed as hex,
     * then followed by id and, when wifiConfigType is 0 or more, that type as a final byte. An
     * empty data string gives only the three header bytes. Example: panelId 3, value 1, data
     * "0102", id 5 gives 80 03 01 01 02 05; with wifiConfigType 2 it gives 80 03 01 01 02 05 02.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    fun getLingHuoPanelScene(
        panelId: Int,
        value: Byte,
        data: String,
        id: Byte? = null,
        isWifiConfig: Boolean? = false,
        wifiConfigType: Int = -1
    ): ByteArray {
        return if (isWifiConfig == true) {
            val sceneIdBytes = data.toByteArray()
            val cmd = ByteArray(3 + sceneIdBytes.size)
            cmd[0] = 0x80.toByte()
            cmd[1] = panelId.toByte()
            cmd[2] = value
            System.arraycopy(sceneIdBytes, 0, cmd, 3, sceneIdBytes.size)
            cmd
        } else if (data.isEmpty()) {
            byteArrayOf(0x80.toByte(), panelId.toByte(), value)
        } else {
            if (wifiConfigType > -1) {
                val sceneIdBytes = MeshParserUtils.toByteArray(data)
                val cmd = ByteArray(5 + sceneIdBytes.size)
                cmd[0] = 0x80.toByte()
                cmd[1] = panelId.toByte()
                cmd[2] = value
                System.arraycopy(sceneIdBytes, 0, cmd, 3, sceneIdBytes.size)
                // A null id leaves this slot at zero, so the payload length does not change.
                id?.let { cmd[3 + sceneIdBytes.size] = it }
                cmd[4 + sceneIdBytes.size] = wifiConfigType.toByte()
                cmd
            } else {
                val sceneIdBytes = MeshParserUtils.toByteArray(data)
                val cmd = ByteArray(4 + sceneIdBytes.size)
                cmd[0] = 0x80.toByte()
                cmd[1] = panelId.toByte()
                cmd[2] = value
                System.arraycopy(sceneIdBytes, 0, cmd, 3, sceneIdBytes.size)
                id?.let { cmd[3 + sceneIdBytes.size] = it }
                cmd
            }
        }
    }

    /**
     * Other data follows the panel id as hex-parsed bytes, or as raw UTF-8 bytes when isWifiConfig
     * is true.
     */
    fun getPanelScene(panelId: Int, data: String, isWifiConfig: Boolean? = false): ByteArray {
        // "0000" is caught before either conversion, so both paths yield the panel id and two zero
        // bytes; the Wi-Fi path would otherwise send four ASCII bytes.
        if ("0000" == data) {
            return byteArrayOf(panelId.toByte(), 0x00, 0x00)
        }
        val sceneIdBytes = if (isWifiConfig != true) {
            MeshParserUtils.toByteArray(data)
        } else {
            data.toByteArray()
        }
        val cmd = ByteArray(1 + sceneIdBytes.size)
        cmd[0] = panelId.toByte()
        System.arraycopy(sceneIdBytes, 0, cmd, 1, sceneIdBytes.size)
        return cmd
    }


    /**
     * Sums the lengths first so one array of the exact size is allocated, then copies each piece
     * in argument order. That order is the field order of the payload, so swapping arguments
     * changes the layout. With no arguments the result is empty.
     */
    private fun mergeBytes(vararg byte: ByteArray): ByteArray {
        var totalLength = 0
        for (b in byte) {
            totalLength += b.size
        }
        val result = ByteArray(totalLength)
        var startIndex = 0
        for (b in byte) {
            b.copyInto(result, startIndex)
            startIndex += b.size
        }
        return result
    }


    /**
     * Data-class equality would compare the ByteArray by reference, so equals and hashCode are
     * overridden to use the array contents and the mode. Both fields are var, so changing cmd
     * after the object is put in a hash-based collection changes its hash and makes it unfindable
     * there.
     */
    data class QueryResult(
        var cmd: ByteArray,
        var commandMode: Int,
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as QueryResult
            if (!cmd.contentEquals(other.cmd)) return false
            return commandMode == other.commandMode
        }

        override fun hashCode(): Int {
            return cmd.contentHashCode() * 31 + commandMode
        }
    }

    /**
     * The OTA, set and query helpers below wrap the given array as it is. They differ only in the
     * command mode value: 0xCE, 0xD3, 0xCC, 0xDA or 0xDC.
     */
    fun otaStart(cmd: ByteArray): QueryResult {
        return QueryResult(cmd, 0xCE)
    }

    fun otaSingle(cmd: ByteArray): QueryResult {
        return QueryResult(cmd, 0xD3)
    }

    fun otaGroup(cmd: ByteArray): QueryResult {
        return QueryResult(cmd, 0xCC)
    }

    fun set(cmd: ByteArray): QueryResult {
        return QueryResult(cmd, 0xDA)
    }

    fun query(cmd: ByteArray): QueryResult {
        return QueryResult(cmd, 0xDC)
    }

    /**
     * Only the low 8 bits of cmd are kept, so 0x13C and 0x3C give the same query.
     */
    fun query(cmd: Int): QueryResult {
        return QueryResult(byteArrayOf(cmd.toByte()), 0xDC)
    }

    fun query(cmd: Byte): QueryResult {
        return QueryResult(byteArrayOf(cmd), 0xDC)
    }

    fun getSwitch(on: Boolean): ByteArray {
        return byteArrayOf(0x01, (if (on) 1 else 0).toByte())
    }

    /**
     * toByte keeps only the low 8 bits, so values above 255 wrap; getBrightness2 sends two bytes
     * instead.
     */
    fun getBrightness(value: Int): ByteArray {
        return byteArrayOf(0x11, value.toByte())
    }

    /**
     * Same code byte as getBrightness, but the value is split big-endian: 300 becomes 0x01, 0x2C.
     */
    fun getBrightness2(value: Int): ByteArray {
        return byteArrayOf(0x11, (value shr 8 and 0xff).toByte(), (value and 0xff).toByte())
    }

    fun getColorTemperature(value: Int): ByteArray {
        return byteArrayOf(0x03, value.toByte())
    }

    fun getControllerTwoTone(value1: Int, value2: Int): ByteArray {
        return byteArrayOf(0x22, value1.toByte(), value2.toByte())
    }

    fun getControllerTwoToneTwo(value1: Int, value2: Int, value3: Int, value4: Int): ByteArray {
        return byteArrayOf(0x23, value1.toByte(), value2.toByte(), value3.toByte(), value4.toByte())
    }

    /**
     * The text is parsed as hex and appended after code 0x02, so its length decides the payload
     * length; getColorFormula does the same with code 0x05.
     */
    fun getColorWheel(hsv: String?): ByteArray {
        val color = MeshParserUtils.toByteArray(hsv)
        val cmd = ByteArray(1 + color.size)
        cmd[0] = 0x02
        System.arraycopy(color, 0, cmd, 1, color.size)
        return cmd
    }

    fun getColorFormula(formula: String?): ByteArray {
        val color = MeshParserUtils.toByteArray(formula)
        val cmd = ByteArray(1 + color.size)
        cmd[0] = 0x05
        System.arraycopy(color, 0, cmd, 1, color.size)
        return cmd
    }

    fun getColorBrightness(value: Int): ByteArray {
        return byteArrayOf(0x04, value.toByte())
    }

    /**
     * Split into two big-endian bytes, like getBrightness2.
     */
    fun getColorTest(value: Int): ByteArray {
        return byteArrayOf(0x0b, (value shr 8 and 0xff).toByte(), (value and 0xff).toByte())
    }


    fun getColorMeta2(bytes: ByteArray): ByteArray {
        val cmd = ByteArray(1 + bytes.size)
        cmd[0] = 0x0d
        System.arraycopy(bytes, 0, cmd, 1, bytes.size)
        return cmd
    }

    /**
     * Front maps to 1 and anything else to 2.
     */
    fun getCamera(isFront: Boolean): ByteArray {
        return byteArrayOf(0x06, (if (isFront) 1 else 2).toByte())
    }

    /**
     * Off always sends 0 whatever isFlash is; on sends 1 when flashing and 2 otherwise.
     */
    fun getFlashingLight(isOn: Boolean, isFlash: Boolean): ByteArray {
        var value = 0
        if (isOn) {
            value = if (isFlash) {
                0x01
            } else {
                0x02
            }
        }
        return byteArrayOf(0x07, value.toByte())
    }


    /**
     * Shares code 0x1E with getControllerRGB. This form is 4 bytes; the RGB form is 7 bytes and
     * starts with a 16-bit big-endian temperature.
     */
    fun getControllerColorTemperature(color: Int, temperature: Int, brightness: Int): ByteArray {
        return byteArrayOf(0x1E, color.toByte(), temperature.toByte(), brightness.toByte())
    }

    fun getControllerRGB(
        temperature: Int,
        red: Int,
        green: Int,
        blue: Int,
        brightness: Int,
    ): ByteArray {
        return byteArrayOf(
            0x1E,
            (temperature shr 8 and 0xff).toByte(),
            (temperature and 0xff).toByte(),
            red.toByte(),
            green.toByte(),
            blue.toByte(),
            brightness.toByte()
        )
    }

    /**
     * The middle bytes 00 00 FE are fixed; only the type's low byte varies.
     */
    fun setControllerDeviceType(type: Int): ByteArray {
        return byteArrayOf(0x15, 0x00, 0x00, 0xfe.toByte(), type.toByte())
    }

    /**
     * A zero byte is always appended, making the payload 4 bytes.
     */
    fun getDaliColorTemperature(temperature: Int, brightness: Int): ByteArray {
        return byteArrayOf(0x1f, temperature.toByte(), brightness.toByte(), 0x00)
    }


    /**
     * The hex text is converted by the project's Arrays helper; the !! throws NullPointerException
     * if that helper returns null.
     */
    fun getScene(scene: String?): ByteArray {
        return Arrays.hexToBytes(scene)!!
    }

    fun getSceneBack(): ByteArray {
        return byteArrayOf(0x2c, 0x00)
    }

    fun getGoodsPositionProcess(red: Int, green: Int, blue: Int, brightness: Int): ByteArray {
        return byteArrayOf(0x62, red.toByte(), green.toByte(), blue.toByte(), brightness.toByte())
    }

    /**
     * The array is 6 bytes but only three are set; bytes 3 to 5 stay zero.
     */
    fun getColorTemperatureRange(min: Int, max: Int): ByteArray {
        val cmd = ByteArray(6)
        cmd[0] = 0x21
        cmd[1] = min.toByte()
        cmd[2] = max.toByte()
        return cmd
    }

    /**
     * Both monochrome selectors use code 0x20 and differ only in taking 2 or 3 values.
     */
    fun getSelectMonochrome(value1: Int, value2: Int): ByteArray {
        return byteArrayOf(0x20, value1.toByte(), value2.toByte())
    }

    fun getSelectThreeMonochrome(value1: Int, value2: Int, value3: Int): ByteArray {
        return byteArrayOf(0x20, value1.toByte(), value2.toByte(), value3.toByte())
    }

    /**
     * Brightness comes before the colour bytes here, while getGoodsPositionProcess puts it last.
     */
    fun getCurrentLight(red: Int, green: Int, blue: Int, brightness: Int): ByteArray {
        return byteArrayOf(
            0x5d,
            brightness.toByte(),
            red.toByte(),
            green.toByte(),
            blue.toByte()
        )
    }

    fun getManual(manual: Int): ByteArray {
        return byteArrayOf(0x5c, manual.toByte())
    }

    /**
     * Three single-byte fields follow code 0x12, the same code used by both getEnergyConservation
     * forms.
     */
    fun getEnergySetting(on: Int, range: Int, do1t: Int): ByteArray {
        return byteArrayOf(0x12, on.toByte(), range.toByte(), do1t.toByte())
    }

    /**
     * Power is split big-endian into two bytes.
     */
    fun getPower(power: Int): ByteArray {
        return byteArrayOf(0x64, (power shr 8 and 0xff).toByte(), (power and 0xff).toByte())
    }

    fun getSituation(mode: Int): ByteArray {
        return byteArrayOf(0x0f, mode.toByte())
    }

    /**
     * Both Huancai queries use mode 0xDC; the music variant adds 0x02 after the 0x3C code.
     */
    fun getHuancaiInfo(): QueryResult {
        return QueryResult(byteArrayOf(0x3C.toByte()), 0xDC)
    }

    fun getHuancaiMusicInfo(): QueryResult {
        return QueryResult(byteArrayOf(0x3C.toByte(), 0x02.toByte()), 0xDC)
    }

    /**
     * The white light and colour of the controller are read with the RGB controller query (0x1E),
     * answered as ControllerRGBResult.
     */
    fun getHuancaiWhiteColor(): QueryResult {
        return QueryResult(byteArrayOf(0x1E), 0xDC)
    }

    fun setHuancaiParameter(mode: Int, length: Int, time: Int): ByteArray {
        // Time is clamped to 0..1024 before the split, so 2000 is sent as 0x04, 0x00 and a
        // negative value as 0x00, 0x00; mode and length keep only their low byte.
        val time = time.coerceIn(0, 1024)
        return byteArrayOf(
            0x3C.toByte(),
            0xff.toByte(),
            mode.toByte(),
            length.toByte(),
            (time shr 8 and 0xff).toByte(),
            (time and 0xff).toByte()
        )
    }

    /**
     * Copies the given bytes after code 0x3C without checking their length or contents.
     */
    fun setHuancaiInfo(bytes: ByteArray): ByteArray {
        val cmd = ByteArray(1 + bytes.size)
        cmd[0] = 0x3C.toByte()
        System.arraycopy(bytes, 0, cmd, 1, bytes.size)
        return cmd
    }

    fun getMasterSlave(role: Int): ByteArray {
        return byteArrayOf(0x69, role.toByte())
    }

    fun getSingleFire(time1: Int, time2: Int, time3: Int): ByteArray {
        //单火开关
        return byteArrayOf(0x2b, time1.toByte(), time2.toByte(), time3.toByte())
    }

    fun getSceneGradientTime(scene: Int): ByteArray {
       return byteArrayOf(0x31.toByte(),
                (scene shr 8 and 0xFF).toByte(),
                (scene and 0xFF).toByte()) // bytes in big endian order
    }

    /**
     * Only the low byte of second is sent, so values above 255 wrap.
     */
    fun getPowerOffHold(second: Int): ByteArray {
        return byteArrayOf(0xfc.toByte(), second.toByte())
    }

    /**
     * Builds a fixed 357-byte block: a zero flag, two random id bytes and two random product id
     * bytes. Then come the URL in 64 bytes, the SSID in 32, the password in 32 and a 224-byte
     * field. copyOf cuts longer strings and pads shorter ones with zeros.
     */
    fun getOTAStart(
        url: String,
        urlSSID: String,
        urlPassword: String,
        token: String,
    ): ByteArray {
        val random = Random()
        val flag = 0.toByte()
        // nextInt(25) + 97 gives a value from 97 to 121, drawn anew on each call.
        val id =
            byteArrayOf((random.nextInt(25) + 97).toByte(), (random.nextInt(25) + 97).toByte())
        val productId = byteArrayOf(
            (random.nextInt(25) + 97).toByte(), (random.nextInt(25) + 97).toByte()
        )
        val domain = url.toByteArray().copyOf(64)
        val ssid = urlSSID.toByteArray().copyOf(32)
        val password = urlPassword.toByteArray().copyOf(32)
        // the token is not sent; this field is zero-filled
        val serviceIdBytes = "".toByteArray().copyOf(32 * 7)
        return mergeBytes(
            byteArrayOf(flag), id, productId, domain,
            ssid, password, serviceIdBytes
        )
    }

    /**
     * Both the product id and the packed version are written low byte first. Product 0x0102 with
     * "1.2.3" gives 02 01 01 23 02 00 F0. The flag byte is always 2, and the last two bytes are
     * fixed.
     */
    fun getOTAVersionCheck(productId: Int, version: String, compressImage: Boolean?): ByteArray {
        //[product id, product id, version, version, relay ota|compress image]
        return byteArrayOf(
            (productId and 0xff).toByte(),
            (productId shr 8 and 0xff).toByte(),
            (binVersionString2Int(version) and 0xff).toByte(),
            (binVersionString2Int(
                version
            ) shr 8 and 0xff).toByte(),
            getFlag(false, true),
            0,
            -16
        )
    }

    /**
     * Produces the same seven bytes as getOTAVersionCheck for the same product id and version.
     */
    fun getUpgrade(productId: Int, version: String): ByteArray {
       return byteArrayOf(
            (productId and 0xff).toByte(),
            (productId shr 8 and 0xff).toByte(),
            (binVersionString2Int(version) and 0xff).toByte(),
            (binVersionString2Int(version) shr 8 and 0xff).toByte(),
            getFlag(false, true),
            0,
            -16
        )
    }

    /**
     * PREVIEW gives 0x0C plus a 32-byte SSID and a 32-byte password, 65 bytes in all. GOODS adds
     * 00 00, making 67, and CUSTOMER adds 00 01. SWITCH_ON replaces the code with 1A 01, giving 66
     * bytes. Null or any other value returns an empty array.
     */
    fun getWifi(
        urlSSID: String,
        urlPassword: String,
        goodWifiOpenExsit: Constants?,
    ): ByteArray {
        val cmd = byteArrayOf(0x0c.toByte())
        val extend = byteArrayOf(0x00, 0x00)
        val bytesSsid = urlSSID.toByteArray()
        val bytesPassword = urlPassword.toByteArray()
        val ssidBytes = bytesSsid.copyOf(32)
        val passwordBytes = bytesPassword.copyOf(32)
        if (goodWifiOpenExsit == Constants.PREVIEW) {
            return mergeBytes(cmd, ssidBytes, passwordBytes)
        } else if (goodWifiOpenExsit == Constants.GOODS) {//货架板扩展参数
            return mergeBytes(cmd, ssidBytes, passwordBytes, extend)
        } else if (goodWifiOpenExsit == Constants.CUSTOMER){
            // extend is created on each call, so setting its second byte here does not affect
            // later calls.
            extend[1] = 0x01
            return mergeBytes(cmd, ssidBytes, passwordBytes, extend)
        }else if (goodWifiOpenExsit == Constants.SWITCH_ON){
            val cmd = byteArrayOf(0x1a.toByte(), 0x01)
            return mergeBytes(cmd, ssidBytes, passwordBytes)
        }
        return byteArrayOf()
    }

    /**
     * After code 0x32 come a 32-byte SSID, a 32-byte password, the server type byte and a 16-byte
     * app type. The two service SSID bytes follow, 84 bytes in all. Each number keeps only its low
     * byte, and the server type is logged at error level on every call.
     */
    fun getWifi(
        urlSSID: String,
        urlPassword: String,
        serverType: Int,
        appType: String,
        actualSeviceSsid: Int,
        actualSeviceSsidBinary: Int,
    ): ByteArray {
        Log.e("serverType",serverType.toString())
        val cmd = byteArrayOf(0x32)
        val serverType = byteArrayOf(serverType.toByte())
        val serviceSsid = byteArrayOf(actualSeviceSsid.toByte())
        val actualSeviceSsidBinary = byteArrayOf(actualSeviceSsidBinary.toByte())
        val ssid = urlSSID.toByteArray().copyOf(32)
        val password = urlPassword.toByteArray().copyOf(32)
        val appType = appType.toByteArray().copyOf(16)
        return mergeBytes(
            cmd,
            ssid,
            password,
            serverType,
            appType,
            serviceSsid,
            actualSeviceSsidBinary
        )
    }

    /**
     * 18 bytes: code 0x1D, the server type's low byte, and the app type padded or cut to 16 bytes.
     */
    fun getRelay(serverType: Int, appType:String): ByteArray {
        Log.e("serverType",serverType.toString())
        val cmd = byteArrayOf(0x1d.toByte())
        val serverType = byteArrayOf(serverType.toByte())
        val appType = appType.toByteArray().copyOf(16)
        return mergeBytes(cmd,serverType,appType)
    }

    /**
     * The product id is a single byte here, while the provisioning flag is two bytes, big-endian.
     */
    fun getRelayBindDevice(productId: Int, provisioningFlag: Int): ByteArray {
        return byteArrayOf(
            0x19, 1, 2, //1:bind,00:unbind
            productId.toByte(),
            (provisioningFlag shr 8 and 0xff).toByte(),
            (provisioningFlag and 0xff).toByte()
        )
    }

    /**
     * Unlike the bind form, the product id here is two bytes, big-endian.
     */
    fun getRelayUnBindDevice(productId: Int): ByteArray {
        return byteArrayOf(0x19, 0, (productId shr 8 and 0xff).toByte(), (productId and 0xff).toByte())
    }

    /**
     * 65 bytes: code 0x63, then the URL in 64 zero-padded bytes.
     */
    fun getRelayOTAStart(url: String): ByteArray{
        val flag = byteArrayOf(0x63.toByte())
        val domain = url.toByteArray().copyOf(64)
        return mergeBytes(flag,domain)
    }

    /**
     * Only SWITCH_ON sends the 4-byte form with the value; every other status sends 19 00.
     */
    fun getGoodsHeatSwitch(status: Constants, value: Int): ByteArray {
        return if (status == Constants.SWITCH_ON){
            byteArrayOf(0x19, 1, 2, value.toByte())
        } else {
            byteArrayOf(0x19, 0)
        }
    }

    /**
     * GENERAL sends the code byte alone; null gives an empty array.
     */
    fun getEnergyConservation(energyConservationNew: EnergyConservationNew?): ByteArray{
        return when(energyConservationNew){
            EnergyConservationNew.GENERAL-> byteArrayOf(0x12)
            EnergyConservationNew.PRIMARY-> byteArrayOf(0x12,0x01)
            EnergyConservationNew.SECOND-> byteArrayOf(0x12,0x02)
            else-> byteArrayOf()
        }
    }

    /**
     * Every non-empty result starts with 0x12. SWITCH is 2 bytes, and GENERAL is 5 bytes ending in
     * the move way. The commodity protection modes are 6 bytes ending in the frequency's low byte,
     * and the general modes are 8 bytes. The top two bits of the move way byte separate the four
     * modes: none, 0x40, 0x80 or 0xC0. Null gives an empty array.
     */
    fun getEnergyConservation(energyConservation: EnergyConservation?, runTime: Int, pauseTime: Int, smallRunTime: Int, novaMoveWay: Int, novaFreq: Int, novaAmplitude: Int, novaAmplitudeModel: Int, isSmallRunModel: Boolean): ByteArray{
        return when(energyConservation){
            EnergyConservation.GENERAL-> byteArrayOf(0x12,runTime.toByte(),pauseTime.toByte(),smallRunTime.toByte(),novaMoveWay.toByte())
            EnergyConservation.SWITCH-> byteArrayOf(0x12,0x00)
            EnergyConservation.PRIMARY_GENERAL_MODE->{
                // After the frequency's low byte comes a byte with frequency bit 8 in bit 7 and
                // the amplitude below it. novaFreq 300 (0x12C) with amplitude 5 gives 0x2C, then
                // 0x85. In small-run mode both bytes are zero.
                byteArrayOf(0x12,runTime.toByte(),pauseTime.toByte(),smallRunTime.toByte(),novaMoveWay.toByte(),if (isSmallRunModel) 0x00 else (novaFreq and 0xFF).toByte(),if (isSmallRunModel) 0x00 else (((novaFreq shr 1) and 0x80) or novaAmplitude).toByte(),novaAmplitudeModel.toByte())
            }
            EnergyConservation.PRIMARY_COMMODITY_PROTECTION->{ byteArrayOf(0x12,runTime.toByte(),pauseTime.toByte(),smallRunTime.toByte(),(novaMoveWay or 0x40).toByte(),(novaFreq and 0xFF).toByte()) }
            EnergyConservation.SECOND_GENERAL_MODE->{
                byteArrayOf(0x12,runTime.toByte(),pauseTime.toByte(),smallRunTime.toByte(),(novaMoveWay or 0x80).toByte(),if (isSmallRunModel) 0x00 else (novaFreq and 0xFF).toByte(),if (isSmallRunModel) 0x00 else (((novaFreq shr 1) and 0x80) or novaAmplitude).toByte(),novaAmplitudeModel.toByte())
            }
            EnergyConservation.SECOND_COMMODITY_PROTECTION->{ byteArrayOf(0x12,runTime.toByte(),pauseTime.toByte(),smallRunTime.toByte(),(novaMoveWay or 0xc0).toByte(),(novaFreq and 0xFF).toByte()) }
            else-> byteArrayOf()
        }
    }

    /**
     * Curtain commands share 24 00, then a sub-code: 01 with action 1, 2 or 3 for open, close and
     * stop; 02 with a direction; 03 with a percentage.
     */
    fun openCurtain(): ByteArray {
        return byteArrayOf(0x24, 0x00, 0x01, 0x01)
    }

    fun closeCurtain(): ByteArray {
        return byteArrayOf(0x24, 0x00, 0x01, 0x02)
    }

    fun stopCurtain(): ByteArray {
        return byteArrayOf(0x24, 0x00, 0x01, 0x03)
    }
    fun openCurtainPercent(percent: Int): ByteArray {
        return byteArrayOf(0x24, 0x00, 0x03, percent.toByte())
    }

    fun setCurtainDirection(direction: Boolean): ByteArray {
        // true sends 1 and false sends 2.
        return byteArrayOf(0x24,0x00,0x02,(if (direction) {1}else{2}).toByte())
    }

    fun setSmartSocketMark(i: Int): ByteArray {
        return byteArrayOf(0xf7.toByte(),i.toByte())
    }
    /**
     * When valid is false the time bytes stay zero; otherwise time is split big-endian.
     */
    fun getLockTimeSetting(valid:Boolean, time: Int): ByteArray {
        val cmd = ByteArray(4)
        cmd[0] = 0x59.toByte()
        cmd[1] = (if (valid) 1 else 0).toByte()
        if (valid) {
            cmd[2] = (time shr 8 and 255).toByte()
            cmd[3] = (time and 255).toByte()
        }
        return cmd
    }

    fun setAirConditionEnable(enable: Boolean): ByteArray {
         return byteArrayOf(0x25.toByte(), 0x01.toByte(), (if (enable) 1 else 0).toByte())
    }

    /**
     * Brand is clamped to 12 bits (0..4095) and sent as its high nibble, then its low byte: 300
     * gives 0x01, 0x2C.
     */
    fun setAirConditionBrand(brand: Int): ByteArray {
        val brand = brand.coerceIn(0, 4095)
        return byteArrayOf(
            0x25.toByte(),
            0xFF.toByte(),
            (brand shr 8 and 0x0F).toByte(),
            (brand and 0xFF).toByte()
        )
    }

    /**
     * Temperature is offset by 16 and clamped, so 16..30 maps to 0..14: 25 becomes 9 and 40
     * becomes 14. Mode (0..4) fills the low nibble and speed (0..3) the high nibble, so mode 2
     * with speed 3 gives 0x32.
     */
    fun setAirConditionParameters(temperature: Int, mode: Int, speed: Int): ByteArray {
        val temperature = (temperature - 16).coerceIn(0, 14)
        val mode = mode.coerceIn(0, 4)
        val speed = speed.coerceIn(0, 3)
        val modeAndSpeed = (speed shl 4) and 0xF0 or (mode and 0x0F)
        return byteArrayOf(0x25.toByte(), 0x02.toByte(), temperature.toByte(), modeAndSpeed.toByte())
    }
}
