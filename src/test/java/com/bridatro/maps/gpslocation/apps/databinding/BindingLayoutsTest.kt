/*
 * Finds ViewBinding classes by scanning the classpath directories of the listed packages, then
 * calls each class's static inflate through reflection with a themed inflater and a throwaway
 * FrameLayout parent. Failures are collected instead of thrown, so one run reports every broken
 * layout by its innermost cause. The test fails if any class failed or if none inflated at all.
 */
package com.bridatro.maps.gpslocation.apps.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every compiled binding class inflates its layout and finds each view it binds, with the class it
 * declares (bind throws otherwise).
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Only classes under these package directories are scanned; a binding class in any other
     * package is never checked.
     */
    private val packages = listOf(
        "com.bridatro.maps.gpslocation.apps.databinding",
        "com.github.cyvirel.ads.databinding",
        "com.github.cyvirel.applovin.databinding",
        "com.github.cyvirel.base.databinding",
        "com.github.cyvirel.pirimap.databinding",
        "com.github.cyvirel.utils.databinding",
    )

    /**
     * Only resources with the file protocol are listed, so binding classes packed inside a jar are
     * skipped. distinct drops repeats when a package directory appears more than once on the
     * classpath, and sorting by name keeps the run order stable.
     */
    private fun bindingClasses(): List<Class<*>> = packages.flatMap { pkg ->
        javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { url -> File(url.toURI()).listFiles { f -> f.name.endsWith("Binding.class") }.orEmpty().toList() }
            .map { Class.forName(pkg + "." + it.name.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface }
    }.distinct().sortedBy { it.name }

    @Test
    fun everyBindingInflatesItsLayout() {
        // A Material theme wraps the application so that layouts using Material widgets or theme
        // attributes have their styles to resolve while inflating.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        // NativeAdContainerView asks ContextShare for the activity, which the application sets up
        com.github.evvelia.ContextShare.appContext = RuntimeEnvironment.getApplication()
        val classes = bindingClasses()
        val failures = mutableListOf<String>()
        var inflated = 0
        for (cls in classes) {
            // Its NavHostFragment container inflates only inside the FragmentActivity hosting it
            // (MainActivity), and that starts the nav graph's home screen.
            if (cls.simpleName == "ActivityMainBinding") continue
            // The three-argument inflate (inflater, parent, attachToParent) is preferred and
            // called with false, so the view gets the parent's layout params without being
            // attached to it.
            val threeArg = cls.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.size == 3
            }
            val twoArg = cls.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.size == 2
            }
            try {
                val binding = when {
                    threeArg != null -> threeArg.invoke(null, inflater, FrameLayout(context), false)
                    // <merge> layouts: inflated into the parent given
                    twoArg != null -> twoArg.invoke(null, inflater, FrameLayout(context))
                    else -> null
                } as ViewBinding?
                if (binding != null) {
                    binding.root
                    inflated++
                }
            } catch (e: Throwable) {
                // Reflection wraps anything thrown inside inflate in an InvocationTargetException,
                // so the chain is walked to its last cause to report the real inflation error.
                val cause = generateSequence(e) { it.cause }.last()
                failures += "${cls.simpleName}: $cause"
            }
        }
        println("inflated $inflated of ${classes.size} binding classes")
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // Guards against a scan that finds nothing, which would otherwise pass with an empty
        // failure list.
        assertTrue("no binding class found", inflated > 0)
    }
}
