package com.quavoto.smartlight.utils

// This file shows part 7 of 12 of the MeshAppUtils class; the other parts hold its other members.
// This part maps a device UUID string to its ZmjDeviceType.
// Used here, declared in other parts:
// public enum ZmjDeviceType
class MeshAppUtils {

    /**
     * Picks the device type from the first four characters of the UUID. Some prefixes also read a
     * two-digit sub-code further in. An empty string, or any prefix not listed, falls through to
     * ZMJ_DEVICE_NO.
     */
    fun getType(deviceUUid: String): ZmjDeviceType {
        // Upper-casing matters for the sub-code branches rather than the prefix tests, which
        // already ignore case. Each `when` compares the sub-code exactly against upper-case
        // literals such as "6A" or "C1", so a lower-case "6a" only matches after this step.
        val uuid = deviceUUid.uppercase()
        // Every prefix here is four characters and no two are equal, so the order of the branches
        // never changes which one matches.
        if (uuid.startsWith("DDDD", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA
        } else if (uuid.startsWith("DD00", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META1_NO_CAMERA
        } else if (uuid.startsWith("DDD0", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA
        } else if (uuid.startsWith("DDA7", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA
        }else if (uuid.startsWith("DDA8", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA
        } else if (uuid.startsWith("DDD1", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA
        } else if (uuid.startsWith("DD04", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA
        } else if (uuid.startsWith("DD13", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA
        } else if (uuid.startsWith("DD1B", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_NO_CAMERA
        } else if (uuid.startsWith("DD1C", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA
        } else if (uuid.startsWith("DD1D", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_NO_CAMERA
        }else if (uuid.startsWith("DD1E", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA
        }else if (uuid.startsWith("DD05", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA_C10
        } else if (uuid.startsWith("DDD3", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA
        } else if (uuid.startsWith("DDD2", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA
        } else if (uuid.startsWith("DDD4", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_METAG2_NO_CAMERA
        } else if (uuid.startsWith("DDD7", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA
        } else if (uuid.startsWith("DDD8", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA
        } else if (uuid.startsWith("DD0A", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA
        } else if (uuid.startsWith("DD1F", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA
        } else if (uuid.startsWith("DD12", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT
        } else if (uuid.startsWith("DD0B", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA
        } else if (uuid.startsWith("DD0C", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA
        } else if (uuid.startsWith("DD0F", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA
        } else if (uuid.startsWith("DD0D", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA
        } else if (uuid.startsWith("DD0E", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUKA_NO_CAMERA
        } else if (uuid.startsWith("DDDA", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA
        } else if (uuid.startsWith("DDDE", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA
        } else if (uuid.startsWith("DDDF", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA
        } else if (uuid.startsWith("DDA0", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA
        } else if (uuid.startsWith("DDA1", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA
        } else if (uuid.startsWith("DDA2", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_1_CAMERA
        } else if (uuid.startsWith("DDA3", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA
        } else if (uuid.startsWith("DD21", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_NO_CAMERA
        } else if (uuid.startsWith("DD18", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_META2_NO_CAMERA
        } else if (uuid.startsWith("DD19", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW
        } else if (uuid.startsWith("DD23", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW
        } else if (uuid.startsWith("DD1A", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA
        } else if (uuid.startsWith("DDA4", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA
        } else if (uuid.startsWith("DDA9", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA
        } else if (uuid.startsWith("DDA5", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA
        } else if (uuid.startsWith("DDA6", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA
        } else if (uuid.startsWith("DD20", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_MUSES_NO_CAMERA
        } else if (uuid.startsWith("DD22", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA
        } else if (uuid.startsWith("DD11", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT
        } else if (uuid.startsWith("DD15", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW
        } else if (uuid.startsWith("DD01", true)) {
            return ZmjDeviceType.QIE_XIANG
        } else if (uuid.startsWith("DD02", true)) {
            return ZmjDeviceType.RGB_CONTROLL
        } else if (uuid.startsWith("DD42", true)) {
            return ZmjDeviceType.RGB_CONTROLL_NFC
        } else if (uuid.startsWith("DD10", true)) {
            return ZmjDeviceType.BULUCE
        } else if (uuid.startsWith("DD03", true)) {
            return ZmjDeviceType.DAIL
        } else if (uuid.startsWith("DD06", true)) {
            return ZmjDeviceType.MONOCHROME
        } else if (uuid.startsWith("DD07", true)) {
            return ZmjDeviceType.TWO_TONE
        } else if (uuid.startsWith("DD17", true)) {
            // The sub-code is read after the dashes are removed: characters 18 and 19 of the 32
            // hex digits, since the end index is exclusive. In the usual 8-4-4-4-12 layout, these
            // are the last two digits of the fourth group. For example, a fourth group of "ab61"
            // gives "61", which is a single-colour unit. If fewer than 20 characters remain,
            // substring throws StringIndexOutOfBoundsException instead of returning ZMJ_DEVICE_NO.
            val flag = uuid.replace("-", "").substring(18, 20)
            // An unlisted sub-code returns the same ZMJ_DEVICE_NO as an unknown prefix, so callers
            // cannot tell a known family with a new code from an unknown device.
            return when(flag){
                "01","04","61","62","63","67","68"->ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE

                "00","03","6A","64","65","66","69"->ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE//双色
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        } else if (uuid.startsWith("DDAA", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA
        } else if (uuid.startsWith("DDAB", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA
        } else if (uuid.startsWith("DD14", true)) {
            // This reads the same two-digit sub-code as the DD17 branch and has the same length
            // precondition. The two lists below share no code, so each code maps to one type.
            val flag = uuid.replace("-", "").substring(18, 20)
            return when(flag){
                "60","61","62","63","64","65","66","67","68","69","C1","C3","05","00","0D","01","03","10","0B","02"->ZmjDeviceType.C15_18WWCW
                "C0","C2","06","07","08","09","0A","0C","0E","0F"->ZmjDeviceType.C15_20WW
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD24", true)) {//嘉景单双色
            // This reads the same sub-code as above, split into double and single types. A code in
            // neither list returns ZMJ_DEVICE_NO.
            val flag = uuid.replace("-", "").substring(18, 20)
            return when(flag){
                "05", "06", "07", "08", "12", "13","14", "15", "16", "17", "18", "19", "1A"->ZmjDeviceType.JIA_JING_DOUBLE
                "01", "02", "03", "04", "09", "0A", "0B", "0C", "0D", "0E", "0F", "10", "11"->ZmjDeviceType.JIA_JING_SINGLE

                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD16", true)) {
            // This reads the same sub-code. Only "08" selects the two-channel type.
            val flag = uuid.replace("-", "").substring(18, 20)
            return when(flag){
                "08"->ZmjDeviceType.LXX1TW2CHANNEL
                "05", "06", "07", "09"->ZmjDeviceType.LXX1TW1CHANNEL
                "01", "02", "03", "04"->ZmjDeviceType.LXX1CHANNEL
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD31", true)) {
            return ZmjDeviceType.SCENE_PANEL_1
        }else if (uuid.startsWith("DD32", true)) {
            return ZmjDeviceType.SCENE_PANEL_2
        }else if (uuid.startsWith("DD33", true)) {
            return ZmjDeviceType.SCENE_PANEL_3
        }else if (uuid.startsWith("DD3A", true)) {//灵活
            return ZmjDeviceType.SCENE_PANEL
        }else if (uuid.startsWith("DD3C", true)) {
            // This reads the same sub-code. The two knob types and the flexible panel are told
            // apart only by this code, not by the prefix.
            val flag = uuid.replace("-", "").substring(18, 20)
            return when(flag){
                "60"->ZmjDeviceType.XUAN_NIU_PANEL
                "01","02","03","04","06","08"->ZmjDeviceType.LINGHUO_PANEL
                "61" ->ZmjDeviceType.XUAN_NIU_BASE_PANEL
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD3B", true)) {
            return ZmjDeviceType.REMOTE_CONTROL
        }else if (uuid.startsWith("DD34", true)) {
            return ZmjDeviceType.SINGLE_FIRE_1
        }else if (uuid.startsWith("DD35", true)) {
            return ZmjDeviceType.SINGLE_FIRE_2
        }else if (uuid.startsWith("DD36", true)) {
            return ZmjDeviceType.SINGLE_FIRE_3
        }else if (uuid.startsWith("DD72", true)) {
            return ZmjDeviceType.MATTRESS_WIRED
        }else if (uuid.startsWith("DD71", true)) {
            return ZmjDeviceType.PASSENGER_FLOW_WIRED
        } else if (uuid.startsWith("DDF0", true)) {
            return ZmjDeviceType.RELAY
        } else if (uuid.startsWith("DDF1", true)) {
            return ZmjDeviceType.GATEWAY
        } else if (uuid.startsWith("DDxx", true)) {
            return ZmjDeviceType.HOT_MAP_WIRELESS
        } else if (uuid.startsWith("DD73", true)) {
            return ZmjDeviceType.HOT_MAP_WIRED
        } else if (uuid.startsWith("DD59", true)) {
            return ZmjDeviceType.RK_ALL_IN_ONE
        }else if (uuid.startsWith("DD60", true)) {
            return ZmjDeviceType.EMBED_ALL_IN_ONE
        }else if (uuid.startsWith("DD61", true)) {
            return ZmjDeviceType.RK_ALL_IN_ONE_SECOND
        }else if (uuid.startsWith("DD62", true)) {
            return ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND
        }else if (uuid.startsWith("DD63", true)) {
            // This reads the same sub-code. Each of the three codes selects a different device
            // under one prefix.
            val flag = uuid.replace("-", "").substring(18, 20)
            return when(flag){
                "00"  -> ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS
                "01" -> ZmjDeviceType.RK_RECOGNISE_PLUS
                "02" -> ZmjDeviceType.RK_PASSENGER_HOT_PLUS
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD64", true)) {
            // Here `when` is a statement rather than an expression, but both of its branches
            // return, so the method never falls out of this branch.
            val flag = uuid.replace("-", "").substring(18, 20)
            when(flag){
                "00"  -> return ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS
                else -> return ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DDB1", true)) {
            return ZmjDeviceType.LINE_LAMP_WIRELESS
        } else if (uuid.startsWith("DD38", true)) {
            return ZmjDeviceType.TOP_RADAR_SENSOR
        } else if (uuid.startsWith("DD39", true)) {
            return ZmjDeviceType.SIDE_RADAR_SENSOR
        } else if (uuid.startsWith("DDB0", true)) {
            return ZmjDeviceType.DESK_LAMP_WIRELESS
        } else if (uuid.startsWith("DD43", true)) {
            return ZmjDeviceType.SMART_CURTAIN
        } else if (uuid.startsWith("DD44", true)) {
            return ZmjDeviceType.AIR_CONDITION
        } else if (uuid.startsWith("DD3D", true)) {
            return ZmjDeviceType.SMART_SOCKET
        } else if (uuid.startsWith("DD25", true)) {
            return ZmjDeviceType.YUN_SHU_XIDING
        } else if (uuid.startsWith("DD26", true)) {
            return ZmjDeviceType.CI_XI
        } else if (uuid.startsWith("DD45", true)) {//换彩灯控器
            return ZmjDeviceType.HUAN_CAI_CONTROLLER
        } else {
            // Any UUID that reaches this point did not start with a listed prefix. Because no
            // substring is taken on this path, a string of any length is handled without throwing.
            return ZmjDeviceType.ZMJ_DEVICE_NO
        }
    }
}
