/*
 * Supplies the Compose UI of the licenses screen: a transparent light color scheme, a scaffold
 * that shows the library list, and its top bar. LicensesContent places LicenseTopBar above
 * LibrariesContainer, and the back arrow and the system back press both call the same onBack. The
 * bar's colors stay clear when used under TransparentColorScheme, as the activity does.
 */
package com.github.cyvirel.utils.setting

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.github.cyvirel.utils.R
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer

// Color scheme whose background and surface colors are transparent
val TransparentColorScheme: ColorScheme = lightColorScheme(
    background = Color.Transparent,
    surface = Color.Transparent,
    surfaceContainer = Color.Transparent,
    surfaceContainerHigh = Color.Transparent,
    surfaceContainerHighest = Color.Transparent,
    surfaceContainerLow = Color.Transparent,
    surfaceContainerLowest = Color.Transparent
)

@Composable
fun LicensesContent(
    title: String,
    libs: Libs,
    onBack: () -> Unit
) {
    // Routes the system back press to onBack, so it acts like the arrow in the top bar.
    BackHandler(onBack = onBack)
    Scaffold(
        topBar = {
            LicenseTopBar(
                title = title,
                onBack = onBack
            )
        },
        containerColor = Color.Transparent,
        content = { innerPadding ->
            val libsState = produceState<Libs?>(initialValue = null, key1 = libs) {
                // The producer assigns the value at once, but the first composition still reads
                // the null initial value, so the list appears on a later recomposition. A
                // different libs argument restarts the producer.
                value = libs
            }

            val safeLibs = libsState.value
            if (safeLibs != null) {
                // innerPadding keeps the list clear of the top bar, and imePadding adds space for
                // a shown keyboard.
                LibrariesContainer(
                    safeLibs,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .imePadding()
                )
            }
        }
    )
}

/**
 * TopAppBar is marked experimental in material3, so the opt-in is required to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicenseTopBar(
    title: String,
    onBack: () -> Unit
) {
    // Under TransparentColorScheme the scrolled container color, read from surface, is also
    // transparent, so the bar stays clear when content scrolls under it.
    TopAppBar(
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = MaterialTheme.colorScheme.surface,
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            actionIconContentColor = MaterialTheme.colorScheme.onSurface
        ),
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The AutoMirrored arrow flips in right-to-left layouts, and the description lets
                // accessibility services announce the button.
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = stringResource(id = R.string.adh_back)
                )
            }
        }
    )
}
