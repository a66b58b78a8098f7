package com.quavoto.smartlight.nfc

import android.view.View
import com.st.st25sdk.CacheInterface
import com.st.st25sdk.NFCTag
import com.st.st25sdk.type4a.Type4Tag
import com.st.st25sdk.type5.Type5Tag
import java.lang.ref.WeakReference

/**
 * NFC helpers shared by the tag screens: which kind of tag a scanned tag is, which Type 4 file
 * holds an area, the tag's read cache, and the progress view shown during a tag operation.
 */
object UIHelper {

    private var circularProgressBar: WeakReference<View>? = null

    fun isAType2Tag(tag: NFCTag?): Boolean = tag?.type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_2

    fun isAType4Tag(tag: NFCTag?): Boolean = tag is Type4Tag

    fun isAType5Tag(tag: NFCTag?): Boolean = tag is Type5Tag

    /**
     * Area n of a Type 4 tag is its n-th file; file ids start at 1.
     */
    fun getType4FileIdFromArea(area: Int): Int = area

    /**
     * Drops what the tag object cached, so the next read goes to the tag.
     */
    fun invalidateCache(tag: NFCTag?) {
        if (tag is CacheInterface) {
            tag.invalidateCache()
        }
    }

    fun displayCircularProgressBar(progressBar: View) {
        circularProgressBar = WeakReference(progressBar)
        progressBar.post { progressBar.visibility = View.VISIBLE }
    }

    /**
     * May be called from a worker thread: the view is hidden on its own thread.
     */
    fun dismissCircularProgressBar() {
        val progressBar = circularProgressBar?.get() ?: return
        circularProgressBar = null
        progressBar.post { progressBar.visibility = View.GONE }
    }
}
