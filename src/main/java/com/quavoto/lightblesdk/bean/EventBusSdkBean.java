/*
 * Defines plain value holders that carry results and status read from Bluetooth mesh lighting and
 * appliance devices, and parses several raw byte payloads into such holders. Most holders are
 * built once through a constructor and then read through public fields; many add isQuery or
 * isSuccess/result flags so one type can report a query, a setting reply or an unsolicited report.
 * AirConditionStatusData, HuancaiStripData and HuancaiMusicData decode fixed byte layouts with
 * MeshParserUtils and log each decoded result through CHLogUtils. HuancaiDataParser chooses
 * between the strip and music decoders by payload length and effect nibble, and both decoders
 * share the nibble helpers in HuancaiProtocol.
 */
package com.quavoto.lightblesdk.bean;

import com.quavoto.lightblesdk.util.Arrays;
import com.quavoto.loglibrary.CHLogUtils;

import java.io.Serializable;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;

/**
 * Outer container for the nested holder types; it declares no fields of its own and serves only as
 * a namespace.
 */
public class EventBusSdkBean implements Serializable {
    /**
     * Carries a mesh node after binding. Serializing this holder depends on whether
     * ProvisionedMeshNode is itself serializable.
     */
    public static class BindNodeSuccess implements Serializable {
        public ProvisionedMeshNode provisionedMeshNode;

        public BindNodeSuccess(ProvisionedMeshNode provisionedMeshNode) {
            this.provisionedMeshNode = provisionedMeshNode;
        }
    }

    /**
     * Reports only whether a node was added to or removed from a group, with no node or group
     * identifier attached.
     */
    public static class OperateNodeToGroupResult implements Serializable {
        public boolean isSuccess;

