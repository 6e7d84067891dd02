/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order; only the
 * currently shown page's fragment is allowed to reach the resumed state.
 */
package com.syvinor.kingclean.cleanmore.fragment.weather

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager, var list: List<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }
}
