/*
 * Builds unique Long IDs by packing milliseconds since twepoch, a per-device machine number and a
 * per-millisecond counter into one value. init fixes the machine number once, and the synchronized
 * nextId keeps lastTimestamp and sequence consistent across callers.
 */
package com.quavoto.smartlight.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.quavoto.smartlight.SmartLightApplication
import java.util.concurrent.atomic.AtomicLong

/**
 *
 * 雪花算法ID生成工具类
 *
 */
@SuppressLint("HardwareIds")
object SnowflakeIdWorker {

    //起始时间戳 (2021-01-01 00:00:00)
    private val twepoch = 1609459200000L

    //机器ID所占的位数
    private val machineIdBits = 10L

    //序列号所占的位数
    private val sequenceBits = 12L

    //机器ID最大值
    private val maxMachineId = (1L shl machineIdBits.toInt()) - 1

    //序列号最大值
    private val maxSequence = (1L shl sequenceBits.toInt()) - 1

    //机器 ID 向左移sequenceBits位
    private val machineIdShift = sequenceBits

    //时间戳向左移(machineIdBits + sequenceBits)位
    private val timestampShift = sequenceBits + machineIdBits

    //上次生成 ID 的时间戳
    private var lastTimestamp = -1L

    //当前毫秒内的序列号
    private val sequence = AtomicLong(0L)

    //机器ID 0-1023之间 取ANDROID_ID后两位十六进制
    private var machineId: Long = 1

    init {
        val androidId = Settings.Secure.getString(
            SmartLightApplication.instance?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Only the last two hex digits are used, so machineId lands in 0 to 255, e.g. an ID ending
        // in "3f" gives 63; a null or one-character ID keeps the default 1.
        if (!androidId.isNullOrEmpty() && androidId.length >= 2) {
            val substring = androidId.substring(androidId.length - 2)
            machineId = Integer.parseInt(substring, 16).toLong()
        }
        if (machineId < 0 || machineId > maxMachineId) {
            throw IllegalArgumentException("Machine ID 超出范围")
        }
    }

    @Synchronized
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()
        // A backward clock jump under 10 seconds is waited out by sleeping the gap plus 1 ms; a
        // larger jump throws.
        if (timestamp < lastTimestamp) {
            val timeDiff = lastTimestamp - timestamp
            if (timeDiff < 10000) {//时间差小于10秒时等待
                Thread.sleep(timeDiff + 1)
                timestamp = System.currentTimeMillis()
            } else {
                throw IllegalStateException("时钟回拨严重，无法生成 ID")
            }
        }

        if (timestamp == lastTimestamp) {
            //同一毫秒内,序列号自增
            val currentSequence = sequence.incrementAndGet()
            // The 4096th increment within one millisecond exceeds 4095, so the loop spins until
            // the clock advances and the counter restarts at 0.
            if (currentSequence > maxSequence) {
                //序列号用尽,等待下一个毫秒
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis()
                }
                sequence.set(0L)
            }
        } else {
            //下一个毫秒,序列号重置
            sequence.set(0L)
        }

        lastTimestamp = timestamp

        //组装ID（时间戳 + 机器ID + 序列号）
        return ((timestamp - twepoch) shl timestampShift.toInt()) or
                (machineId shl machineIdShift.toInt()) or
                // Example: 1000 ms after twepoch, machineId 63 and sequence 5 give (1000 shl 22)
                // or (63 shl 12) or 5 = 4194562053.
                sequence.get()
    }
}
