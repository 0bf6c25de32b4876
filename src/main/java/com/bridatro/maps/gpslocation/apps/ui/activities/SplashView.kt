/*
 * Splash view that mirrors the base class's loading progress in its progress bar and switches the
 * description text by progress range.
 */
package com.bridatro.maps.gpslocation.apps.ui.activities

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.cyvirel.base.splash.CommonSplashView
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.ViewSplashBinding

@SuppressLint("ViewConstructor")
class SplashView(
    activity: MainActivity,
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewSplashBinding
) : CommonSplashView<ViewSplashBinding>(
    activity = activity,
    bindingInflater = bindingInflater
) {

    override fun onProgress(progress: Int) {
        binding.progressBar.progress = progress
        // 0 to 49 shows the first text and 50 to 60 the second; from 61 to 79 no branch matches,
        // so the previous text stays until 80 or above shows the third.
        when {
            progress in 0..49 -> binding.progressDescription.setText(R.string.splash_text_1)
            progress <= 60 -> binding.progressDescription.setText(R.string.splash_text_2)
            progress >= 80 -> binding.progressDescription.setText(R.string.splash_text_3)
        }
    }
}
