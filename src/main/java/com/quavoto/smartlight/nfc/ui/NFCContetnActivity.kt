/*
 * Shows and edits the raw memory of an ST25DV NFC tag held by SmartLightApplication. onResume
 * compares the tag in the current intent with the held tag by UID. For the same tag it refreshes
 * the reader's Android handle, and for a different one it restarts NFCActivity. It then enables
 * foreground dispatch with the pending intent built in initData, and onPause disables it. The read
 * button fills the address fields and runs ContentViewAsync to show the range as hex. The write
 * button runs ContentView on a new thread to write one byte and read back the row around it.
 */
package com.quavoto.smartlight.nfc.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.android.material.snackbar.Snackbar
import com.st.st25android.AndroidReaderInterface
import com.st.st25sdk.Helper
import com.st.st25sdk.MultiAreaInterface
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.STLog
import com.st.st25sdk.type5.STType5Tag
import com.st.st25sdk.type5.Type5Tag
import com.st.st25sdk.type5.st25dv.ST25DVTag
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityNfcContentBinding
import com.quavoto.smartlight.nfc.UIHelper
import com.quavoto.smartlight.nfc.mvp.presenter.NFCPresenter
import com.quavoto.smartlight.nfc.mvp.view.NFCView
import com.quavoto.smartlight.utils.ToastMaker

