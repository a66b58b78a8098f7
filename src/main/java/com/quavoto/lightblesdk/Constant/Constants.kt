package com.quavoto.lightblesdk.Constant

/**
 * Flow origins and switch actions; reordering entries shifts every later ordinal.
 */
enum class Constants {
    PREVIEW,//预览
    GOODS,//商品详情
    //个人---->我的购物车(首页-搜索-我的购物车|商品详情-我的购物车|场景预览页-一键购买|记录撤销-一键购买)
    CUSTOMER,
    //场景预览页跳场景库-个人-去应用下一步-点击开关灯按钮
    SWITCH_ON, SWITCH_OFF,
    MATTRESS //床垫
}
