/*
 * Serves pages from a fragment list supplied by the caller; fragments must be assigned before the
 * pager queries the adapter, or the lateinit access throws.
 */
package com.vallaria.mhdd.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class FragmentListAdapter protected constructor(fragment: Fragment) : FragmentStateAdapter(fragment) {

    lateinit var fragments: ArrayList<Fragment>

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance instead of creating one, so position must lie within
        // fragments.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