class NFCContetnActivity : BaseActivityWithPresenter<NFCPresenter, NFCView>(), NFCView,
    View.OnClickListener {
    /**
     * Start byte address and length of the read range, parsed from the UI and then read by
     * ContentViewAsync on its background thread.
     */
    private var mStartAddress: Int = 0
    private var mNumberOfBytes: Int = 0
    /**
     * Taken from SmartLightApplication in onCreate and again in onResume; ContentViewAsync keeps
     * its own copy from construction time.
     */
    private var mTag: NFCTag? = null
    private var mContentView: ContentViewAsync? = null
    private var mPendingIntent: PendingIntent? = null
    private var mThread: Thread? = null
    /**
     * Row-aligned start of the block read back after a write, computed in ContentView.
     */
    private var mDumpStartAddress = 0
    /**
     * Row width used to align the read-back after a write.
     */
    private val NBR_OF_BYTES_PER_RAW: Int = 4
    /**
     * Target address and value of the single-byte write, parsed in onClick before ContentView
     * starts.
     */
    var mByteAddress: Int = 0
    private var mValue = 0

    companion object {
        /**
         * Starts this activity directly; nothing is returned to the caller.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, NFCContetnActivity::class.java))
        }
    }


    /**
     * NEW_TASK together with CLEAR_TASK makes NFCActivity the root of a fresh task, so this screen
     * is dropped from the back stack.
     */
    private fun goBackToMainActivity() {
        val intent = Intent(this, NFCActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }


    /**
     * Area of the read start address. It is updated only when ContentViewAsync is built with area
     * -1, and a value of -1 aborts the read.
     */
    private var mAreaId = 1

    /**
     * @return the area containing the given byte address, -1 on error, 1 for tags without multiple areas
     */
    private fun getAreaIdFromAddressInBytesForType5Tag(addressInBytes: Int): Int {
        // Only tags that are both multi-area and ST Type 5 are looked up; any other tag is treated
        // as the single area 1.
        var areaId = -1
        if (mTag is MultiAreaInterface && mTag is STType5Tag) {
            val type5Tag = mTag as MultiAreaInterface
            try {
                areaId = type5Tag.getAreaFromByteAddress(addressInBytes)
            } catch (e: STException) {
                // areaId stays -1
            }
        } else {
            areaId = 1
        }
        return areaId
    }


    /**
     * Only Type 5 tags are read; for any other tag type a read click changes nothing on screen.
     */
    private fun startSmartTagRead() {
        if (mTag is Type5Tag) {
            startType5ReadingAndDisplaying(mStartAddress, mNumberOfBytes)
        }
    }


    /**
     * Each field that fails to parse shows its own toast and keeps its previous value. The
     * keyboard is hidden in every case, and the result is false if either parse failed.
     */
    private fun startSmartTagReadGetParametersFromUI(): Boolean {
        binding.apply {
            var allParamOK = true
            try {
                mStartAddress = this.startAddressEditText.text.toString().toInt()
            } catch (e: java.lang.Exception) {
                STLog.e("Bad Start Address" + e.message)
                allParamOK = false
                ToastMaker.showMessage("错误起始位")
            }
            try {
                mNumberOfBytes = this.nbrOfBytesEditText.text.toString().toInt()
            } catch (e: java.lang.Exception) {
                STLog.e("Bad Numbers of Bytes" + e.message)
                allParamOK = false
                ToastMaker.showMessage("错误字节数")
            }
            val view = currentFocus
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
            return allParamOK
        }
    }

    private fun startType5ReadingAndDisplaying(startAddressInBytes: Int, numberOfBytes: Int) {
        mStartAddress = startAddressInBytes
        mNumberOfBytes = numberOfBytes
        // Passing area -1 makes the task look up the area of mStartAddress before it reads.
        mContentView = ContentViewAsync(mTag, -1)
        mContentView?.execute()
    }


    override fun onResume() {
        super.onResume();
        // A held tag that is not an ST25DVTag becomes null through the safe cast, so tagChanged
        // then reports a change if the intent carries a tag.
        mTag = SmartLightApplication.instance?.mTag as? ST25DVTag

        var tagChanged: Boolean = tagChanged(this, mTag)
        if (!tagChanged) {
            // same tag -> update the androidTag
            val androidTag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            val tag = mTag
            if (androidTag != null && tag != null) {
                val androidReader =
                    tag.readerInterface as AndroidReaderInterface
                val knownAndroidTag = androidReader.androidTag
                // The UID matches but the Tag object differs, so the reader is pointed at the
                // newer handle; later reads and writes go through it.
                if (!androidTag.equals(knownAndroidTag)) {
                    Log.w(
                        TAG,
                        "Update of androidTag handle: $androidTag"
                    )
                    androidReader.androidTag = androidTag
                }
            }
        } else {
            // new tag -> relaunch NFCActivity
            val androidTag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            // This local intent shadows the activity's intent for the rest of the branch only.
            val intent = Intent(this, NFCActivity::class.java)
            intent.putExtra(NfcAdapter.EXTRA_TAG, androidTag)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        // With null filters and tech lists, every NFC discovery is routed to this activity while
        // it is in front. The pending intent is SINGLE_TOP, so the tag arrives in onNewIntent.
        mNfcAdapter?.enableForegroundDispatch(
            this,
            mPendingIntent,
            null,
            null
        )

    }

    /**
     * Returns false when there is no intent, no tag extra, or an STException. Returns true when
     * nfcTag is null or the UIDs differ in length or in any byte.
     */
    private fun tagChanged(activity: Activity, nfcTag: NFCTag?): Boolean {
        val intent = activity.intent
        if (intent == null) {
            Log.e( TAG , "Error! Intent is null!!!")
            return false
        }

        val androidTag =
            intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
                ?: return false
        try {
            val readerInterface =
                AndroidReaderInterface.newInstance(androidTag)
            val androidTagUid = androidTag.id

            val androidTagUidStrictOrder: ByteArray?
            if (readerInterface != null && readerInterface.decodeTagType(androidTagUid) === NFCTag.NfcTagTypes.NFC_TAG_TYPE_V) {
                // For ST25DV and other Type 5 tags reverse UID -> strict order
                androidTagUidStrictOrder = Helper.reverseByteArray(androidTagUid)
            } else {
                // Non-Type-V UIDs are compared in the order Android reports them.
                androidTagUidStrictOrder = androidTagUid
            }

            if (nfcTag == null) {
                return true
            }

            if (androidTagUidStrictOrder.size != nfcTag.uid.size) {
                return true
            }

            var diff = false
            var i = 0
            // Stops at the first differing byte, for example at index 2 when only the third byte
            // differs.
            while (!diff && i < androidTagUidStrictOrder.size) {
                diff = androidTagUidStrictOrder[i] != nfcTag.uid[i]
                ++i
            }
            return diff
        } catch (e: STException) {
            e.printStackTrace()
        }

        return false
    }
    /**
     * Reads the chosen range off the UI thread and shows it as hex. The buffer-only constructor
     * skips reading and just displays the given bytes.
     */
    inner class ContentViewAsync private constructor(tag: NFCTag?, area: Int, buffer: ByteArray?) :
        AsyncTask<Void?, Void?, Boolean>() {
        private var mArea: Int = area

        private var mTag: NFCTag? = tag
        private var mBuffer: ByteArray? = buffer

        constructor(tag: NFCTag?, area: Int) : this(tag, area, null)

        constructor(buffer: ByteArray?) : this(null, 1, buffer)

        /**
         * Returns false only after showing a toast. Type 4 tags, and Type 2 tags with no buffer,
         * return true without reading, so onPostExecute displays nothing.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            try {
                if (mBuffer == null) {
                    if (mTag != null && UIHelper.isAType4Tag(mTag)) {
                        // Type 4 tags are not read here
                        return true
                    }
                    if (UIHelper.isAType5Tag(mTag)) {
                        // With any other area value, the mAreaId left from an earlier read is what
                        // gets checked.
                        if (mArea == -1) {
                            mAreaId =
                                getAreaIdFromAddressInBytesForType5Tag(mStartAddress)
                        }


                        if (mAreaId == -1) {
                            ToastMaker.showMessage("无效值！")
                            return false
                        }
                        mBuffer = mTag?.readBytes(mStartAddress, mNumberOfBytes)
                        // A short read still returns true. For example, asking for 16 bytes and
                        // getting 8 shows the warning and then displays those 8 bytes.
                        val numberOfReadBytes = if (mBuffer != null) mBuffer!!.size else 0
                        if (numberOfReadBytes != mNumberOfBytes) {
                            ToastMaker.showMessage("读操作出错。 读" + numberOfReadBytes + "字节")
                        }
                    } else if (!UIHelper.isAType2Tag(mTag)) {
                        ToastMaker.showMessage("无效值！");
                        return false
                    }
                }
            } catch (e: STException) {
                CHLogUtils.saveAPPLog(TAG, "错误 $e")
                // Tag absence, protection codes and all other errors each get their own message;
                // the read returns false in every case.
                when (e.error) {
                    STException.STExceptionCode.TAG_NOT_IN_THE_FIELD -> ToastMaker.showMessage("标签不在场区内")
                    STException.STExceptionCode.PASSWORD_NEEDED, STException.STExceptionCode.ISO15693_BLOCK_IS_LOCKED, STException.STExceptionCode.ISO15693_BLOCK_PROTECTED, STException.STExceptionCode.WRONG_SECURITY_STATUS -> ToastMaker.showMessage(
                        "区域读保护"
                    )

                    else -> ToastMaker.showMessage("命令失败！")
                }
                return false
            }
            return true
        }

        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)
            // Runs on the UI thread; a failed read leaves the previous content on screen.
            if (null != mBuffer && success) {
                binding.tvContent.text = Arrays.bytesToHexString(mBuffer)
            }
        }
    }

    override fun onPause() {
        // Disabling must happen while paused, which is why onResume re-enables dispatch each time.
        super.onPause()
        if (mNfcAdapter != null) {
            try {
                mNfcAdapter?.disableForegroundDispatch(this)
                CHLogUtils.saveAPPLog(
                    TAG,
                    "disableForegroundDispatch"
                )
            } catch (e: IllegalStateException) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "Illegal State Exception disabling NFC. Assuming application is terminating."
                )
            } catch (e: UnsupportedOperationException) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "FEATURE_NFC is unavailable."
                )
            }
        }
    }


    /**
     * Replacing the intent lets the next onResume run tagChanged against the newly tapped tag
     * instead of the launch intent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Any other tag type leaves mTag null, which sends the user back to NFCActivity.
        if (SmartLightApplication.instance?.mTag is ST25DVTag) {
            mTag = SmartLightApplication.instance?.mTag as ST25DVTag
        }

        if (mTag == null) {
            ToastMaker.showMessage("非法标签")
            goBackToMainActivity()
        }

    }


    override val createPresenter: () -> NFCPresenter = {
        NFCPresenter(this)
    }

    override val layoutId: Int
        get() = R.layout.activity_nfc_content

    override val mContext: Context
        get() = this

    private val binding: ActivityNfcContentBinding by lazy {
        ActivityNfcContentBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {
        binding.apply {
            // SINGLE_TOP reuses this instance when the system dispatches an NFC intent, so it
            // lands in onNewIntent instead of creating a new activity.
            val notifyIntent = Intent(
                mContext, this@NFCContetnActivity.javaClass
            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)


            // From Android 12 a mutability flag is mandatory; FLAG_MUTABLE lets the system add the
            // tag extras to this intent.
            mPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    mContext, 0, notifyIntent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    mContext, 0, notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }


            mNfcAdapter = NfcAdapter.getDefaultAdapter(mContext)
            // Closing through the title bar only finishes this activity, unlike
            // goBackToMainActivity.
            titleBar.setBackImageClickListener {
                finish()
            }
            readTv.setOnClickListener(this@NFCContetnActivity)
            writeTv.setOnClickListener(this@NFCContetnActivity)
        }
    }

    /**
     * Writes mValue as one byte at mByteAddress, then reads four rows starting at the row that
     * holds that address. For example, address 10 gives 10 / 4 * 4 = 8, so bytes 8 to 23 are read.
     */
    inner class ContentView : Runnable {
        override fun run() {
            try {
                // Only the low 8 bits of mValue are written; 300 becomes 44.
                mTag?.writeBytes(mByteAddress, byteArrayOf(mValue.toByte()))

                val numberOfBytes = NBR_OF_BYTES_PER_RAW * 4
                mDumpStartAddress = mByteAddress / NBR_OF_BYTES_PER_RAW * NBR_OF_BYTES_PER_RAW
                val buffer: ByteArray? = mTag?.readBytes(mDumpStartAddress, numberOfBytes)
                // The read-back buffer is only size-checked and is not displayed.
                if (buffer == null || buffer.size != numberOfBytes) {
                    ToastMaker.showMessage("读操作出错。 读" + (buffer?.size ?: 0) + "字节")
                }
            } catch (e: STException) {
                if (e.message != null) {
                    CHLogUtils.saveAPPLog(TAG,"错误 ${e.message}")
                } else {
                    CHLogUtils.saveAPPLog(TAG,"Command failed")
                }
                // After a failure the success message is skipped because of the return.
                ToastMaker.showMessage("命令失败！")
                return
            }

            ToastMaker.showMessage(R.string.str_success)
        }
    }


    /**
     * Both branches parse UI fields first and stop before touching the tag when a value is bad.
     */
    override fun onClick(v: View?) {
        binding.apply {
            if (v?.id == R.id.writeTv) {
                val focusedView = currentFocus
                if (focusedView != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        focusedView.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
                try {
                    // A bad address stops before the value is parsed, so only one error toast
                    // shows.
                    mByteAddress = byteAddressEditText.text.toString().toInt()
                } catch (e: java.lang.Exception) {
                    STLog.e("Bad Address" + e.message)
                    ToastMaker.showMessage("错误地址")
                    return
                }
                try {
                    mValue = byteValueEditText.text.toString().toInt()
                } catch (e: java.lang.Exception) {
                    STLog.e("Bad Value" + e.message)
                    ToastMaker.showMessage("错误值")
                    return
                }

                // The message sits in the action text; its click listener is this activity, whose
                // onClick matches neither button id for the action view.
                val snackbar = Snackbar.make(v!!, "", Snackbar.LENGTH_LONG)
                snackbar.setAction("Writing  @ $mByteAddress the value $mValue", this@NFCContetnActivity)

                val color = Color.parseColor("#ffffff")
                snackbar.setActionTextColor(color)

                // Run the NFC operation in a new thread
                mThread = Thread(ContentView())
                snackbar.show()

                if (null != mThread) {
                    mThread?.start()
                }
            } else if (v?.id == R.id.readTv) {
                // Read requires a held tag; write has no such check and ContentView simply skips
                // the calls when mTag is null.
                if (mTag == null) {
                    ToastMaker.showMessage(R.string.near_nfc)
                    return
                }
                if (startSmartTagReadGetParametersFromUI()) {
                    startSmartTagRead()
                }
            }

        }


    }

}
