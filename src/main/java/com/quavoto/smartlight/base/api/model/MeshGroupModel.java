/*
 * Describes one group in a mesh: numeric mesh and group ids, a type, a scene flag, a room code, a
 * name, a settings payload kept as a string, and the device that leads the group. Two nested
 * Serializable types sit beside it. GroupData is a flat set of light, motion, color-effect and
 * air-conditioner settings, each preset to a default. GroupMasterDevice holds a name, a uuid and a
 * control mode. Only GroupMasterDevice is held by a field of the outer class, and nothing here
 * converts between GroupData and the groupData string.
 */
package com.quavoto.smartlight.base.api.model;

import java.io.Serializable;

public class MeshGroupModel implements Serializable {

    /**
     * Both ids are primitive ints, so a group whose setters were never called reports mesh 0 and
     * group 0 rather than null, and an unset id cannot be told apart from a real 0.
     */
    private int meshId;
    private int groupId;
    /**
     * Stored exactly as passed; no setter checks a range or an allowed set of values.
     */
    private int groupType;
    private int sceneEnable;
    /**
     * Null until set. toString quotes it, so an unset room prints as roomCode='null'.
     */
    private String roomCode;
    private String groupName;
    /**
     * Held as an opaque String. The class neither parses it nor checks it against GroupData, so
     * its format is whatever the writer stored.
     */
    private String groupData;
    /**
     * Null until setGroupMasterDevice is called. toString then prints groupMasterDevice=null;
     * otherwise it inlines GroupMasterDevice.toString.
     */
    private GroupMasterDevice groupMasterDevice;
    /**
     * Explicitly starts at 0, which is also the int default, so the initializer does not change
     * behaviour.
     */
    private int sceneModeSelect = 0;

    public String getGroupData() {
        return groupData;
    }

    public int getGroupId() {
        return groupId;
    }

