/*
 * Turns a vertical RecyclerView into a six-row value picker whose selected item is the row whose
 * top sits closest to the list's top padding. bind sizes the list, adds bottom padding, sets the
 * adapter and data, and installs the snap helper, tap detector and scroll listener once. A
 * selection is made in one of two ways: a drag or fling that ends in the idle state, which snaps,
 * corrects the alignment and commits; or scrollToAdapterIndex (also used by taps), which jumps
 * directly and commits in a posted runnable while the idle path is suppressed. Both ways end in
 * commitUiIndex, which records lastCommittedIndex. The companion helpers stop ancestor containers
 * from intercepting touches, up to the nearest NestedScrollView.
 */
package com.quavoto.smartlight.device.ui

import androidx.recyclerview.widget.LinearSnapHelper
import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 桶选「参数值」列表：
 * - 6 行高度（垂直方向）。
 * - 底部留白，使末项也能滚到顶边对齐的位置。
 * - [TopEdgeSnapHelper] 只吸附到「与 RecyclerView 顶边最近」的 item；停止滚动后以该项回调 onSnapSelection。
 * - [GestureDetector] 单击某项即滚动到该项并回调。
 * - 面板 / RecyclerView：按下与移动时阻止父级滚动容器拦截触摸事件。
 */
internal class HuancaiParamScrollPicker(
    private val recyclerView: RecyclerView,
    private val adapter: HuancaiParamOptionAdapter,
    private val itemHeightPx: Int,
    /** 吸附稳定后的选中下标 */
    private val onSnapSelection: (Int) -> Unit,
    /** 每次提交选中下标时回调（包括不通知 onSnapSelection 的情况） */
    private val onTopCandidatePreview: ((Int) -> Unit)? = null
) {

    /**
     * This layout manager is assigned to the list in bind, and the snap lookups query it directly,
     * so it must already be the list's layout manager when they run.
     */
    private val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

    private val snapHelper = TopEdgeSnapHelper()

    /**
     * Set while a programmatic scroll from scrollToAdapterIndex is in flight, so the idle listener
     * does not commit an intermediate position; it is cleared in the posted runnable.
     */
    private var suppressIdleCallback = false

    /**
     * Last index passed to commitUiIndex, or -1 when nothing has been committed since the last
     * bind; currentSnapIndex falls back to it when no child is laid out.
     */
    private var lastCommittedIndex: Int = -1

    /**
     * Guards attachOnce, so repeated bind calls do not attach the snap helper again or add
     * duplicate touch and scroll listeners.
     */
    private var listenersAttached = false

    private val tapGestureDetector =
        GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(ev: MotionEvent): Boolean {
                // A tap outside any row, or on a row with no adapter position, selects nothing;
                // otherwise the tapped row scrolls to the top and both callbacks fire.
                val child = recyclerView.findChildViewUnder(ev.x, ev.y) ?: return false
                val adapterPos = recyclerView.getChildAdapterPosition(child)
                if (adapterPos == RecyclerView.NO_POSITION) return false
                scrollToAdapterIndex(adapterPos, notifyCallback = true)
                return true
            }
        })

    /** 仅当 SnapHelper 命中 item 时回写 */
    private fun attachOnce() {
        if (listenersAttached) return
        listenersAttached = true

        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // Every intercepted event is fed to the detector, but false is returned, so drags
                // and flings still reach the list's own scrolling.
                tapGestureDetector.onTouchEvent(e)
                return false
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Only the change to idle commits a selection, and it is skipped while a
                // programmatic scroll is suppressing it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || suppressIdleCallback) return
                val idx = resolveSnapIndex()
                if (idx < 0) return
                // Nudges the snapped row flush with the top padding, then reads the snap view
                // again because the nudge may change which child is nearest; if none is found, the
                // earlier index is kept.
                fineTuneTopAlignment(idx)
                val finalIdx = resolveSnapIndex().takeIf { it >= 0 } ?: idx
                commitUiIndex(finalIdx, notify = true)
            }
        })
    }

    /**
     * Negative indices are ignored. The preview callback fires on every commit, while
     * onSnapSelection fires only when notify is true, as it is for taps and for snap-driven stops.
     */
    private fun commitUiIndex(index: Int, notify: Boolean) {
        if (index < 0) return
        lastCommittedIndex = index
        onTopCandidatePreview?.invoke(index)
        if (notify) onSnapSelection(index)
    }

    private fun fineTuneTopAlignment(snappedPos: Int) {
        val snapView = layoutManager.findViewByPosition(snappedPos) ?: return
        // Example: with paddingTop 0 and the row's top at -12, delta is -12, and scrollBy moves
        // the content down 12 px so the row sits at the top; offsets of 1 px or less are left as
        // they are.
        val delta = snapView.top - recyclerView.paddingTop
        if (abs(delta) > 1) {
            recyclerView.scrollBy(0, delta)
        }
    }

    private fun resolveSnapIndex(): Int {
        // Returns -1 when the list has no attached children; otherwise it returns the adapter
        // position of the child nearest the top padding.
        val v = snapHelper.findSnapView(layoutManager) ?: return -1
        return layoutManager.getPosition(v)
    }

    private fun scrollToIndexRaw(adapterIndex: Int) {
        // Jumps without animation, using paddingTop as the offset; bind sets the top padding to 0.
        layoutManager.scrollToPositionWithOffset(adapterIndex, recyclerView.paddingTop)
    }

    fun bind(items: List<String>) {
        recyclerView.updateLayoutParams {
            // Tall enough for exactly six rows, provided each row measures itemHeightPx.
            height = itemHeightPx * VISIBLE_ROW_COUNT
        }

        recyclerView.layoutManager = layoutManager

        val paddingItems = (VISIBLE_ROW_COUNT - 1).coerceAtLeast(0)
        /** 底部留白：使任意项都能滚到顶边对齐的位置 */
        // With 6 rows, bottom padding is 5 × itemHeightPx, whatever the item count.
        recyclerView.setPadding(0, 0, 0, paddingItems * itemHeightPx)
        // Lets rows draw into the bottom padding, so the list still looks filled when the last row
        // is scrolled to the top.
        recyclerView.clipToPadding = false

        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps the list's scrolling from being passed on to an enclosing nested-scrolling parent.
        recyclerView.isNestedScrollingEnabled = false

        // The adapter is assigned only when it differs, so a rebind with the same adapter just
        // swaps the data.
        if (recyclerView.adapter !== adapter) {
            recyclerView.adapter = adapter
        }
        adapter.setFullList(items)

        // Clears the fallback index because it referred to the old data; the next scroll or
        // scrollToAdapterIndex commits a new one.
        lastCommittedIndex = -1

        attachOnce()
    }

    /**
     * Prefers the live snap view, then the last committed index, then 0, so it returns 0 even for
     * an empty or not yet laid-out list.
     */
    fun currentSnapIndex(): Int {
        val v = resolveSnapIndex()
        if (v >= 0) return v
        return if (lastCommittedIndex >= 0) lastCommittedIndex else 0
    }

    fun scrollToAdapterIndex(
        adapterIndex: Int,
        notifyCallback: Boolean = false
    ) {
        // Out-of-range indices, including any index on an empty list, are ignored.
        if (adapterIndex < 0 || adapterIndex >= adapter.itemCount) return
        suppressIdleCallback = true
        // Scrolls once now and once more in a posted runnable, where the index is committed and
        // the suppression lifted, so the idle listener does not also commit for this scroll.
        scrollToIndexRaw(adapterIndex)
        recyclerView.post {
            scrollToIndexRaw(adapterIndex)
            commitUiIndex(adapterIndex, notifyCallback)
            suppressIdleCallback = false
        }
    }

    /**
     * 只选 top 与 paddingTop 距离最小的 item 作为吸附目标。
     */
    class TopEdgeSnapHelper : LinearSnapHelper() {
        /**
         * The snap distance is the target's offset from the top padding: a top of 40 with padding
         * 0 gives a 40 px scroll that lands the row at the top. Horizontal distance is always 0.
         */
        override fun calculateDistanceToFinalSnap(
            layoutManager: RecyclerView.LayoutManager,
            targetView: View
        ): IntArray? {
            val pt = layoutManager.paddingTop
            return intArrayOf(0, targetView.top - pt)
        }

        /**
         * Scans only attached children and keeps the one with the smallest distance between its
         * top and paddingTop; for example, tops of -30 and 50 pick the first (30 < 50). On a tie
         * the earlier child wins, because the comparison is strict. Returns null for a non-linear
         * layout manager or when there are no children.
         */
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            if (layoutManager !is LinearLayoutManager) return null
            val pt = layoutManager.paddingTop
            var nearest: View? = null
            var nearestScore = Int.MAX_VALUE
            val count = layoutManager.childCount
            for (i in 0 until count) {
                val child = layoutManager.getChildAt(i) ?: continue
                val score = abs(child.top - pt)
                if (score < nearestScore) {
                    nearestScore = score
                    nearest = child
                }
            }
            return nearest
        }
    }

    companion object {
        const val VISIBLE_ROW_COUNT = 6

        /**
         * 在按下与移动时阻止面板及 RecyclerView 的父级滚动容器拦截触摸事件。
         */
        @SuppressLint("ClickableViewAccessibility")
        fun bindPickerPanel(
            panel: ViewGroup,
            recyclerView: RecyclerView
        ) {
            // Both listeners return false, so touches still reach each view's normal handling.
            panel.setOnTouchListener { _, ev -> onPanelTouch(panel, ev) }
            recyclerView.setOnTouchListener { _, ev -> onRecyclerTouch(recyclerView, ev) }
        }

        /**
         * 先阻止覆盖层的父级拦截，再把事件按两者屏幕位置偏移后分发给 RecyclerView。
         */
        fun forwardOverlayTouch(
            overlay: View,
            recyclerView: RecyclerView,
            event: MotionEvent
        ): Boolean {
            disallowAncestorsIntercept(overlay)
            // A copy is offset and dispatched, leaving the caller's event unchanged, and is
            // recycled afterwards. Example: with the overlay at screen y 300 and the list at 200,
            // y is shifted by +100 into the list's coordinates.
            val copy = MotionEvent.obtain(event)
            val vLoc = IntArray(2)
            val rvLoc = IntArray(2)
            overlay.getLocationOnScreen(vLoc)
            recyclerView.getLocationOnScreen(rvLoc)
            copy.offsetLocation((vLoc[0] - rvLoc[0]).toFloat(), (vLoc[1] - rvLoc[1]).toFloat())
            val handled = recyclerView.dispatchTouchEvent(copy)
            copy.recycle()
            return handled
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun onPanelTouch(panelRoot: ViewGroup, event: MotionEvent): Boolean {
            // 仅在 DOWN 与 MOVE 上打断父级拦截
            if (event.actionMasked == MotionEvent.ACTION_DOWN ||
                event.actionMasked == MotionEvent.ACTION_MOVE
            ) {
                disallowAncestorsIntercept(panelRoot)
            }
            return false
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun onRecyclerTouch(recyclerView: RecyclerView, event: MotionEvent): Boolean {
            // Repeated on every DOWN and MOVE because a ViewGroup clears its disallow-intercept
            // flag when a new gesture starts.
            if (event.actionMasked == MotionEvent.ACTION_DOWN ||
                event.actionMasked == MotionEvent.ACTION_MOVE
            ) {
                disallowAncestorsIntercept(recyclerView)
            }
            return false
        }

        // 向上逐级禁止父级拦截，遇到 NestedScrollView 即停。
        private fun disallowAncestorsIntercept(view: View) {
            // The NestedScrollView itself also receives the request before the loop stops; parents
            // above it can still intercept.
            var p: ViewParent? = view.parent
            while (p != null) {
                p.requestDisallowInterceptTouchEvent(true)
                if (p is NestedScrollView) break
                p = p.parent
            }
        }
    }
}
