/*
 * Lists the HUD styles and decides, when one is tapped, whether to open it at once or route it
 * through CommonMenuClick first. onCreateView inflates the binding and captures the NavController,
 * and onViewCreated logs a screen event and attaches a HudStyleAdapter whose callback builds a
 * HudStyleNavigation for the tapped style. The choice combines a lazily read premium flag, a
 * per-style boolean in the "rds_settings" preferences and a fixed exception for HudStyle.Neon.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.databinding.FragmentHudListBinding
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils

class HudListFragment : Fragment() {

    private lateinit var binding: FragmentHudListBinding
    lateinit var navController: NavController
    /**
     * Read once, on the first tap, and cached for the life of this fragment instance, so a later
     * change to the premium state shows only after the fragment is recreated.
     */
    private val premium by lazy {
        PrefUtils.isPremiumAcquired()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHudListBinding.inflate(inflater, container, false)
        navController = findNavController()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, not only in onCreate, so returning from HudStyle2Fragment,
        // which hides both bars, shows them again.
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FirebaseUtils.logEvent(ContextShare.getContext(), "app_hud_list_screen_seen")

        binding.recyclerView.adapter = HudStyleAdapter { style ->
            val navigation = HudStyleNavigation(this@HudListFragment, style)
            val context = ContextShare.getContext()
            val key = style.prefKey
            val sharedPreferences = context.getSharedPreferences("rds_settings", Context.MODE_PRIVATE)
            val unlockedInPrefs = sharedPreferences.getBoolean(key, false)
            // A missing preference reads as false, and a null prefKey always counts as locked
            // whatever was stored.
            val isUnlocked = style.prefKey != null && unlockedInPrefs
            // Example: without premium, Neon opens directly even with nothing stored, while a
            // style whose prefKey is not set true is handed to CommonMenuClick along with its
            // navigation.
            if (premium || isUnlocked || style == HudStyle.Neon) {
                navigation()
            } else {
                // Locked styles go through the menu click handler before opening
                CommonMenuClick.performClick(HudValueMapper(0, style, navigation))
            }
        }
    }

}
