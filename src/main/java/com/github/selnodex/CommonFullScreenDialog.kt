package com.github.selnodex

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.github.cyvirel.base.layout.CommonLayout
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyDialogNavigationBar
import com.github.cyvirel.base.layout.applyDialogStatusBar

/**
 * Base dialog that runs as a full-screen overlay above the host Activity.
 *
 * Provides:
 * - Full-screen sizing (matched-parent window)
 * - Edge-to-edge window with transparent system bars and light bar icons
 * - Immersive-mode enforcement on every [onResume]
 * - Not cancelable.
 *
 * Subclasses are responsible for handling their own content and for
 * dismissing themselves on their close button.
 */
open class CommonFullScreenDialog : DialogFragment() {

    /** Edge-to-edge flag; always `true`. */
    protected val edgeToEdgeEnabled: Boolean = true

    /** Immersive-mode flag passed to [CommonLayout] on resume; always `true`. */
    protected val immersiveEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NO_FRAME, com.github.cyvirel.utils.R.style.FullScreenDialogStyle)
        // Back and outside touches cannot cancel the dialog; subclasses handle back themselves.
        isCancelable = false
    }

    /**
     * Re-applies the bar state each time the dialog resumes.
     *
     * Deferred with a `post` on the decor view so it runs after the current
     * layout pass.
     */
    final override fun onResume() {
        super.onResume()
        dialog?.window?.decorView?.post {
            (requireView() as? CommonLayout)?.applyImmersiveMode(imm = immersiveEnabled)
        }
    }

    /**
     * Setup that runs on every start.
     *
     * Covered here:
     *  - Force the dialog window to matched-parent size.
     *  - Edge-to-edge: the decor does not fit system windows (content extends
     *    beneath system bars), both system bars are transparent and, on
     *    API 29+, bar contrast enforcement is off.
     *  - Hidden bars with LIGHT icons via `applyDialogStatusBar` /
     *    `applyDialogNavigationBar`.
     *  - Refresh insets so system-bars insets are current.
     */
    override fun onStart() {
        super.onStart()
        // Applied after super.onStart(), when the dialog window exists, so the window fills the
        // screen whatever the style's size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // The contrast-enforcement setters exist only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }

        }
        dialog?.let { applyDialogStatusBar(it, ScreenType.HIDE, IconType.LIGHT) }
        dialog?.let { applyDialogNavigationBar(it, ScreenType.HIDE, IconType.LIGHT) }
        (view as? CommonLayout)?.refreshInsets()
        // Requests a new insets dispatch after the window flags changed, so listeners see current
        // values.
        view?.let { ViewCompat.requestApplyInsets(it) }
    }

    /**
     * A [CommonLayout] root handles insets itself, so its listener is cleared.
     * Any other root view gets a listener that pads it by the system bar insets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view is CommonLayout) {
            // The CommonLayout root handles insets itself, so its own callback is cleared.
            view.useInsetsIgnoringVisibility = false
            view.onSystemBarsInsetsChanged = null
        } else {
            // Fallback for host views that aren't [CommonLayout] (e.g. the
            // bare [ComposeView] of compose paywall dialogs). Pad for the
            // system bars so content sits below the status bar and above the
            // navigation bar instead of drawing behind them in edge-to-edge
            // mode.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Replaces any existing padding on the root; insets are returned unconsumed so
                // children still receive them.
                v.setPadding(b.left, b.top, b.right, b.bottom)
                insets
            }
        }
        // Kick off the first dispatch.
        ViewCompat.requestApplyInsets(view)
    }
}

/**
 * Immersive mode for the window this layout is attached to: with [imm] the system bars are hidden and
 * come back only transiently on a swipe; without it they are shown.
 */
private fun CommonLayout.applyImmersiveMode(imm: Boolean) {
    @Suppress("DEPRECATION")
    val controller = ViewCompat.getWindowInsetsController(this) ?: return
    if (imm) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}
