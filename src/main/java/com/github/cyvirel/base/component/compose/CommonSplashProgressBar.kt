/*
 * Shows a centered progress overlay that fades in and out over 100 ms as isShow changes. It is a
 * translucent gray rounded pill holding a spinner and an optional message slot. Once hidden, the
 * content leaves composition after the fade.
 */
package com.github.cyvirel.base.component.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CommonSplashProgressBar(
    isShow : Boolean = false,
    message: (@Composable () -> Unit)? = null
) {
    AnimatedVisibility(
        visible = isShow,
        enter = fadeIn(tween(100)),
        exit = fadeOut(tween(100))
    ){
        // fillMaxSize with centered alignment places the pill in the middle of whatever bounds the
        // caller gives.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ){
            Row(
                modifier = Modifier
                    .background(color = Color.Gray.copy(0.8f), shape = RoundedCornerShape(4.dp))
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                CircularProgressIndicator()
                // The spacer and message appear only when a message is supplied, so a null message
                // leaves the spinner alone with no trailing gap.
                message?.run {
                    Spacer(Modifier.size(4.dp))
                    message()
                }
            }
        }
    }
}
