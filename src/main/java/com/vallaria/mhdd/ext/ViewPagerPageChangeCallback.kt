/*
 * Relays every ViewPager2 page event to a MagicIndicator so the indicator follows swipes, and also
 * reports each selected position to pageSelectedAction. Both lateinit properties must be assigned
 * before the callback is registered, or the first event throws.
 */
package com.vallaria.mhdd.ext

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class ViewPagerPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    lateinit var magicIndicator: MagicIndicator
    lateinit var pageSelectedAction: (position: Int) -> Unit

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        magicIndicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        magicIndicator.onPageSelected(position)
        // The indicator is updated before the caller's action runs.
        pageSelectedAction(position)
    }
}
