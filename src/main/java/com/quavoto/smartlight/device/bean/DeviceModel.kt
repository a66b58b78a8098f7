/*
 * Row entry for a multi-type device screen list: type selects which row layout and binding apply,
 * and model carries that row's data untyped. The adapter reads itemType, which returns type, so
 * each constant below stands for one kind of row.
 */
package com.quavoto.smartlight.device.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Both fields are var, so changing type after the row is shown changes its view type, and the
 * consumer must cast model according to type. As a data class, equality and hashCode include
 * model, so two rows are equal only if their payloads are equal too.
 */
data class DeviceModel(

    var type: Int, var model: Any

) : MultiItemEntity {

    /**
     * Codes run from 0 through 51 with no gaps or repeats; since itemType alone tells rows apart,
     * a new kind of row needs a value not used below.
     */
    companion object {
        const val TYPE_DEVICE_DETAIL = 0;
        const val TYPE_DEVICE_SPACE = 1; // 设备空间分布图
        const val TYPE_DEVICE_LIGHT_OPEN = 2; // 设备开关灯
        const val TYPE_DEVICE_LIGHT_SETTING = 3; // 设备调光
        const val TYPE_DEVICE_COLOR = 4; // 设备色温与色彩
        const val TYPE_DEVICE_ENERGY = 5; // 设备能量
        const val TYPE_DEVICE_SOFT = 6; // 设备固件版本
        const val TYPE_DEVICE_RENAME = 7; // 重命名
        const val TYPE_DEVICE_GROUP = 8; // 组信息
        const val TYPE_DEVICE_RESET = 9; // 重置
        const val TYPE_DEVICE_POSITION = 10; // 人位感信息
        const val TYPE_DEVICE_POWER = 11; // 开关灯能量设置值
        const val TYPE_LIGHT_LIMIT = 12; // 灯具限制设置
        const val TYPE_COLOR_TEMPERATURE_RANGE = 13; // 色温范围
        const val TYPE_DEVICE_PANEL_SETTING = 14; // 开关面板设置
        const val TYPE_DEVICE_WIFI_CONFIG = 15; // WIFI模块配网
        const val TYPE_DEVICE_SCENE_SETTING = 16; // 人体传感器上报模板设置
        const val TYPE_DEVICE_PASSENGER_FLOW_STATISTIC = 17; // 人流数据统计
        const val TYPE_DEVICE_IMAGE_VIEW = 18; // 安全气候仪图片设置
        const val TYPE_DEVICE_NETWORK = 19; // 设备上传mesh网络状态
        const val TYPE_DEVICE_LIST = 20; // 设备列表
        const val TYPE_DEVICE_ALIGNMENT_PLAN = 21;
        const val TYPE_DEVICE_POWER_OFF_HOLD = 22;
        const val TYPE_DEVICE_SHOP_SETTING = 23; // 商店配置信息
        const val TYPE_DEVICE_LIST_NEW = 24; // 设备列表新样式
        const val TYPE_DEVICE_SAVE_IMAGE = 25; // 出厂镜像
        const val TYPE_DEVICE_DEBUG_SWITCH = 26; // 调试开关
        const val TYPE_DEVICE_GOLDEN_LIGHT_SLEEP = 27;
        const val TYPE_DEVICE_RADAR_SETTING = 28; // 雷达信息
        const val TYPE_DEVICE_INDICATOR_LIGHT = 29; // 指示灯
        const val TYPE_DEVICE_CONSTANT_ILLUMINATION = 30; // 恒照配置
        const val TYPE_DEVICE_GESTURE = 31; // 手势配置
        const val TYPE_DEVICE_GATEWAY_CONTROL = 32; // 网关目标
        const val TYPE_DEVICE_JIANBIAN_TIME = 33; // 渐变时间
        const val TYPE_DEVICE_REMOTE_CONTROL = 34; // 遥控器配置
        const val TYPE_DEVICE_SENSING_SETTING = 35;
        const val TYPE_DEVICE_SMART_SCENE = 36; // 智慧场景
        const val TYPE_DEVICE_RADAR_VALUE = 37; // 雷达值
        const val TYPE_DEVICE_RADAR_CHART = 38; // 雷达图
        const val TYPE_DETECT_MODE = 39; // 人体/雷达检测模式
        const val TYPE_CURTAIN_DIRECTION_MODE = 40; // 窗帘正反转
        const val TYPE_DEVICE_TYPE = 41; //  设备型号分类
        const val TYPE_PANEL_CONTROL_MODE = 42; //  控制模式
        const val TYPE_PANEL_ONFF_MODE = 43; //  面板点灯模式
        const val TYPE_DEVICE_INSTALL_HEIGHT = 44;
        const val TYPE_DEVICE_HUANCAI_PARAMETER = 45; //  唤彩参数
        const val TYPE_DEVICE_LIGHT_DETECTION = 46; //  灯具检查状况
        const val TYPE_DEVICE_AIR_CONDITION_MATCH = 47; //  空调/电器配对
        const val TYPE_DEVICE_FLASH_LIGHT = 48; //  手电筒
        const val TYPE_DEVICE_LINK = 49;
        const val TYPE_DEVICE_MARK_AREA = 50; //  标记区域
        const val TYPE_DEVICE_AUTO_ADJUST_LIGHT = 51; //  开关面板自动调试灯具特定单元号
    }

    /**
     * Delegates to type without caching, so it always reflects the current value.
     */
    override val itemType: Int
        get() = type

}
