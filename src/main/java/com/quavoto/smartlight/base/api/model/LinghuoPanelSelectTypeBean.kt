package com.quavoto.smartlight.base.api.model

/**
 * 定义实体对象，灵活服选择类型
 * isSelected: true 被选中，false 未被选中
 * controlType: 控制类型
 * controlTypeDes: 类型解释
 *
 */
data class LinghuoPanelSelectTypeBean(
    var controlType: String,
    var controlTypeDes: String,
    var isSelected: Boolean
) {}
