package com.quavoto.smartlight.base.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the tab fragments: inflates layoutId unless a subclass inflates its own binding in
 * onCreateView, then runs initView and initData once the view exists.
 */
abstract class BaseFragment : Fragment() {

    val TAG: String = javaClass.simpleName

    lateinit var mActivity: Activity

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun initView()

    abstract fun initData()

    /**
     * Back pressed while this fragment is shown.
     */
    open fun onBack() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