        public OperateNodeToGroupResult(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    /**
     * Pairs the reported on/off state with whether the request succeeded, so open is only
     * meaningful when isSuccess is true.
     */
    public static class SwitchStatus implements Serializable {
        public boolean open;
        public boolean isSuccess;

        public SwitchStatus(boolean open, boolean isSuccess) {
            this.open = open;
            this.isSuccess = isSuccess;
        }

        @Override
        public String toString() {
            return "SwitchStatus{" +
                    "open=" + open +
                    ", isSuccess=" + isSuccess +
                    '}';
        }
    }

    /**
     * Same shape as SwitchStatus but a separate type, so code that matches on the class can tell
     * the two replies apart.
     */
    public static class PowerOffHoldStatus implements Serializable {
        public boolean open;
        public boolean isSuccess;

        public PowerOffHoldStatus(boolean open, boolean isSuccess) {
            this.open = open;
            this.isSuccess = isSuccess;
        }

        @Override
        public String toString() {
            return "PowerOffHoldStatus{" +
                    "open=" + open +
                    ", isSuccess=" + isSuccess +
                    '}';
        }
    }

    /**
     * Wraps a single device type number; the values it may take are set by the sender, not checked
     * here.
     */
    public static class RKDeviceType implements Serializable {
        public int number;

        public RKDeviceType(int number) {
            this.number = number;
        }

        @Override
        public String toString() {
            return "RKDeviceType{" +
                    "number=" + number +
                    '}';
        }
    }

    public static class ColorWheel implements Serializable {
        public int H;
        public int S;
        public int B;

        public ColorWheel(int h, int s, int b) {
            H = h;
            S = s;
            B = b;
        }

        @Override
        public String toString() {
            return "ColorWheel{" +
                    "H=" + H +
                    ", S=" + S +
                    ", B=" + B +
                    '}';
        }
    }

    public static class ColorTemperature implements Serializable {
        public int temperature;

        public ColorTemperature(int temperature) {
            this.temperature = temperature;
        }

        @Override
        public String toString() {
            return "ColorTemperature{" +
                    "temperature=" + temperature +
                    '}';
        }
    }

    /**
     * Brightness reply with a success flag; the value is stored as given, with no range check.
     */
    public static class Brightness implements Serializable {
        public int bright;
        public boolean isSuccess;

        public Brightness(int bright, boolean isSuccess) {
            this.bright = bright;
            this.isSuccess = isSuccess;
        }

        @Override
        public String toString() {
            return "Brightness{" +
                    "bright=" + bright +
                    ", isSuccess=" + isSuccess +
                    '}';
        }
    }

    /**
     * Power reading together with its upper bound and flags; isQuery separates a reply to a set or
     * query request from a reported change.
     */
    public static class PowerValue implements Serializable {
        public int power;
        public int maxPower;
        public boolean isSuccess;
        public boolean isQuery; // true是设置的或查询，false是监听

        /**
         * Argument order is power, maxPower, isSuccess, isQuery; swapping the two ints or the two
         * booleans compiles without error, so keep call sites in this order.
         */
        public PowerValue(int power, int maxPower, boolean isSuccess, boolean isQuery) {
            this.power = power;
            this.maxPower = maxPower;
            this.isSuccess = isSuccess;
            this.isQuery = isQuery;
        }

        @Override
        public String toString() {
            return "PowerValue{" +
                    "power=" + power +
                    ", maxPower=" + maxPower +
                    ", isSuccess=" + isSuccess +
                    ", isQuery=" + isQuery +
                    '}';
        }
    }

    /**
     * Carries no master/slave value itself, only whether the result came from a query and whether
     * it succeeded.
     */
    public static class MasterSlaveValue implements Serializable {
        public boolean isQuery; // true是查询，false是监听
        public boolean isSuccess;

        public MasterSlaveValue(boolean isQuery, boolean isSuccess) {
            this.isQuery = isQuery;
            this.isSuccess = isSuccess;
        }

        @Override
        public String toString() {
            return "MasterSlaveValue{" +
                    "isQuery=" + isQuery +
                    ", isSuccess=" + isSuccess +
                    '}';
        }
    }

    /**
     * Two constructors: the one-argument form leaves isSuccess at its default false, so a caller
     * that needs a success reply must use the two-argument form.
     */
    public static class ColorBrightness implements Serializable {
        public int bright;
        public boolean isSuccess;

        public ColorBrightness(int bright) {
            this.bright = bright;
        }

        public ColorBrightness(int bright, boolean isSuccess) {
            this.bright = bright;
            this.isSuccess = isSuccess;
        }

        @Override
        public String toString() {
            return "ColorBrightness{" +
                    "bright=" + bright +
                    ", isSuccess=" + isSuccess +
                    '}';
        }
    }

    /**
     * The controlStatus codes listed beside the field are the only meanings written here; other
     * values pass through unchanged.
     */
    public static class CameraColorStatus implements Serializable {
        public int controlStatus; // 2是站立，1是红蓝色，3是顶时针
        public boolean isSuccess;

        public CameraColorStatus(int controlStatus, boolean isSuccess) {
            this.controlStatus = controlStatus;
            this.isSuccess = isSuccess;
        }

        @Override
        public String toString() {
            // The text label printed here is CameraColorSwitch, not the class name, so search logs
            // for that label.
            return "CameraColorSwitch{" +
                    "controlStatus=" + controlStatus +
                    ", isSuccess=" + isSuccess +
                    '}';
        }
    }

    /**
     * Holds the light and method codes with a boolean result; neither int is range-checked against
     * the ranges noted beside them.
     */
    public static class LightMethod implements Serializable {
        public int light;// 0.6vw ～ 50vw
        public int method; // 0 是窄30°放大，1是宽120°缩小
        public boolean result;

        public LightMethod(int light, int method, boolean result) {
            this.light = light;
            this.method = method;
            this.result = result;
        }

        @Override
        public String toString() {
            return "LightMethod{" +
                    "light=" + light +
                    ", method=" + method +
                    ", result=" + result +
                    '}';
        }
    }

    public static class RelaySendUrlResult implements Serializable {
        public boolean result;

        public RelaySendUrlResult(boolean result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "RelaySendUrlResult{" +
                    "result=" + result +
                    '}';
        }
    }

    /**
     * Marks the start of an update for the node at unicastAddress; it holds no progress, which
     * OTAStatus carries.
     */
    public static class OTAStart implements Serializable {
        public int unicastAddress;

        public OTAStart(int unicastAddress) {
            this.unicastAddress = unicastAddress;
        }
    }

    public static class OTAProgressStart implements Serializable {
        public int unicastAddress;

        public OTAProgressStart(int unicastAddress) {
            this.unicastAddress = unicastAddress;
        }
    }

    /**
     * Progress and status report for a firmware update of one node. isProgress tells whether
     * progress or status is the field to read.
     */
    public static class OTAStatus implements Serializable {
        public int progress;
        public boolean isProgress;
        //-1:接收错误，2其他设备连接, 3其他设备正在升级, 4其他设备更新超时, 5wifi密码错误, 6指令回复失败，7其他更新过程中失败，8准备连接wifi，9准备连接网络超时，10wifi不是2.4g或者找不到wifi
        public int status;
        public int unicastAddress;
        public int realStatus;

        /**
         * The first argument is isProgress, ahead of progress, while the fields are declared the
         * other way round; keep call sites in constructor order.
         */
        public OTAStatus(boolean isProgress, int progress, int status, int unicastAddress, int realStatus) {
            this.progress = progress;
            this.isProgress = isProgress;
            this.status = status;
            this.unicastAddress = unicastAddress;
            this.realStatus = realStatus;
        }

        /**
         * The STATUS_ codes run from -1 to 11 and are plain public static ints, not final, so any
         * code can reassign them; compare status against these names rather than literal numbers.
         */
        public static int STATUS_FAIL = -1;
        public static int STATUS_PREPARE = 0;
        public static int STATUS_SEARCH_OTHER = 1;
        public static int STATUS_OTHER_CONNECT_FAIL = 2;
        public static int STATUS_OTHER_UPDATING = 3;
        public static int STATUS_OTHER_UPDATE_OUT_TIME = 4;
        public static int STATUS_WIFI_PWD_ERROR = 5;
        public static int STATUS_LIGHT_NETWORK_ERROR = 6;
        public static int STATUS_TIME_OUT = 7;
        public static int STATUS_WIFI_CONNECT_NETWORK = 8;
        public static int STATUS_INIT_WIFI = 9;
        public static int STATUS_5G_WIFI_OR_NOT_FOUND = 10;
        public static int STATUS_WIFI_CAN_NOT_CONNECT = 11;

        /**
         * The text omits unicastAddress and realStatus, so a logged OTAStatus does not show which
         * node it belongs to or its realStatus value.
         */
        @Override
        public String toString() {
            return "OTAStatus{" +
                    "progress=" + progress +
                    ", isProgress=" + isProgress +
                    ", status=" + status +
                    '}';
        }
    }

    public static class OTAComplete implements Serializable {
        public int unicastAddress;

        public OTAComplete(int unicastAddress) {
            this.unicastAddress = unicastAddress;
        }
    }

    /**
     * Stores the caller's firmwareId array reference directly, so later writes to that array show
     * through this object.
     */
    public static class FirmwareUpdateInfoStatus implements Serializable {
        public int unicastAddress;
        public byte[] firmwareId;

        public FirmwareUpdateInfoStatus(int unicastAddress, byte[] firmwareId) {
            this.unicastAddress = unicastAddress;
            this.firmwareId = firmwareId;
        }
    }

    /**
     * Reports that the node at unicastAddress was reset; it carries no success flag, so being
     * built at all implies success.
     */
    public static class ResetNodeSuccess implements Serializable {
        public int unicastAddress;

        public ResetNodeSuccess(int unicastAddress) {
            this.unicastAddress = unicastAddress;
        }
    }


    /**
     * Snapshot of several device settings in one reply; nesting EnergySaveInfo, which is also
     * Serializable, keeps the whole object serializable.
     */
    public static class AllSettingConfig implements Serializable {
        public String version;
        public boolean lightSwitch;
        public int powerOffHoldStatus; // 0是普通断电，1是记忆断电
        public boolean autoMode;
        public EnergySaveInfo energySaveInfo;
        public int unicastAddress;
        public int controllerDeviceType; // 遥控器的按键数/密码数

        /**
         * Seven positional arguments with two adjacent booleans and several ints; a swapped pair
         * compiles silently, so match the declared order.
         */
        public AllSettingConfig(String version, boolean lightSwitch, int powerOffHoldStatus, boolean autoMode, EnergySaveInfo energySaveInfo, int unicastAddress, int controllerDeviceType) {
            this.version = version;
            this.lightSwitch = lightSwitch;
            this.powerOffHoldStatus = powerOffHoldStatus;
            this.autoMode = autoMode;
            this.energySaveInfo = energySaveInfo;
            this.unicastAddress = unicastAddress;
            this.controllerDeviceType = controllerDeviceType;
        }

        /**
         * The text leaves out unicastAddress, so logs of this object do not say which node sent
         * it.
         */
        @Override
        public String toString() {
            return "AllSettingConfig{" +
                    "version='" + version + '\'' +
                    ", lightSwitch=" + lightSwitch +
                    ", powerOffHoldStatus=" + powerOffHoldStatus +
                    ", autoMode=" + autoMode +
                    ", energySaveInfo=" + energySaveInfo +
                    ",controllerDeviceType=" + controllerDeviceType +
                    '}';
        }

        /**
         * Nested under AllSettingConfig; it is built separately and passed into that constructor.
         */
        public static class EnergySaveInfo implements Serializable {
            public boolean isSaveOpen;
            public int saveTime; // 分钟
            public int saveLight;// 1% - 100%

            public EnergySaveInfo(boolean isSaveOpen, int saveTime, int saveLight) {
                this.isSaveOpen = isSaveOpen;
                this.saveTime = saveTime;
                this.saveLight = saveLight;
            }

            @Override
            public String toString() {
                return "EnergySaveInfo{" +
                        "isSaveOpen=" + isSaveOpen +
                        ", saveTime=" + saveTime +
                        ", saveLight=" + saveLight +
                        '}';
            }
        }
    }

    /**
     * Unlike most holders here this one does not implement Serializable, so it cannot be put where
     * a Serializable is required.
     */
    public static class ManualTriggerResult {
        public boolean result;
        public int type; // 0是橙色，1绿色，2蓝色

        public ManualTriggerResult(boolean result, int type) {
            this.result = result;
            this.type = type;
        }
    }

    /**
     * Echoes the result of a colour auto test; interval and checkOnce are raw codes, and their
     * meanings are given beside the fields.
     */
    public static class ColorAutoTest implements Serializable {
        public boolean result;
        public int interval; // 变色间隔（100 – 10000ms）若为255则代表设备默认间隔
        public int checkOnce;//1：已测试（默认） 2：未测试

        public ColorAutoTest(boolean result, int interval, int checkOnce) {
            this.result = result;
            this.interval = interval;
            this.checkOnce = checkOnce;
        }
    }

    /**
     * Energy saving reply; fields hold raw device codes, and 255 in several of them marks the
     * device default per the field notes rather than a real level.
     */
    public static class EnergySavingSetting {
        public boolean result;
        public int status;  // 节能状态：0：关闭，1：开启，255：设备默认
        public int time;  // 节能延时：2：2分钟，5，15，25，30（min），255：设备默认
        public int light;  // 节能亮度：10，20，30，40，50（250，51，76，102，127，153，178，204，229，255）  查询255是默认值
        // luat：其中有一个自动调光，0-100是开关
        public int gradientTime;  // 渐变时间：100,500,1000,2000,5000(ms),  查询255是默认值
        public int h; // 渐变色度色盘：h、s 代表色盘位置， h（0-255），s（0-255），亮度只能是查询255时，设置时按照原来的亮度，查询时返回正常的亮度
        public int s;
        public int temperature; // 渐变色温：0-100,  查询255是默认值
        public int type;  // 0：色温渐变，1：色度渐变
        public boolean isQuery; // true是设置的或查询，false是监听

        public EnergySavingSetting(boolean result, int status, int time, int light, int gradientTime, int h, int s, int temperature, int type, boolean isQuery) {
            this.result = result;
            this.status = status;
            this.time = time;
            this.light = light;
            this.gradientTime = gradientTime;
            this.h = h;
            this.s = s;
            this.temperature = temperature;
            this.type = type;
            this.isQuery = isQuery;
        }

        /**
         * Builds a result-only instance; every other field stays 0 and isQuery stays false, so it
         * reads like a listen report with all-zero codes.
         */
        public EnergySavingSetting(boolean result) {
            this.result = result;
        }
    }

    /**
     * Carries the situation code with a result flag; only 0 has a meaning stated beside the field.
     */
    public static class SenceSetting {
        public boolean result;
        public int situation;//0韩国，其他普通场景

        public SenceSetting(boolean result, int situation) {
            this.result = result;
            this.situation = situation;
        }
    }

    /**
     * Pairs a status code with a message; the holder sets neither, so both come straight from the
     * caller.
     */
    public static class ExceptionData {
        public int status;
        public String message;

        public ExceptionData(int status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    /**
     * Result flag plus two ints; message is an int, not text, so treat it as a code.
     */
    public static class GoodsHeatSwitch {
        public boolean result;
        public int status;
        public int message;

        public GoodsHeatSwitch(boolean result, int status, int message) {
            this.result = result;
            this.status = status;
            this.message = message;
        }
    }

    /**
     * Holds a URL and its on/off status code alongside two ints from the same reply.
     */
    public static class WIFIUrl {
        public boolean result;
        public int status; // 00是关，01是开，02无
        public String url;
        public int x; // 地址的四段每段的值
        public int y;

        public WIFIUrl(boolean result, int status, String url, int x, int y) {
            this.result = result;
            this.status = status;
            this.url = url;
            this.x = x;
            this.y = y;
        }
    }

    public static class WIFIResult {
        public boolean result;

        public WIFIResult(boolean result) {
            this.result = result;
        }
    }

    /**
     * Separates the outcome of the call (result) from whether the relay reported itself online.
     */
    public static class RelayResult {
        public boolean result;
        public boolean isOnline;

        public RelayResult(boolean result, boolean isOnline) {
            this.result = result;
            this.isOnline = isOnline;
        }
    }

    /**
     * Wraps a scanned device chosen for connection; ExtendedBluetoothDevice is referenced without
     * an import, so it resolves from this package.
     */
    public static class ConnectScanDevice {
        public ExtendedBluetoothDevice device;

        public ConnectScanDevice(ExtendedBluetoothDevice device) {
            this.device = device;
        }
    }

    /**
     * Colour settings reply; isQuery is a boxed Boolean and may be null, unlike the primitive
     * isQuery in the other holders.
     */
    public static class Meta2Customization {
        public int colorDiskH;
        public int colorDiskS;
        public int colorTemperature;
        public int colorBrightness;
        public Boolean isQuery;
        public boolean isSuccess;

        /**
         * isSuccess arrives as a boxed Boolean and is unboxed into the primitive field, so a null
         * argument throws NullPointerException here.
         */
        public Meta2Customization(int colorDiskH, int colorDiskS, int colorTemperature, int colorBrightness, Boolean isQuery, Boolean isSuccess) {
            this.colorDiskH = colorDiskH;
            this.colorDiskS = colorDiskS;
            this.colorTemperature = colorTemperature;
            this.colorBrightness = colorBrightness;
            this.isQuery = isQuery;
            this.isSuccess = isSuccess;
        }

        /**
         * The text omits isSuccess, so a logged failure and a logged success look the same.
         */
        @Override
        public String toString() {
            return "Meta2Customization{" +
                    "colorDiskH=" + colorDiskH +
                    ", colorDiskS=" + colorDiskS +
                    ", colorTemperature=" + colorTemperature +
                    ", colorBrightness=" + colorBrightness +
                    ", isQuery=" + isQuery +
                    "}";
        }
    }

    public static class GoodsPositionProcessResult {
        public boolean result;

        public GoodsPositionProcessResult(boolean result) {
            this.result = result;
        }
    }

    // 四环设置
    public static class ControllerRGBResult {
        public boolean isQuery;
        public int h; // 色轮值
        public int s;
        public int rgbBright;
        public int bright; // 白光 ，代表冷暖
        public int colorTemperature; // 色温

        /**
         * Argument order is isQuery then the colour-wheel pair, rgbBright, bright and
         * colorTemperature; the four trailing ints are easy to swap by mistake.
         */
        public ControllerRGBResult(boolean isQuery, int h, int s, int rgbBright, int bright, int colorTemperature) {
            this.isQuery = isQuery;
            this.h = h;
            this.s = s;
            this.rgbBright = rgbBright;
            this.bright = bright;
            this.colorTemperature = colorTemperature;
        }
    }

    // 双路设置
    public static class ControllerDaliColorTemperatureResult {
        public boolean isQuery;
        public int bright;
        public int colorTemperature;

        public ControllerDaliColorTemperatureResult(boolean isQuery, int bright, int colorTemperature) {
            this.isQuery = isQuery;
            this.bright = bright;
            this.colorTemperature = colorTemperature;
        }
    }

    // 单路单灯遥控器
    public static class ControllerMonochromeResult {
        /**
         * Holds the levels of three outputs with the isQuery flag.
         */
        public boolean isQuery;
        // Levels are whole numbers from the device, held as float for the screens' sliders.
        public float led1Data;
        public float led2Data;
        public float led3Data;

        /**
         * Takes ints and widens each one to float on assignment, so fractional values never arrive
         * through this constructor.
         */
        public ControllerMonochromeResult(boolean isQuery, int led1Data, int led2Data, int led3Data) {
            this.isQuery = isQuery;
            this.led1Data = led1Data;
            this.led2Data = led2Data;
            this.led3Data = led3Data;
        }
    }

    // 双路遥控器
    public static class ControllerTwoToneResult {
        public boolean isQuery;
        public int colorTemp;
        public int bright;

        public ControllerTwoToneResult(boolean isQuery, int colorTemp, int bright) {
            this.isQuery = isQuery;
            this.colorTemp = colorTemp;
            this.bright = bright;
        }
    }

    // 双路双灯遥控器
    public static class ControllerTwoToneTwoResult {
        /**
         * Two brightness and colour temperature pairs; the Down fields belong to the second pair.
         */
        public boolean isQuery;
        public int colorTemp;
        public int bright;
        public int colorTempDown;
        public int brightDown;

        /**
         * Order is colorTemp, bright, then colorTempDown, brightDown, so each pair keeps
         * temperature before brightness.
         */
        public ControllerTwoToneTwoResult(boolean isQuery, int colorTemp, int bright, int colorTempDown, int brightDown) {
            this.isQuery = isQuery;
            this.colorTemp = colorTemp;
            this.bright = bright;
            this.colorTempDown = colorTempDown;
            this.brightDown = brightDown;
        }
    }

    /**
     * Result for a panel scene operation; isUnbind separates an unbind reply from a bind or query
     * reply.
     */
    public static class PanelSceneResult {
        public boolean isQuery;
        public int dp;
        public boolean result;
        public boolean isUnbind;

        public PanelSceneResult(boolean isQuery, int dp, boolean result, boolean isUnbind) {
            this.isQuery = isQuery;
            this.dp = dp;
            this.result = result;
            this.isUnbind = isUnbind;
        }
    }

    /**
     * Three independent on/off states, one per channel, with the isQuery flag.
     */
    public static class SingleFireResult {
        public boolean isQuery;
        public boolean oneStatus;
        public boolean twoStatus;
        public boolean threeStatus;

        public SingleFireResult(boolean isQuery, boolean oneStatus, boolean twoStatus, boolean threeStatus) {
            this.isQuery = isQuery;
            this.oneStatus = oneStatus;
            this.twoStatus = twoStatus;
            this.threeStatus = threeStatus;
        }
    }

    /**
     * Carries the reply text as given; it is not parsed here.
     */
    public static class WiFiMessageResult {
        public boolean isQuery;
        public String data;

        public WiFiMessageResult(boolean isQuery, String data) {
            this.isQuery = isQuery;
            this.data = data;
        }
    }

    // 遥控器调灯温范围
    public static class ControllerTemperatureRangeResult {
        /**
         * Low and high colour temperature limits as reported; low <= high is not enforced.
         */
        public boolean isQuery;
        public int lowColorTemp;
        public int highColorTemp;

        public ControllerTemperatureRangeResult(boolean isQuery, int lowColorTemp, int highColorTemp) {
            this.isQuery = isQuery;
            this.lowColorTemp = lowColorTemp;
            this.highColorTemp = highColorTemp;
        }
    }

    // 锁定时间设置
    public static class LockTimeSettingResult {
        /**
         * Only a success flag; the time that was set is not echoed.
         */
        public boolean result;

        public LockTimeSettingResult(boolean result) {
            this.result = result;
        }
    }

    /**
     * Empty marker type; its class alone carries the meaning, so code can only test for it by
     * type.
     */
    public static class WIFIError {
    }

    // 主从设置
    public static class setControllerDeviceTypeResult {
    }

    // 获取铭文账号
    public static class AccountResult {
        public String account;

        public AccountResult(String account) {
            this.account = account;
        }
    }

    /**
     * Only a success flag; no light level is carried.
     */
    public static class CurrentLightResult {
        public boolean result;

        public CurrentLightResult(boolean result) {
            this.result = result;
        }
    }

    // 窗帘
    public static class CurtainDeviceResult {
        public boolean isQuery;//true为查询，false为设置
        public boolean isClose;//true为关。flase为开
        public boolean isPositive;//是否能正转
        public int currentPosition; //查询进度0-100

        public CurtainDeviceResult(boolean isQuery, boolean isClose, boolean isPositive, int currentPosition) {
            this.isQuery = isQuery;
            this.isClose = isClose;
            this.isPositive = isPositive;
            this.currentPosition = currentPosition;
        }

        /**
         * Query-only form; isClose and isPositive stay false and currentPosition stays 0, so the
         * reply looks like open at position 0.
         */
        public CurtainDeviceResult(boolean isQuery) {
            this.isQuery = isQuery;
        }


    }

    // 灵活组灯板面数据
    public static class LingHuoPanelResult {
        /**
         * One type covers two kinds of panel element, each filled by a different constructor;
         * fields of the other kind stay null or 0.
         */
        public int elementType;
        public String uuid;
        public String deviceName;
        public int groupId;
        public String groupName;
        public int boundIndex;
        public int sceneId;
        public String sceneName;
        public List<String> actionList;

        /**
         * Device/group element form: sceneId, sceneName and actionList stay at 0 or null.
         */
        public LingHuoPanelResult(int elementType, String uuid, String deviceName, int groupId, String groupName, int boundIndex) {
            this.elementType = elementType;
            this.uuid = uuid;
            this.deviceName = deviceName;
            this.groupId = groupId;
            this.groupName = groupName;
            this.boundIndex = boundIndex;
        }

        /**
         * Scene element form: uuid, deviceName, groupId, groupName and boundIndex stay at null or
         * 0. The raw List is stored as given into the List<String> field.
         */
        public LingHuoPanelResult(int elementType, int sceneId, String sceneName, List list) {
            this.elementType = elementType;
            this.sceneId = sceneId;
            this.sceneName = sceneName;
            this.actionList = list;
        }
    }


    /**
     * Power readings are floats here, unlike the int readings in PowerValue.
     */
    public static class SmartSocketMarkResult {
        public float currentPower; // -1表示未添加或未开灯
        public boolean ok;
        public float minPower;
        public boolean isQuery; // true是设置的或查询，false是监听

        /**
         * isQuery comes first in the arguments although it is declared last, and currentPower and
         * minPower are separated by ok; keep call sites in constructor order.
         */
        public SmartSocketMarkResult(boolean isQuery, float currentPower, boolean ok, float minPower) {
            this.isQuery = isQuery;
            this.currentPower = currentPower;
            this.ok = ok;
            this.minPower = minPower;
        }
    }

    /**
     * Wraps a status code with decoded data; data is null when AirConditionStatusData.parse was
     * given too few bytes.
     */
    public static class AirConditionStatusResult implements Serializable {
        public int status;
        public AirConditionStatusData data;

        public AirConditionStatusResult(int status, AirConditionStatusData data) {
            this.status = status;
            this.data = data;
        }

        @Override
        public String toString() {
            // The text starts with a leading comma before status.
            return "AirConditionStatusResult{" +
                    ", status=" + status +
                    ", data=" + data +
                    "}";
        }
    }

    /**
     * Decoded air conditioner state; the MODE_ and WIND_ constants name the values that mode and
     * windLevel can take after parse masks them to 3 and 2 bits.
     */
    public static class AirConditionStatusData implements Serializable {
        public static final int MODE_AUTO = 0;
        public static final int MODE_COOL = 1;
        public static final int MODE_HEAT = 2;
        public static final int MODE_DRY = 3;
        public static final int MODE_FAN = 4;
        public static final int WIND_AUTO = 0;
        public static final int WIND_LOW = 1;
        public static final int WIND_MED = 2;
        public static final int WIND_HIGH = 3;

        public String version;
        public int brandId;
        public int mode;
        public boolean powerOn;
        public int temperature;
        public int windLevel;

        /**
         * Takes already-decoded values and does no range checks; only parse applies the bit masks.
         */
        public AirConditionStatusData(String version, int brandId, int mode, boolean powerOn, int temperature, int windLevel) {
            this.version = version;
            this.brandId = brandId;
            this.mode = mode;
            this.powerOn = powerOn;
            this.temperature = temperature;
            this.windLevel = windLevel;
        }

        /** 返回 null 表示数据不足 7 字节 */
        public static AirConditionStatusData parse(byte[] data) {
            // Returns null for null or short input instead of throwing, unlike the huancai
            // parsers, so callers must check for null. Bytes 0 and 1 are never read.
            if (data != null && data.length >= 7) {
                // Arrays here is the SDK's own util class, not java.util.Arrays; the version
                // string joins byte 2 as unsigned with two values taken from byte 3 by its
                // helpers.
                String version = MeshParserUtils.unsignedByteToInt(data[2]) + "."
                        + Arrays.byteToIntHigh(data[3]) + "." + Arrays.byteToIntLow(data[3]);
                // Worked example: byte4 = 0x34 and byte5 = 0xA2 give brandId (0x2 << 8) | 0x34 =
                // 0x234 = 564, mode (0xA2 >> 4) & 7 = 2, and powerOn bit 7 = 1, so true.
                int byte4 = MeshParserUtils.unsignedByteToInt(data[4]);
                int byte5 = MeshParserUtils.unsignedByteToInt(data[5]);

                int brandId = ((byte5 & 0x0F) << 8) | byte4;   // 12 bits
                int mode    = (byte5 >> 4) & 0x07;              // bit4-6
                boolean powerOn = ((byte5 >> 7) & 0x01) == 1;   // bit7

                int byte6 = MeshParserUtils.unsignedByteToInt(data[6]);
                // Byte 6 packs temperature in its low 6 bits and windLevel in its top 2, e.g. 0x9A
                // gives temperature 26 and windLevel 2; temperature can reach at most 63.
                AirConditionStatusData result = new AirConditionStatusData(
                        version, brandId, mode, powerOn,
                        byte6 & 0x3F, (byte6 >> 6) & 0x03
                );
                // Logging happens on every successful decode, before the result is returned.
                CHLogUtils.saveAPPLog("获取空调数据", result.toString());
                return result;
            }
            return null;
        }

        @Override
        public String toString() {
            return "AirConditionStatusData{" +
                    "version='" + version + '\'' +
                    ", brandId=" + brandId +
                    ", mode=" + mode +
                    ", powerOn=" + powerOn +
                    ", temperature=" + temperature +
                    ", windLevel=" + windLevel +
                    '}';
        }
    }

    /**
     * Music mode settings for a huancai strip, decoded from a 3-byte payload; byte 0 packs switch
     * and effect nibbles per HuancaiProtocol.
     */
    public static class HuancaiMusicData implements Serializable {
        public int switchState;
        public int effectType;
        public int rhythmEffectId;
        public int sensitivity;

        public HuancaiMusicData(int switchState, int effectType, int rhythmEffectId, int sensitivity) {
            this.switchState = switchState;
            this.effectType = effectType;
            this.rhythmEffectId = rhythmEffectId;
            this.sensitivity = sensitivity;
        }

        /**
         * Throws IllegalArgumentException for null or fewer than PAYLOAD_LENGTH bytes, reporting
         * length 0 for null. Extra bytes past index 2 are ignored, and effectType is not checked
         * here.
         */
        public static HuancaiMusicData parseMusic(byte[] data) {
            if (data == null || data.length < PAYLOAD_LENGTH) {
                throw new IllegalArgumentException(
                        "Huancai music payload requires " + PAYLOAD_LENGTH + " bytes, got "
                                + (data != null ? data.length : 0));
            }
            // Worked example: byte 0 = 0x21 gives switchState 1 and effectType 2, which is
            // EFFECT_MUSIC; bytes 1 and 2 become rhythmEffectId and sensitivity unchanged.
            int byte0 = MeshParserUtils.unsignedByteToInt(data[0]);
            HuancaiMusicData result = new HuancaiMusicData(
                    HuancaiProtocol.parseSwitchState(byte0),
                    HuancaiProtocol.parseEffectType(byte0),
                    MeshParserUtils.unsignedByteToInt(data[1]),
                    MeshParserUtils.unsignedByteToInt(data[2]));
            // Logged after the object is built, so the log shows the decoded fields, not the raw
            // bytes.
            CHLogUtils.saveAPPLog("获取幻彩灯带音乐数据", result.toString());
            return result;
        }

        /**
         * Decodes through parseMusic, so short input still throws there, then also rejects any
         * effect type other than EFFECT_MUSIC.
         */
        public static HuancaiMusicData parseMusicStrict(byte[] data) {
            HuancaiMusicData music = parseMusic(data);
            if (!music.isMusicEffectType()) {
                throw new IllegalArgumentException(
                        "Expected music effect type " + HuancaiProtocol.EFFECT_MUSIC
                                + ", got " + music.effectType);
            }
            return music;
        }

        public boolean isMusicEffectType() {
            return effectType == HuancaiProtocol.EFFECT_MUSIC;
        }

        /**
         * True only for exactly SWITCH_ON; any other nibble value, such as 2, counts as off.
         */
        public boolean isSwitchOn() {
            return HuancaiProtocol.isSwitchOn(switchState);
        }

        /**
         * Masks with 0xFF before comparing, so a value of -1 set through the constructor also
         * counts as device default, as does 255 from parse.
         */
        public boolean isRhythmEffectDeviceDefault() {
            return (rhythmEffectId & 0xFF) == DEVICE_DEFAULT_BYTE;
        }

        /**
         * Same test as for the rhythm id: 255 after masking means the device default, not a real
         * sensitivity.
         */
        public boolean isSensitivityDeviceDefault() {
            return (sensitivity & 0xFF) == DEVICE_DEFAULT_BYTE;
        }

        /**
         * Converts the hex text to bytes and decodes through parseMusic, so short input throws the
         * same exception.
         */
        public static HuancaiMusicData parseMusicHex(final String hex) {
            return parseMusic(MeshParserUtils.toByteArray(hex));
        }

        /**
         * Minimum length checked by parseMusic; HuancaiDataParser also uses the gap between this
         * and the strip length to tell payloads apart.
         */
        public static final int PAYLOAD_LENGTH = 3;
        public static final int DEVICE_DEFAULT_BYTE = 0xFF;
        /**
         * parseMusic does not clamp sensitivity to this range, so a stored value may fall outside
         * it, as 255 does for the default.
         */
        public static final int SENSITIVITY_MIN = 0;
        public static final int SENSITIVITY_MAX = 10;

        @Override
        public String toString() {
            return "HuancaiMusicData{" +
                    "switchState=" + switchState +
                    ", effectType=" + effectType +
                    ", rhythmEffectId=" + rhythmEffectId +
                    ", sensitivity=" + sensitivity +
                    '}';
        }
    }

    /**
     * Strip settings decoded from a 9-byte payload; the fields hold unsigned byte values except
     * beadCount, which is clamped.
     */
    public static class HuancaiStripData implements Serializable {
        public String version;
        public int switchState;
        public int direction;
        public int effectType;
        public int effectId;
        public int brightness;
        public int speed;
        public int icModel;
        public int beadSequence;
        public int beadCount;

        /**
         * Takes already-decoded values; the masking and clamping happen only in parseStrip.
         */
        public HuancaiStripData(String version,
                                int switchState,
                                int direction,
                                int effectType,
                                int effectId,
                                int brightness,
                                int speed,
                                int icModel,
                                int beadSequence,
                                int beadCount) {
            this.version = version;
            this.switchState = switchState;
            this.direction = direction;
            this.effectType = effectType;
            this.effectId = effectId;
            this.brightness = brightness;
            this.speed = speed;
            this.icModel = icModel;
            this.beadSequence = beadSequence;
            this.beadCount = beadCount;
        }

        /**
         * Throws IllegalArgumentException for null or fewer than PAYLOAD_LENGTH bytes, reporting 0
         * for null; bytes after index 8 are ignored.
         */
        public static HuancaiStripData parseStrip(byte[] data) {
            if (data == null || data.length < PAYLOAD_LENGTH) {
                throw new IllegalArgumentException(
                        "Huancai strip payload requires " + PAYLOAD_LENGTH + " bytes, got "
                                + (data != null ? data.length : 0));
            }
            // Version is built from bytes 0 and 1 the same way AirConditionStatusData builds it
            // from bytes 2 and 3.
            String version = MeshParserUtils.unsignedByteToInt(data[0]) + "."
                    + Arrays.byteToIntHigh(data[1]) + "." + Arrays.byteToIntLow(data[1]);
            int byte2 = MeshParserUtils.unsignedByteToInt(data[2]);

            // Unlike HuancaiMusicData, switchState here is bit 0 only and direction is bit 1,
            // while effectType still comes from the high nibble. For byte 2 = 0x23 that gives
            // switch 1, direction 1, effectType 2.
            int switchState = byte2 & 0x01;               // bit0
            int direction   = (byte2 >> 1) & 0x01;         // bit1
            int effectType  = HuancaiProtocol.parseEffectType(byte2);
            int effectId    = MeshParserUtils.unsignedByteToInt(data[3]);
            int brightness  = MeshParserUtils.unsignedByteToInt(data[4]);
            int speed       = MeshParserUtils.unsignedByteToInt(data[5]);
            int icModel     = MeshParserUtils.unsignedByteToInt(data[6]);

            int beadLow   = MeshParserUtils.unsignedByteToInt(data[7]);
            int beadHigh  = MeshParserUtils.unsignedByteToInt(data[8]);
            // Bead count is 12 bits: byte 7 is the low byte and the low nibble of byte 8 the high
            // part; the high nibble of byte 8 is the sequence. Byte 7 = 0x20 and byte 8 = 0x35
            // give 0x520 = 1312, clamped to 1024, with sequence 3.
            int beadValue = ((beadHigh & 0x0F) << 8) | beadLow;
            int beadSeq   = (beadHigh >> 4) & 0x0F;

            // 实际生效范围 = min(beadValue, 1024)，0 视为设备默认
            int beadCount = beadValue > BEAD_COUNT_MAX ? BEAD_COUNT_MAX : beadValue;

            // The clamped count is stored, so the raw 12-bit value is lost; 0 passes through
            // unchanged and reads as default.
            HuancaiStripData result = new HuancaiStripData(
                    version, switchState, direction,
                    effectType, effectId, brightness, speed,
                    icModel, beadSeq, beadCount
            );
            CHLogUtils.saveAPPLog("获取幻彩灯带数据", result.toString());
            return result;
        }

        /**
         * Kept only as a deprecated alias; it delegates to parseStrip with the same checks and
         * exceptions.
         */
        @Deprecated
        public static HuancaiStripData parse(byte[] data) {
            return parseStrip(data);
        }

        /**
         * Converts hex text to bytes and decodes through parseStrip, so fewer than 9 bytes throws.
         */
        public static HuancaiStripData parseStripHex(final String hex) {
            return parseStrip(MeshParserUtils.toByteArray(hex));
        }

        /**
         * Shares the test in HuancaiProtocol, so only a stored value of exactly 1 counts as on.
         */
        public boolean isSwitchOn() {
            return HuancaiProtocol.isSwitchOn(switchState);
        }

        /** beadCount == 0 → 设备默认 */
        public boolean isBeadCountDefault() {
            // Compares the clamped count; since the clamp only lowers values above 1024, a raw 0
            // is still 0 here.
            return beadCount == BEAD_COUNT_DEFAULT;
        }

        /** 总显示范围：min(beadCount, 1024)，beadCount=0 时由调用者替换为设备默认 */
        public static final int BEAD_COUNT_DEFAULT = 0;
        /**
         * Upper limit applied by parseStrip; a raw 12-bit value can reach 4095, so larger values
         * are cut to this.
         */
        public static final int BEAD_COUNT_MAX = 1024;

        /**
         * Both parseStrip and HuancaiDataParser rely on this length: any payload at least this
         * long is treated as strip data.
         */
        public static final int PAYLOAD_LENGTH = 9;

        @Override
        public String toString() {
            return "HuancaiStripData{" +
                    "version=" + version +
                    ", switchState=" + switchState +
                    ", direction=" + direction +
                    ", effectType=" + effectType +
                    ", effectId=" + effectId +
                    ", brightness=" + brightness +
                    ", speed=" + speed +
                    ", icModel=" + icModel +
                    ", beadSequence=" + beadSequence +
                    ", beadCount=" + beadCount +
                    '}';
        }
    }

    /**
     * Static entry point that decides which huancai holder a raw payload becomes; the private
     * constructor stops instances from being made.
     */
    public static final class HuancaiDataParser {

        private HuancaiDataParser() {
        }

        /**
         * Returns Serializable, so callers must test the runtime type to tell HuancaiStripData
         * from HuancaiMusicData. Each failure is an IllegalArgumentException, never null.
         */
        public static Serializable parse(byte[] data) {
            // The 3-byte minimum matches HuancaiMusicData.PAYLOAD_LENGTH; shorter or null input
            // throws, reporting 0 for null.
            if (data == null || data.length < 3) {
                throw new IllegalArgumentException(
                        "Huancai payload too short: " + (data != null ? data.length : 0));
            }

            // Length is checked before the effect nibble, so a 9-byte payload whose byte 0 reads
            // as music is still decoded as strip data.
            if (data.length >= HuancaiStripData.PAYLOAD_LENGTH) {
                return HuancaiStripData.parseStrip(data);
            }

            // Only lengths 3 to 8 reach here; byte 0 = 0x21 gives effect 2 and decodes as music,
            // while 0x11 gives effect 1 and throws below.
            int byte0 = MeshParserUtils.unsignedByteToInt(data[0]);
            int effectType = HuancaiProtocol.parseEffectType(byte0);
            if (effectType == HuancaiProtocol.EFFECT_MUSIC) {
                return HuancaiMusicData.parseMusic(data);
            }
            // Any short payload whose effect nibble is not EFFECT_MUSIC is rejected with its
            // length and effect type in the message.
            throw new IllegalArgumentException(
                    "Unsupported huancai payload length=" + data.length
                            + ", effectType=" + effectType);
        }

        /**
         * Converts hex text to bytes and applies the same length and effect rules as parse.
         */
        public static Serializable parseHex(final String hex) {
            return parse(MeshParserUtils.toByteArray(hex));
        }
    }

    /**
     * 幻彩灯带通用协议工具：
     * Byte0: High 4 bits = effectType, low 4 bits = switchState
     */
    public static final class HuancaiProtocol {

        /**
         * Only static helpers and constants; the private constructor stops instances from being
         * made.
         */
        private HuancaiProtocol() {
        }

        /**
         * Switch values held in the low nibble of byte 0; isSwitchOn accepts only SWITCH_ON.
         */
        public static final int SWITCH_OFF = 0;
        public static final int SWITCH_ON = 1;
        /**
         * Effect type values for the high nibble of byte 0; HuancaiDataParser and parseMusicStrict
         * test against EFFECT_MUSIC.
         */
        public static final int EFFECT_STATIC = 0;
        public static final int EFFECT_DYNAMIC = 1;
        public static final int EFFECT_MUSIC = 2;
        public static final int EFFECT_CUSTOM = 3;

        /**
         * Each input is masked to 4 bits before packing, so bits above the nibble are dropped:
         * packByte0(1, 2) gives 0x21 = 33, and packByte0(1, 0x12) also gives 0x21.
         */
        public static int packByte0(int switchState, int effectType) {
            return ((effectType & 0x0F) << 4) | (switchState & 0x0F);
        }

        /**
         * Inverse of packByte0 for the switch nibble: 0x21 gives 1. Callers pass an unsigned byte
         * value from 0 to 255.
         */
        public static int parseSwitchState(int packedByte0) {
            return packedByte0 & 0x0F;
        }

        /**
         * Shifts out the low nibble and masks, so 0x21 gives 2; the mask also keeps the result
         * within 0 to 15 for wider ints.
         */
        public static int parseEffectType(int packedByte0) {
            return (packedByte0 >> 4) & 0x0F;
        }

        /**
         * Exact match on 1 only; nibble values from 2 to 15 are treated as off, not as on.
         */
        public static boolean isSwitchOn(int switchRaw) {
            return switchRaw == SWITCH_ON;
        }
    }
}
