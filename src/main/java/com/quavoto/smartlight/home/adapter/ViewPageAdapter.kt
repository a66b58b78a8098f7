/*
 * Serves a fixed list of fragments to a pager, one page per list entry, in list order.
 */
package com.quavoto.smartlight.home.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@SuppressLint("WrongConstant")
class ViewPageAdapter(
    private val fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fragmentManager, 1) {

    override fun getItem(position: Int): Fragment {
        // The position must be within the list; the pager asks only for positions below
        // getCount().
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
