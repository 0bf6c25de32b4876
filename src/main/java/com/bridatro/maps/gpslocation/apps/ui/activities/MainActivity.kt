/*
 * Builds the app's single activity on a shared base activity, supplying the splash, onboarding and
 * home views, the onboarding settings, and hooks for home entry, nav controller setup and the exit
 * dialog. The splash view gets a staggered entrance animation here. The home view's toolbar is
 * kept in toolbarView so that, once the base hands over the NavController, a ToolbarManager can
 * join the two. On entering home it prepares the POI database, sets the status bar background and
 * installs a Back handler. Public helpers let the toolbar open the update dialog and the paywall.
 */
package com.bridatro.maps.gpslocation.apps.ui.activities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.github.cyvirel.base.dialog.view.CommonExitDialog
import com.github.cyvirel.base.dialog.view.DialogDismissListener
import com.github.cyvirel.base.exit_waiting.ExitDialogIntersConfig
import com.github.cyvirel.base.layout.CommonLayoutManager
import com.github.cyvirel.base.main.CommonMainActivity
import com.github.cyvirel.base.main.MainActivityViewType
import com.github.cyvirel.base.onboarding.AfterOnboardingScenario
import com.github.cyvirel.base.onboarding.AutoNavigationTimerType
import com.github.cyvirel.base.onboarding.OnboardingScenarioConfig
import com.github.cyvirel.base.view.CommonView
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.github.evvelia.ContextShare
import com.github.selnodex.SelnodexHelper
import com.gitlab.dalrevio.RemoteNotification
import com.gitlab.dalrevio.model.RemoteNotificationConfig
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.repository.RadarPoiRepository
import com.bridatro.maps.gpslocation.apps.databinding.ActivityMainBinding
import com.bridatro.maps.gpslocation.apps.databinding.DialogAppExitBinding
import com.bridatro.maps.gpslocation.apps.databinding.ViewSplashBinding
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateDialog
import com.bridatro.maps.gpslocation.apps.ui.fragments.HomeFragment
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarManager
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarView

class MainActivity : CommonMainActivity() {

    override fun getNavHostFragmentId(): Int? = R.id.nav_host_fragment
    override fun getHomeFragmentId(): Int? = R.id.mainFragment

    /**
     * Set only when the home view is built; onNavController skips toolbar setup while it is still
     * null, so getHomeView must run before the nav controller arrives.
     */
    private var toolbarView: ToolbarView? = null

    override fun getSplashView(): MainActivityViewType =
        SplashView(
            activity = this,
            bindingInflater = ViewSplashBinding::inflate
        ).apply {
            // Slide distances are in dp scaled to pixels, for example 56 dp at density 2.0 gives
            // 112 px.
            val iconSlideDistance = 56 * resources.displayMetrics.density
            val subtitleSlideDistance = 18 * resources.displayMetrics.density
            val easeOut = FastOutSlowInInterpolator()

            // Initial state: all three views are invisible, the icon sits left of its place, the
            // name right of it and the subtitle above it, so each slides back to zero offset as it
            // fades in.
            binding.splashIcon.apply {
                alpha = 0f
                translationX = -iconSlideDistance
            }
            binding.splashAppName.apply {
                alpha = 0f
                translationX = iconSlideDistance
            }
            binding.splashAppSubtitle.apply {
                alpha = 0f
                translationY = -subtitleSlideDistance
            }

            // The icon animates alone for 520 ms; only in its end action do the name (520 ms) and
            // subtitle (80 ms delay plus 420 ms) start, so the subtitle settles at about 1020 ms
            // and the name at 1040 ms.
            binding.splashIcon.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(520)
                .setInterpolator(easeOut)
                .withEndAction {
                    binding.splashAppName.animate()
                        .alpha(1f)
                        .translationX(0f)
                        .setDuration(520)
                        .setStartDelay(0)
                        .setInterpolator(easeOut)
                        .start()
                    binding.splashAppSubtitle.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(420)
                        .setStartDelay(80)
                        .setInterpolator(easeOut)
                        .start()
                }
                .start()

            binding.progressBar.apply {
                isHorizontal = true
                // These are color resource IDs, not resolved color values.
                trackColor = R.color.splash_progress_track
                indicatorColor = R.color.splash_progress_indicator
            }
        }.let { MainActivityViewType.View(it) }

    override fun getOnboardingView(): MainActivityViewType = OnboardingView(this).run {
        MainActivityViewType.View(this)
    }

