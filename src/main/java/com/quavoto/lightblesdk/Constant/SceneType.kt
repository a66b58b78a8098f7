package com.quavoto.lightblesdk.Constant

/**
 * Codes 0 to 7 each appear once, so a code maps to one constant.
 */
enum class SceneType(var type: Int){
    CUSTOM(0),      //自定义
    SCENE_CONTROLLER(1),      //场景按键开关
    MATTRESS(2),      //床垫
    SCENE_GROUP(3),    //场景组
    DESK_LAMP(4),   //护眼台灯
    LINE_LAMP(5),   //线形灯
    RADAR(6),   //微光雷达
    ILLUMINOMETER(7);   //微光流明

}
