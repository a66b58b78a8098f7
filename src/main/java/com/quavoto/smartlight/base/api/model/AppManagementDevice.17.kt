package com.quavoto.smartlight.base.api.model

import d.FunctionErrorConsumer
import no.nordicsemi.android.mesh.Group
import java.io.Serializable

class AppManagementDevice{
    /**
     * 设置场景
     */
    @FunctionErrorConsumer
    data class SceneInfoResult(
        var id: Int,    //mid
        var sceneName: String, //场景名称
        var sceneData: MutableList<SceneDataResult>,   //场景数据 记录了所有场景和当前的灯效，非周期
        var sceneSchedule: MutableList<SceneSchedule>, //场景数据 第一层是场景，第二层的是该灯效下的天数，第三层是一天内发生的效果
    ) : Serializable

    /**
     * week and day start as null rather than empty lists, so readers must handle null.
     */
    @FunctionErrorConsumer
    data class SceneSchedule(
        var hour: Int = 0, //时
        var minute: Int = 0, //分
        var week: MutableList<Int>? = null, //重复 周一到周天
        var status: Int = 1, //是否启用
        var day: MutableList<SceneDay>? = null, //每天的事件
    ) : Serializable

    @FunctionErrorConsumer
    data class SceneDay(
        var startHour: Int, //开始的时
        var startMinute: Int, //开始的分
        var endHour: Int, //结束的时
        var endMinute: Int, //结束的分
        var  bright:Int
    ):Serializable{
    }

    /**
     * week defaults to seven 1 entries, one per day, so a new repeat covers every day. The time
     * fields start at 0 but accept null.
     */
    @FunctionErrorConsumer
    data class SceneRepeat(
        var  startHour: Int? = 0, //开始的时
        var startMinute: Int? = 0, //开始的分
        var endHour: Int? = 0, //结束的时
        var endMinute: Int? = 0, //结束的分
        var week: MutableList<Int>? = mutableListOf(1,1,1,1,1,1,1)
    ): Serializable {
    }

    data class SceneSingleFireItemBean(
        var name:String,
        var isChecked:Boolean = false
    )

    /**
     * group cannot be replaced, while isChecked and totalDevice can change in place.
     */
    @FunctionErrorConsumer
    data class SelectGroupBean(
        val group: Group,
        var isChecked: Boolean,
        var totalDevice: Int,
        val isAllNodes: Boolean = false
    )

}