    public GroupMasterDevice getGroupMasterDevice() {
        return groupMasterDevice;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getMeshId() {
        return meshId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public int getSceneEnable() {
        return sceneEnable;
    }

    public int getSceneModeSelect() {
        return sceneModeSelect;
    }

    public void setGroupData(String groupData) {
        this.groupData = groupData;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupMasterDevice(GroupMasterDevice groupMasterDevice) {
        this.groupMasterDevice = groupMasterDevice;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setMeshId(int meshId) {
        this.meshId = meshId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setSceneEnable(int sceneEnable) {
        this.sceneEnable = sceneEnable;
    }

    public void setSceneModeSelect(int sceneModeSelect) {
        this.sceneModeSelect = sceneModeSelect;
    }

    /**
     * Prints every outer field except sceneModeSelect, quoting the three String fields.
     */
    @Override
    public String toString() {
        return "MeshGroupModel{" +
                "meshId=" + meshId +
                ", groupId=" + groupId +
                ", groupType=" + groupType +
                ", sceneEnable=" + sceneEnable +
                ", roomCode='" + roomCode + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupData='" + groupData + '\'' +
                ", groupMasterDevice=" + groupMasterDevice +
                '}';
    }

    //region 组成员的公共属性
    public static class GroupData implements Serializable {

        /**
         * Every field starts at the value on its declaration, so a new GroupData already carries a
         * full set of settings, for example power 1, brightness 100 and autoDim 15, instead of
         * zeros.
         */
        private int power = 1;//电源开关

        /**
         * Defaults to #FFFFFF, the same as twoMotionColor, while huancaiRGBColor starts at
         * #000000. No setter checks the string format.
         */
        private String customColor = "#FFFFFF";//定制颜色，十六进制
        /**
         * Starts at 0, below the lowColorTemp default of 54, and nothing here clamps it into the
         * lowColorTemp to highColorTemp range.
         */
        private int customColorTemp = 0;//自定义色温
        private int energyPower = 0;//能量值
        private int autoDim = 15;//自动调光
        private int brightness = 100;//亮度值
        private int colorSensing = 1;//色彩感应开关
        private int useOccasion = 2;//使用场景
        /**
         * The only long field, with a default of 1200. No unit is stated in this class, and its
         * getter and setter also use long.
         */
        private long intervalTime = 1200;//间隔时间
        /**
         * Starts at 50, half of the brightness default of 100.
         */
        private int RGBControllerBrightness = 50;//单调光控制盒控制亮度
        /**
         * With the defaults the range runs from 54 to 130, a width of 76. The two setters are
         * independent, so low can be set above high without any check.
         */
        private int lowColorTemp = 54;//自定义色温最小值
        private int highColorTemp = 130;//自定义色温最大值
        /**
         * Led1LightValue, Led2LightValue and Led3LightValue each start at 100, and their setters
         * assign the capitalised fields without this.
         */
        private int Led1LightValue = 100;
        private int Led2LightValue = 100;
        private int Led3LightValue = 100;
        /**
         * Public as well as having a getter and setter, so any code can write it directly and skip
         * setRGBBrightness. RGBWhiteBrightness on the next line is the same.
         */
        public int RGBBrightness = 100;//单调光控制盒 RGB亮度
        public int RGBWhiteBrightness = 100;//单调光控制盒 白光亮度
        private int motionBrightness = 20;//微动亮度
        /**
         * duandian starts at 0, while onceLightOn starts at 1.
         */
        private int duandian = 0;//断电后重新通电时的开灯设置
        /**
         * toString prints this entry with no space after the comma, unlike every other entry.
         */
        private int onceLightOn = 1;
        /**
         * Defaults to an empty string rather than null, so reads need no null check until null is
         * explicitly set.
         */
        private String groupSettings = "";//group方案数据
        private int jianbian = 3;//开灯渐变
        /**
         * Starts at 5, against 7 for twoMotionLevel.
         */
        private int oneMotionLevel = 5;
        /**
         * productionType and twoProductionType both start at 1.
         */
        private int productionType = 1;//生产类别
        private int twoMotionLevel = 7;//二刺激等级
        private String twoMotionColor = "#FFFFFF";//二刺激颜色
        private int twoColorTemp = 0;//二刺激色温
        private int twoTime = 15;//二刺激时间
        private int twoMotionBrightness = 10;//二刺激亮度
        /**
         * jianbian and twoJianbian both start at 3.
         */
        private int twoJianbian = 3;//二刺激渐变
        private int twoProductionType = 1;//二刺激的生产类别
        /**
         * Starts at 0, while jianbian and twoJianbian start at 3.
         */
        private int deviceJianbian = 0;//无极调光模式
        /**
         * The up and down pairs share their defaults, both color temps 0 and both brightness
         * values 100, so the two buttons carry identical settings until one is changed.
         */
        private int upColorTemp = 0;//调光调色向上按钮 色温
        private int downColorTemp = 0;//调光调色向下按钮 色温
        private int upbrightness = 100;//调光调色向上按钮 亮度
        private int downbrightness = 100;//调光调色向下按钮 亮度

        //有关幻彩的
        private int huancaiPower = 0;//幻彩电源开关
        /**
         * The huancai fields are separate from the plain-light fields above; this one starts at
         * 50, while brightness starts at 100.
         */
        private int huancaiBrightness = 50;//亮度
        private String huancaiRGBColor = "#000000";//RGB颜色
        /**
         * Starts at 54, the same value as the lowColorTemp default.
         */
        private int huancaiWhiteColorTemperature = 54;//白光色温
        private int huancaiLightEffectIsDynamic = 0;//是否动态效果
        /**
         * Starts at -1, while huancaiMusicEffectId starts at 0, so the two effect ids do not share
         * a starting value.
         */
        private int huancaiLightEffectId = -1;//光效ID
        private int huancaiDynamicSpeed = 50;//动态效果速度
        /**
         * This flag and the other huancai on/off fields are ints that start at 0; setters store
         * any int, not only 0 or 1.
         */
        private int huancaiDynamicDirectionIsForward = 0;//动态效果方向是否正向
        private int huancaiMusicEnabled = 0;//音乐开关
        private int huancaiMusicEffectId = 0;//音乐模式Id
        /**
         * Starts at 5; no bound is enforced by setHuancaiMusicSensitivity.
         */
        private int huancaiMusicSensitivity = 5;//灵敏度

        /**
         * The three air-conditioner fields start at 24, 1 and 0, and their getters and setters
         * come first in the class.
         */
        private int acTemp = 24;//空调温度
        private int acMode = 1;//空调模式
        private int acFan = 0;//空调风速

        public int getAcFan() {
            return acFan;
        }

        public void setAcFan(int acFan) {
            this.acFan = acFan;
        }

        public int getAcMode() {
            return acMode;
        }

        public void setAcMode(int acMode) {
            this.acMode = acMode;
        }

        public int getAcTemp() {
            return acTemp;
        }

        public void setAcTemp(int acTemp) {
            this.acTemp = acTemp;
        }

        public int getAutoDim() {
            return autoDim;
        }

        public int getBrightness() {
            return brightness;
        }

        public int getColorSensing() {
            return colorSensing;
        }

        public String getCustomColor() {
            return customColor;
        }

        public int getCustomColorTemp() {
            return customColorTemp;
        }

        public int getDeviceJianbian() {
            return deviceJianbian;
        }

        public int getDownColorTemp() {
            return downColorTemp;
        }

        public int getDownbrightness() {
            return downbrightness;
        }

        public int getDuandian() {
            return duandian;
        }

        public int getEnergyPower() {
            return energyPower;
        }

        public String getGroupSettings() {
            return groupSettings;
        }

        public int getHighColorTemp() {
            return highColorTemp;
        }

        public int getHuancaiBrightness() {
            return huancaiBrightness;
        }

        public int getHuancaiDynamicDirectionIsForward() {
            return huancaiDynamicDirectionIsForward;
        }

        public int getHuancaiDynamicSpeed() {
            return huancaiDynamicSpeed;
        }

        public int getHuancaiLightEffectId() {
            return huancaiLightEffectId;
        }

        public int getHuancaiLightEffectIsDynamic() {
            return huancaiLightEffectIsDynamic;
        }

        public int getHuancaiMusicEffectId() {
            return huancaiMusicEffectId;
        }

        public int getHuancaiMusicEnabled() {
            return huancaiMusicEnabled;
        }

        public int getHuancaiMusicSensitivity() {
            return huancaiMusicSensitivity;
        }

        public int getHuancaiPower() {
            return huancaiPower;
        }

        public String getHuancaiRGBColor() {
            return huancaiRGBColor;
        }

        public int getHuancaiWhiteColorTemperature() {
            return huancaiWhiteColorTemperature;
        }

        /**
         * Returns long, so a call site that needs an int must cast explicitly.
         */
        public long getIntervalTime() {
            return intervalTime;
        }

        public int getJianbian() {
            return jianbian;
        }

        public int getLed1LightValue() {
            return Led1LightValue;
        }

        public int getLed2LightValue() {
            return Led2LightValue;
        }

        public int getLed3LightValue() {
            return Led3LightValue;
        }

        public int getLowColorTemp() {
            return lowColorTemp;
        }

        public int getMotionBrightness() {
            return motionBrightness;
        }

        public int getOnceLightOn() {
            return onceLightOn;
        }

        public int getOneMotionLevel() {
            return oneMotionLevel;
        }

        public int getPower() {
            return power;
        }

        public int getProductionType() {
            return productionType;
        }

        public int getRGBBrightness() {
            return RGBBrightness;
        }

        public int getRGBControllerBrightness() {
            return RGBControllerBrightness;
        }

        public int getRGBWhiteBrightness() {
            return RGBWhiteBrightness;
        }

        public int getTwoColorTemp() {
            return twoColorTemp;
        }

        public int getTwoJianbian() {
            return twoJianbian;
        }

        public int getTwoMotionBrightness() {
            return twoMotionBrightness;
        }

        public String getTwoMotionColor() {
            return twoMotionColor;
        }

        public int getTwoMotionLevel() {
            return twoMotionLevel;
        }

        public int getTwoProductionType() {
            return twoProductionType;
        }

        public int getTwoTime() {
            return twoTime;
        }

        public int getUpColorTemp() {
            return upColorTemp;
        }

        public int getUpbrightness() {
            return upbrightness;
        }

        public int getUseOccasion() {
            return useOccasion;
        }

        public void setAutoDim(int autoDim) {
            this.autoDim = autoDim;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public void setColorSensing(int colorSensing) {
            this.colorSensing = colorSensing;
        }

        public void setCustomColor(String customColor) {
            this.customColor = customColor;
        }

        public void setCustomColorTemp(int customColorTemp) {
            this.customColorTemp = customColorTemp;
        }

        public void setDeviceJianbian(int deviceJianbian) {
            this.deviceJianbian = deviceJianbian;
        }

        public void setDownColorTemp(int downColorTemp) {
            this.downColorTemp = downColorTemp;
        }

        public void setDownbrightness(int downbrightness) {
            this.downbrightness = downbrightness;
        }

        public void setDuandian(int duandian) {
            this.duandian = duandian;
        }

        public void setEnergyPower(int energyPower) {
            this.energyPower = energyPower;
        }

        /**
         * Accepts null and so can undo the empty-string default.
         */
        public void setGroupSettings(String groupSettings) {
            this.groupSettings = groupSettings;
        }

        public void setHighColorTemp(int highColorTemp) {
            this.highColorTemp = highColorTemp;
        }

        public void setHuancaiBrightness(int huancaiBrightness) {
            this.huancaiBrightness = huancaiBrightness;
        }

        public void setHuancaiDynamicDirectionIsForward(int huancaiDynamicDirectionIsForward) {
            this.huancaiDynamicDirectionIsForward = huancaiDynamicDirectionIsForward;
        }

        public void setHuancaiDynamicSpeed(int huancaiDynamicSpeed) {
            this.huancaiDynamicSpeed = huancaiDynamicSpeed;
        }

        public void setHuancaiLightEffectId(int huancaiLightEffectId) {
            this.huancaiLightEffectId = huancaiLightEffectId;
        }

        public void setHuancaiLightEffectIsDynamic(int huancaiLightEffectIsDynamic) {
            this.huancaiLightEffectIsDynamic = huancaiLightEffectIsDynamic;
        }

        public void setHuancaiMusicEffectId(int huancaiMusicEffectId) {
            this.huancaiMusicEffectId = huancaiMusicEffectId;
        }

        public void setHuancaiMusicEnabled(int huancaiMusicEnabled) {
            this.huancaiMusicEnabled = huancaiMusicEnabled;
        }

        public void setHuancaiMusicSensitivity(int huancaiMusicSensitivity) {
            this.huancaiMusicSensitivity = huancaiMusicSensitivity;
        }

        public void setHuancaiPower(int huancaiPower) {
            this.huancaiPower = huancaiPower;
        }

        public void setHuancaiRGBColor(String huancaiRGBColor) {
            this.huancaiRGBColor = huancaiRGBColor;
        }

        public void setHuancaiWhiteColorTemperature(int huancaiWhiteColorTemperature) {
            this.huancaiWhiteColorTemperature = huancaiWhiteColorTemperature;
        }

        /**
         * Takes a long, so it accepts values beyond the int range, and negatives are stored as
         * given.
         */
        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setJianbian(int jianbian) {
            this.jianbian = jianbian;
        }

        /**
         * Works without this because led1LightValue differs in case from the field Led1LightValue.
         * The Led2 and Led3 setters do the same.
         */
        public void setLed1LightValue(int led1LightValue) {
            Led1LightValue = led1LightValue;
        }

        public void setLed2LightValue(int led2LightValue) {
            Led2LightValue = led2LightValue;
        }

        public void setLed3LightValue(int led3LightValue) {
            Led3LightValue = led3LightValue;
        }

        public void setLowColorTemp(int lowColorTemp) {
            this.lowColorTemp = lowColorTemp;
        }

        public void setMotionBrightness(int motionBrightness) {
            this.motionBrightness = motionBrightness;
        }

        public void setOnceLightOn(int onceLightOn) {
            this.onceLightOn = onceLightOn;
        }

        public void setOneMotionLevel(int oneMotionLevel) {
            this.oneMotionLevel = oneMotionLevel;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public void setProductionType(int productionType) {
            this.productionType = productionType;
        }

        /**
         * Here the parameter has exactly the field's name, so the this. prefix is required;
         * without it the parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setRGBBrightness(int RGBBrightness) {
            this.RGBBrightness = RGBBrightness;
        }

        public void setRGBControllerBrightness(int RGBControllerBrightness) {
            this.RGBControllerBrightness = RGBControllerBrightness;
        }

        public void setRGBWhiteBrightness(int RGBWhiteBrightness) {
            this.RGBWhiteBrightness = RGBWhiteBrightness;
        }

        public void setTwoColorTemp(int twoColorTemp) {
            this.twoColorTemp = twoColorTemp;
        }

        public void setTwoJianbian(int twoJianbian) {
            this.twoJianbian = twoJianbian;
        }

        public void setTwoMotionBrightness(int twoMotionBrightness) {
            this.twoMotionBrightness = twoMotionBrightness;
        }

        /**
         * Stores any string, null included, in place of the #FFFFFF default.
         */
        public void setTwoMotionColor(String twoMotionColor) {
            this.twoMotionColor = twoMotionColor;
        }

        public void setTwoMotionLevel(int twoMotionLevel) {
            this.twoMotionLevel = twoMotionLevel;
        }

        public void setTwoProductionType(int twoProductionType) {
            this.twoProductionType = twoProductionType;
        }

        public void setTwoTime(int twoTime) {
            this.twoTime = twoTime;
        }

        public void setUpColorTemp(int upColorTemp) {
            this.upColorTemp = upColorTemp;
        }

        public void setUpbrightness(int upbrightness) {
            this.upbrightness = upbrightness;
        }

        public void setUseOccasion(int useOccasion) {
            this.useOccasion = useOccasion;
        }

        /**
         * Prints 19 fields, from power through onceLightOn but without Led3LightValue, and none of
         * the fields declared after onceLightOn.
         */
        @Override
        public String toString() {
            return "GroupData{" +
                    "power=" + power +
                    ", customColor='" + customColor + '\'' +
                    ", customColorTemp=" + customColorTemp +
                    ", energyPower=" + energyPower +
                    ", autoDim=" + autoDim +
                    ", brightness=" + brightness +
                    ", colorSensing=" + colorSensing +
                    ", useOccasion=" + useOccasion +
                    ", intervalTime=" + intervalTime +
                    ", RGBControllerBrightness=" + RGBControllerBrightness +
                    ", lowColorTemp=" + lowColorTemp +
                    ", highColorTemp=" + highColorTemp +
                    ", Led1LightValue=" + Led1LightValue +
                    ", Led2LightValue=" + Led2LightValue +
                    ", RGBBrightness=" + RGBBrightness +
                    ", RGBWhiteBrightness=" + RGBWhiteBrightness +
                    ", motionBrightness=" + motionBrightness +
                    ", duandian=" + duandian +
                    ",onceLightOn=" + onceLightOn +
                    '}';
        }
    }
    //endregion

    public static class GroupMasterDevice implements Serializable {

        /**
         * controlMode reads 0 until set, and deviceName and uuid stay null until set.
         */
        private int controlMode;
        private String deviceName;
        private String uuid;

        public int getControlMode() {
            return controlMode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getUuid() {
            return uuid;
        }

        public void setControlMode(int controlMode) {
            this.controlMode = controlMode;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Quotes both strings, so an unset uuid prints as uuid='null'.
         */
        @Override
        public String toString() {
            return "GroupMasterDevice{" +
                    "controlMode=" + controlMode +
                    ", deviceName='" + deviceName + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }
}
