package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpDescriptionBinding
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrafficFineHelpDescriptionFragment :
    CommonFragment<FragmentTrafficFineHelpDescriptionBinding>(
        FragmentTrafficFineHelpDescriptionBinding::inflate,
    ) {
    /**
     * Runs on a scope of its own, not tied to the view, so onDestroyView must cancel it.
     */
    private var typewriterJob: Job? = null
    /**
     * Moves between minScale and maxScale in steps of zoomStep; from 1 to 4 takes twelve taps.
     */
    private var scale = 1f
    private val minScale = 1f
    private val maxScale = 4f
    private val zoomStep = 0.25f
    /**
     * Raw screen coordinates of the last touch, so each move pans by the distance since the
     * previous event.
     */
    private var lastX = 0f
    private var lastY = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the loop would keep writing to the binding of a destroyed view.
        typewriterJob?.cancel()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(
            context = ContextShare.getCurrentContext(),
            eventName = "app_traffic_fine_help_description_screen_seen",
        )
        // A missing argument becomes an empty string, which takes the text path and types nothing.
        val title = arguments?.getString("title") ?: ""
        val desc = arguments?.getString("desc") ?: ""
        ToolbarHelper.setTitle(title)
        // A description that is a URL is shown as a zoomable image, anything else as typed text
        if (desc.trim().startsWith("http://") || desc.trim().startsWith("https://")) {
            binding.image.visibility = View.VISIBLE
            binding.description.visibility = View.GONE
            binding.zoomInButton.visibility = View.VISIBLE
            binding.zoomOutButton.visibility = View.VISIBLE
            scale = 1f
            updateZoomControls()
            binding.zoomInButton.setOnClickListener {
                if (scale < maxScale) {
                    // Reaching maxScale disables the zoom-in button through updateZoomControls.
                    scale = (scale + zoomStep).coerceAtMost(maxScale)
                    updateZoomControls()
                }
            }
            binding.zoomOutButton.setOnClickListener {
                if (scale > minScale) {
                    scale = (scale - zoomStep).coerceAtLeast(minScale)
                    // Steps of 0.25 are exact in binary floating point, so zooming back out lands
                    // on exactly 1f, and the pan is reset to centre.
                    if (scale == 1f) {
                        binding.image.translationX = 0f
                        binding.image.translationY = 0f
                    }
                    updateZoomControls()
                }
            }
            Glide.with(this).load(desc).into(binding.image)
            // Runs after layout, centring the image whatever translation it had before.
            binding.image.post {
                binding.image.translationX = 0f
                binding.image.translationY = 0f
            }
            // Dragging pans only when zoomed; returning false leaves the events unconsumed.
            binding.image.setOnTouchListener { v, event ->
                when (event.action) {
                    android.view.MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                    android.view.MotionEvent.ACTION_MOVE -> {
                        if (scale > 1f) {
                            val dx = event.rawX - lastX
                            val dy = event.rawY - lastY
                            v.translationX += dx
                            v.translationY += dy
                            // Applied after each move, so the image edge cannot be dragged past
                            // the view.
                            clampTranslation()
                            lastX = event.rawX
                            lastY = event.rawY
                        }
                    }
                }
                false
            }
        } else {
            binding.image.visibility = View.GONE
            binding.description.visibility = View.VISIBLE
            binding.zoomInButton.visibility = View.GONE
            binding.zoomOutButton.visibility = View.GONE
            // Cancels any earlier typing job before starting a new one, so two loops never write
            // the same text view.
            typewriterJob?.cancel()
            binding.description.text = ""
            typewriterJob =
                CoroutineScope(Dispatchers.Main).launch {
                    var currentText = ""
                    // Rebuilds the whole string each step; the posted fullScroll keeps the newest
                    // line in view.
                    for (char in desc) {
                        currentText += char
                        binding.description.text = currentText
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                        // About 8 ms per character, so a 500-character text takes roughly 4
                        // seconds.
                        delay(8)
                    }
                }
        }
    }

    /**
     * Applies scale to both axes, re-clamps the pan for the new size and greys out (alpha 0.5) a
     * button at its limit.
     */
    fun updateZoomControls() {
        binding.image.scaleX = scale
        binding.image.scaleY = scale
        clampTranslation()
        binding.zoomInButton.isEnabled = scale < maxScale
        binding.zoomOutButton.isEnabled = scale > minScale
        binding.zoomOutButton.alpha = if (binding.zoomOutButton.isEnabled) 1f else 0.5f
        binding.zoomInButton.alpha = if (binding.zoomInButton.isEnabled) 1f else 0.5f
    }

    private fun clampTranslation() {
        val img = binding.image
        val imgW = img.width.toFloat()
        val imgH = img.height.toFloat()
        // Before layout the size is 0, and any translation is left as it is.
        if (imgW <= 0 || imgH <= 0) return
        // Half of the width gained by scaling; at scale 2 with a 400 px wide image, x may range
        // from -200 to 200.
        val maxX = ((scale - 1f) * imgW) / 2f
        val maxY = ((scale - 1f) * imgH) / 2f
        val dx = img.translationX
        val dy = img.translationY
        img.translationX = dx.coerceIn(-maxX, maxX)
        img.translationY = dy.coerceIn(-maxY, maxY)
    }
}
