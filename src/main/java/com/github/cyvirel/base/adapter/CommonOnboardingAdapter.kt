/*
 * Serves a fixed list of already-built fragments to ViewPager2. The page count follows the list
 * size, and each position returns the stored instance instead of creating a new one.
 */
package com.github.cyvirel.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter for ViewPager2 that hosts onboarding/intro fragments
 *
 * Usage: viewpager.adapter = CommonOnboardingAdapter(supportFragmentManager, lifecycle, fragmentList)
 *
 */
class CommonOnboardingAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
