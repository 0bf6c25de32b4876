/*
 * A full-screen dialog base that inflates a binding supplied by the caller. It draws edge to edge
 * with transparent system bars and puts a blurred or tinted snapshot of the host activity behind
 * its content. show() captures a downscaled bitmap of the activity into
 * AdhBlurUtils.cachedBlurBitmap before the dialog appears. onStart() uses that bitmap once,
 * blurring it into an ImageView at index 0 of the decor root, and then clears the cache. onCreate
 * builds the binding, runs onBind, then applies the system bar settings returned by the
 * overridable hooks.
 */
package com.github.cyvirel.base.dialog.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.github.cyvirel.base.layout.CommonLayout
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyDialogNavigationBar
import com.github.cyvirel.base.layout.applyDialogStatusBar
import com.github.cyvirel.utils.R
import com.github.cyvirel.utils.extensions.setSingleClickListener
import com.github.cyvirel.utils.utilities.AdhBlurUtils
import com.github.cyvirel.utils.utilities.ResourcesUtils
import java.lang.ref.WeakReference
import jp.wasabeef.blurry.Blurry
import kotlin.math.sqrt

/**
 * The activity is held only through a WeakReference, and show and onStart do nothing once it has
 * been cleared.
 */
@Keep
abstract class CommonDialog<VB : ViewBinding>(
    activity: Activity,
    private val bindingFactory: (LayoutInflater) -> VB,
    private val onBind: (VB, Dialog) -> Unit = { binding, dialog ->
        // do nothing
    }
) : Dialog(activity, R.style.FullScreenDialogStyle) {

    // Only one external listener is kept; a later setOnDismissListener call replaces it.
    private var externalDismissListener: DialogInterface.OnDismissListener? = null
    // Kept so that a repeated onStart can detach the previous backdrop before inserting a new one.
    private var blurView: ImageView? = null
    // Assigned in onCreate; reading it earlier throws, which is why onAttachedToWindow checks
    // isInitialized.
    lateinit var binding: VB

    private val activityRef = WeakReference<Activity>(activity)

    // super is called here because the override below only stores the listener, so this forwarder
    // is the one installed on Dialog.
    init {
        // Forward dismissal to the external listener
        super.setOnDismissListener { dialogInterface ->
            externalDismissListener?.onDismiss(dialogInterface)
        }
    }

    // For insets, SHOW reserves the bar's size as padding or margin, and HIDE lets content run
    // under the bar.
    open fun statusBarType(): ScreenType = ScreenType.HIDE

    open fun navigationBarType(): ScreenType = ScreenType.HIDE

    open fun statusBarIconType(): IconType = IconType.LIGHT

    open fun navigationBarIconType(): IconType = IconType.LIGHT

    open fun isBlur(): Boolean = true

    // Runs at creation and again after each focus gain.
    private fun applySystemBarAppearance() {
        applyDialogStatusBar(this, statusBarType(), statusBarIconType())
        applyDialogNavigationBar(this, navigationBarType(), navigationBarIconType())
    }

    // The root receives system bar insets itself only after setupWindow turns off decor fitting,
    // so setupWindow runs first.
    private fun setupSystemUi() {
        // Set up window first
        setupWindow()
        applySystemBarAppearance()

        val rootView = binding.root
        // CommonLayout applies insets through its own margin switches, and refreshInsets makes the
        // new switches take effect.
        if (rootView is CommonLayout) {
            rootView.setStatusBarMarginEnabled(
                statusBarType() == ScreenType.SHOW)
            rootView.setNavigationBarMarginEnabled(
                navigationBarType() == ScreenType.SHOW)
            rootView.refreshInsets()
        } else {
            // Fallback for views that are not a CommonLayout
            setupSystemBarsInsets(rootView)
        }
    }

    private fun setupSystemBarsInsets(root: View) {
        // Example: with status SHOW, navigation HIDE and insets of top 24 and bottom 48, the
        // padding is top 24 and bottom 0. CONSUMED stops children from applying the same insets
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(
                0,
                if (statusBarType() == ScreenType.SHOW) insets.top else 0,
                0,
                if (navigationBarType() == ScreenType.SHOW) insets.bottom else 0
            )
            WindowInsetsCompat.CONSUMED
        }
        // Ask the system to dispatch insets to the root view
        root.requestApplyInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)
        // onBind sees the content view already set, but the system UI has not been applied yet.
        onBind(binding, this)
        setupSystemUi()
    }

    private fun setupWindow() {
        window?.let { w ->
            // Configure window properties
            WindowCompat.setDecorFitsSystemWindows(w, false)

            // Transparent bars let the backdrop show through.
            @Suppress("DEPRECATION")
            w.statusBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            w.navigationBarColor = Color.TRANSPARENT

            // The contrast-enforcement flags exist only from API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Disable the system bar contrast scrims
                w.isNavigationBarContrastEnforced = false
                w.isStatusBarContrastEnforced = false
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-dispatch insets to our view once attached
        if (::binding.isInitialized) {
            // Insets may have been dispatched before attachment, so they are requested again to
            // deliver current values.
            binding.root.requestApplyInsets()
        }
    }

    override fun onStart() {
        super.onStart()
        activityRef.get()?.let { activity ->
            window?.apply {
                // The window is made full size so the backdrop and content cover the screen.
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val bgColor = com.github.cyvirel.base.R.color.default_dialog_bg_blur
                val imageViewBlur = ImageView(activity).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }

                // resolveColor may return null, and both branches below handle that case.
                val colorValue = ResourcesUtils.resolveColor(bgColor, activity)

                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )

                (blurView?.parent as? ViewGroup)?.removeView(blurView)
                // The old backdrop was removed just above, so repeated onStart calls leave only
                // one. Index 0 places it beneath the dialog content.
                blurView = imageViewBlur
                (decorView?.rootView as? ViewGroup)?.addView(imageViewBlur, 0, params)

                // === BLURRY BACKGROUND ===
                if (AdhBlurUtils.cachedBlurBitmap != null) {
                    // If no color resolves, the cached bitmap is still cleared and the backdrop
                    // stays empty.
                    colorValue?.let {
                        // Alpha 200 out of 255 makes the tint about 78% opaque over the blur.
                        val tintOverlay = ColorUtils.setAlphaComponent(it, 200)
                        val composer = Blurry.with(activity).apply {
                            // async blurs off the main thread, and animate fades the result in.
                            async()
                            animate()
                            color(tintOverlay)
                        }
                        composer.from(
                            AdhBlurUtils.cachedBlurBitmap
                        ).into(imageViewBlur)
                    }
                    // The cache is cleared after one use, so the next onStart falls back to the
                    // solid tint unless a new capture is made.
                    AdhBlurUtils.cachedBlurBitmap = null
                } else {
                    // The fallback is the resolved color, or dark gray, both at alpha 200.
                    imageViewBlur.setBackgroundColor(
                        if (colorValue != null)
                            ColorUtils.setAlphaComponent(colorValue, 200)
                        else
                            ColorUtils.setAlphaComponent(Color.DKGRAY, 200)
                    )
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The call is posted so that it runs later on the view's message queue instead of inside
        // the focus callback.
        if (hasFocus) {
            // Re-apply system bar appearance after the window regains focus
            window?.decorView?.post { applySystemBarAppearance() }
        }
    }


    // When flag is true, whichever view is child 0 of the decor root at that moment gets a click
    // listener that dismisses the dialog; after onStart that view is the backdrop. Passing false
    // leaves any earlier listener in place.
    final override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        if (flag) {
            (window?.decorView?.rootView as? ViewGroup)?.getChildAt(0)?.setSingleClickListener({
                dismiss()
            }, null)
        }
    }

    // super is not called, so the forwarder installed in init stays on Dialog.
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Store external listener to be called from our main dismiss listener
        externalDismissListener = listener
    }

    override fun show() {
        // Get activity
        val activity = activityRef.get() ?: return

        // Kiểm tra activity còn alive không
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Capture needs a laid-out decor. If its size is still 0, capture runs once after a frame,
        // and the return stops super.show from running twice.
        if (isBlur()) {
            val decorView = activity.window.decorView

            // Kiểm tra decorView có hợp lệ không
            if (decorView.width <= 0 || decorView.height <= 0) {
                // Thử lại sau một frame
                decorView.post { showWithBlurCapture() }
                return
            }

            // Thực hiện chụp hình
            showWithBlurCapture()
        } else {
            // Capture is skipped, so this dialog does not write AdhBlurUtils.cachedBlurBitmap.
            super.show()
        }
    }

    /**
     * Chụp view activity ở bitmap scale nhỏ (0.2x–0.5x) để giảm memory, rồi hiển thị dialog.
     */
    private fun showWithBlurCapture() {
        // The check is repeated because this method may run a frame later through post.
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // It stays null on any failure, so the cache is cleared and onStart uses the solid color.
        var blurBitmap: Bitmap? = null
        try {
            val rootView = activity.window?.decorView?.rootView
            if (rootView != null) {
                val w = rootView.width
                val h = rootView.height
                if (w > 0 && h > 0) {
                    val pixelCount = w.toLong() * h
                    // Views larger than 8,000,000 pixels are not captured.
                    if (pixelCount > 0 && pixelCount <= 2_000_000L * 4) {
                        val targetPixels = 2_000_000f
                        // Example: 1080x2400 is 2,592,000 pixels, which gives
                        // sqrt(2,000,000/2,592,000) ≈ 0.88. The clamp below lowers that to 0.5, so
                        // the bitmap is 540x1200.
                        val scale = if (pixelCount > targetPixels) {
                            sqrt(targetPixels / pixelCount)
                        } else {
                            0.5f
                        }
                        val scaleSafe = if (scale > 0.5f) 0.5f else if (scale < 0.2f) 0.2f else scale

                        val scaledW = (w * scaleSafe).toInt().coerceAtLeast(1)
                        val scaledH = (h * scaleSafe).toInt().coerceAtLeast(1)

                        val scaledBitmap = try {
                            // RGB_565 uses 2 bytes per pixel, so 540x1200 is about 1.3 MB. An
                            // allocation failure gives null instead of throwing.
                            Bitmap.createBitmap(scaledW, scaledH, Bitmap.Config.RGB_565)
                        } catch (e: OutOfMemoryError) {
                            null
                        }

                        if (scaledBitmap != null) {
                            Canvas(scaledBitmap).apply {
                                // Scaling the canvas before draw shrinks the whole view tree into
                                // the smaller bitmap.
                                scale(scaleSafe, scaleSafe)
                                rootView.draw(this)
                            }
                            blurBitmap = scaledBitmap
                        }
                    }
                }
            }
        } catch (e: OutOfMemoryError) {
            blurBitmap = null
        }

        // The cache is written even when the bitmap is null, and before super.show, so onStart
        // reads this capture.
        AdhBlurUtils.cachedBlurBitmap = blurBitmap
        super.show()
    }

    companion object {
        /**
         * Hands a dismissal to the listener set through setOnDismissListener (the forwarder that
         * DialogDismissListener case 0 stands for).
         */
        @JvmStatic
        fun forwardDismissEvent(dialog: CommonDialog<*>, dialogInterface: DialogInterface) {
            // This makes the same call as the init forwarder, so outside code can fire the stored
            // listener without dismissing.
            dialog.externalDismissListener?.onDismiss(dialogInterface)
        }
    }
}