    override fun getHomeView(): MainActivityViewType = MainHomeView(
        context = this,
        bindingInflater = ActivityMainBinding::inflate
    ).apply {
        // Captures the toolbar from the home binding for later use in onNavController.
        toolbarView = binding.appToolbar
    }.run {
        MainActivityViewType.View(this)
    }

    override fun getOnboardingScenarioConfig(): OnboardingScenarioConfig = OnboardingScenarioConfig(
        afterOnboardingScenario = AfterOnboardingScenario.INTERS_PAYWALL_MAIN,
        skipFrequency = 0,
        skipPaywallWithReward = true,
        autoNavigationTimerType = AutoNavigationTimerType.Single(7)
    )

    /**
     * Only a true State constructs a RemoteNotification with the radar icon and this activity's
     * class; false does nothing.
     */
    override fun notifyCheckComplete(State: Boolean) {
        if (State)
            RemoteNotification(RemoteNotificationConfig("YOUR_REMOTE_NOTIFICATION_APP_ID", R.drawable.ic_radar, MainActivity::class.java))
    }

    override fun onHomeEntered() {
        // Runs on each home entry, before the Back callback is registered.
        RadarPoiRepository.getInstance().ensureDatabaseReady(this)
        ContextShare.runWithActivity { context ->
            CommonLayoutManager.showStatusBarBackground(context, R.drawable.background)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only the last child fragment of the nav host is checked, so the exit label is
                // handled only while HomeFragment is the current top fragment.
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
                val homeFrag = navHostFragment?.childFragmentManager?.fragments?.lastOrNull() as? HomeFragment
                // When the exit label is showing, Back only animates it out and stops, so the next
                // Back goes on to the default handling.
                if (homeFrag != null && homeFrag.isExitLabelVisible) {
                    homeFrag.animateExitLabelOut()
                    return
                }
                // Temporarily disable this callback so the default back handling runs
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                // Re-enabled right after dispatching, so the next Back again passes through the
                // exit label check; without it, this callback would stay off for the rest of the
                // activity.
                isEnabled = true
            }
        })
    }

    override fun onNavController(navController: NavController) {
        // Without a toolbar from the home view no ToolbarManager is created.
        val toolbar = toolbarView ?: return
        ToolbarManager(this, toolbar, navController)
    }

    override fun showExitDialog()
    {
        val font = ExitDialogIntersConfig(true, R.color.app_color_secondary_variant, R.color.white, R.drawable.splash_bg)
        // Binds the title and the two buttons by their view IDs: the right button shows the exit
        // text and the left one the explore text.
        val config = com.github.cyvirel.base.dialog.view.ExitDialogConfig(
            titleRes  = R.id.dialog_title,
            titleText = getString(R.string.exit_text),
            rightButtonRes = R.id.app_exit,
            leftButtonRes  = R.id.app_explore,
            rightButtonText = getString(com.github.cyvirel.utils.R.string.adh_for_exit),
            leftButtonText = getString(com.github.cyvirel.utils.R.string.adh_explore),
        )
        CommonExitDialog(
            activity = this,
            bindingFactory = DialogAppExitBinding::inflate,
            config = config,
            exitDialogIntersConfig = font,
        ).apply {
            // The dismiss listener receives this activity, not the dialog's own context.
            setOnDismissListener(DialogDismissListener(this@MainActivity, 1))
        }.show()
    }

    /**
     * The home exit button leads to the same exit dialog as Back, so it shows while this activity
     * handles Back.
     */
    val enabled: Boolean
        get() = isBackPressedEnabled()

    /**
     * The toolbar's check-update icon: through the menu-click gate, the check-update dialog while
     * this activity is alive; its update action opens the radar screen.
     */
    fun checkForUpdate(navController: NavController) {
        CommonMenuClick.perform {
            // Checked inside the gated block because the activity may have started finishing by
            // the time it runs; showing a dialog on a finishing or destroyed activity can fail
            // with a window token error.
            if (!isFinishing && !isDestroyed) {
                CheckUpdateDialog(this) { NavigationUtils.navigateSafely(navController, R.id.radarFragment) }.show()
            }
        }
    }

    /** The premium paywall, opened from [source] (for example the toolbar's PRO icon). */
    fun openPremiumScreen(source: String) {
        // Delegates directly, passing source through unchanged.
        SelnodexHelper.openPremiumScreen(source)
    }

    /**
     * Inner, so it can use the activity's members; it only fixes the binding type to
     * ActivityMainBinding for the base CommonView.
     */
    private inner class MainHomeView(
        context: Context,
        bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ActivityMainBinding,
        attrs: AttributeSet? = null
    ) : CommonView<ActivityMainBinding>(context,bindingInflater,attrs)
}
