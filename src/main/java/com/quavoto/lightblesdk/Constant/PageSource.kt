package com.quavoto.lightblesdk.Constant

/**
 * Three entry routes; reordering entries changes the ordinal each one has.
 */
enum class PageSource {//灯具设置和场景编辑界面来源
    NORMAL,//一般的从选择界面和分组列表进入设置界面
    GROUP,//从分组长按点击跳转过来;点击刷星数字或者点击修改分组按钮
    ALL_SET,//从设置界面全部设置按钮进来
}
