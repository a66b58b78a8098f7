package com.quavoto.lightblesdk.bean

import com.quavoto.lightblesdk.cmd.MeshCommand

/**
 * Ready-made vendor commands for panels.
 */
class CommandMeshBean {
    /** Sets the page a flexible (LingHuo) panel shows: data point 0x80 with the page number. */
    fun controlLingHuoPanelPage(page: Int): MeshCommand.QueryResult =
        MeshCommand().set(byteArrayOf(0x80.toByte(), page.toByte()))
}
