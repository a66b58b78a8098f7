/*
 * Runs as an AsyncTask. doInBackground builds a reader for the dispatched Android tag, works out
 * its NFC type and product, and picks the most specific SDK tag class for them. onPostExecute then
 * hands that tag, the product and any caught STException to the listener. The productId and error
 * fields carry their values from the worker step to onPostExecute, so each instance serves a
 * single execute call.
 */
package com.quavoto.smartlight.nfc.ui

import android.nfc.Tag
import android.os.AsyncTask
import com.st.st25android.AndroidReaderInterface
import com.st.st25sdk.Helper
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.TagHelper
import com.st.st25sdk.TagHelper.ProductID
import com.st.st25sdk.type4a.STType4Tag
import com.st.st25sdk.type4a.Type4Tag
import com.st.st25sdk.type5.STType5Tag
import com.st.st25sdk.type5.Type5Tag
import com.st.st25sdk.type5.st25dv.ST25DVTag

/**
 * Identifies the tag that Android dispatched and builds the SDK object for it, off the main
 * thread; the listener gets the tag, its product and any error on the main thread.
 */
@Suppress("DEPRECATION")
class TagDiscovery(private val listener: onTagDiscoveryCompletedListener) :
    AsyncTask<Tag, Void, NFCTag?>() {

    interface onTagDiscoveryCompletedListener {
        fun onTagDiscoveryCompleted(nfcTag: NFCTag?, productId: ProductID?, error: STException?)
    }

    private var productId: ProductID? = null
    private var error: STException? = null

    /**
     * Only the first tag passed to execute is read.
     */
    override fun doInBackground(vararg tags: Tag): NFCTag? {
        val androidTag = tags[0]
        return try {
            val reader = AndroidReaderInterface.newInstance(androidTag)
            // The type is decoded from the id exactly as Android reports it; only identification
            // and construction use the reordered uid.
            val type = reader.decodeTagType(androidTag.id)
            // Type V tags send their UID least significant byte first; the SDK keeps it in order.
            val uid = if (type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_V) {
                Helper.reverseByteArray(androidTag.id)
            } else {
                androidTag.id
            }
            val product = TagHelper.identifyProduct(reader, uid)
            productId = product
            // Branch order matters: ST25DV products are matched before the generic Type V
            // branches. Other ST products, recognised by the "PRODUCT_ST_" prefix of the enum
            // name, are matched before the plain Type5Tag and Type4Tag branches, and anything else
            // becomes a bare NFCTag.
            when {
                product in ST25DV_PRODUCTS -> ST25DVTag(reader, uid)
                type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_V && product.name.startsWith("PRODUCT_ST_") ->
                    STType5Tag(reader, uid)
                type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_V -> Type5Tag(reader, uid)
                (type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_4A || type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_4B) &&
                        product.name.startsWith("PRODUCT_ST_") -> STType4Tag(reader, uid)
                type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_4A || type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_4B ->
                    Type4Tag(reader, uid)
                else -> NFCTag(reader, uid)
            }
        } catch (e: STException) {
            // A caught STException yields a null tag with the error kept for the listener;
            // productId keeps whatever identifyProduct had returned before the throw.
            error = e
            null
        }
    }

    override fun onPostExecute(nfcTag: NFCTag?) {
        listener.onTagDiscoveryCompleted(nfcTag, productId, error)
    }

    companion object {
        /**
         * Holds both the _I and _J variants of each ST25DV and ST25DVxxKC size, and all of them
         * are built as ST25DVTag.
         */
        private val ST25DV_PRODUCTS = setOf(
            ProductID.PRODUCT_ST_ST25DV04K_I, ProductID.PRODUCT_ST_ST25DV04K_J,
            ProductID.PRODUCT_ST_ST25DV16K_I, ProductID.PRODUCT_ST_ST25DV16K_J,
            ProductID.PRODUCT_ST_ST25DV64K_I, ProductID.PRODUCT_ST_ST25DV64K_J,
            ProductID.PRODUCT_ST_ST25DV04KC_I, ProductID.PRODUCT_ST_ST25DV04KC_J,
            ProductID.PRODUCT_ST_ST25DV16KC_I, ProductID.PRODUCT_ST_ST25DV16KC_J,
            ProductID.PRODUCT_ST_ST25DV64KC_I, ProductID.PRODUCT_ST_ST25DV64KC_J
        )
    }
}
