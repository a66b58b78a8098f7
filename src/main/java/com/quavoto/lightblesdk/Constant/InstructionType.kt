package com.quavoto.lightblesdk.Constant

/**
 * Whether a command reads a device value or writes one.
 */
enum class InstructionType {
    QUERY,//查询命令
    SET,//设置命令
}
