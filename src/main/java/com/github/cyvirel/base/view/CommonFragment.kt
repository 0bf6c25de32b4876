/*
 * Base fragment that builds its view binding with the function passed to its constructor. When a
 * subclass returns a SystemBarAppearance, the fragment applies it to the activity's
 * CommonLayoutManager on resume and clears that manager's fallbackAction on pause. The nav
 * controller is looked up in onCreate. The binding is assigned only in onCreateView, so reading
 * binding before that throws an uninitialized lateinit error.
 */
package com.github.cyvirel.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.github.cyvirel.base.layout.CommonLayoutManager
import com.github.cyvirel.base.layout.SystemBarAppearance
import com.github.evvelia.ContextShare

@Suppress("LeakingThis")
abstract class CommonFragment<V : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> V
) : Fragment() {
    private lateinit var _binding: V
    val binding get() = _binding

    open fun systemBarAppearance(): SystemBarAppearance? = null

    lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = findNavController()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = inflate(inflater, container, false)
        return _binding.root
    }

    override fun onPause() {
        if (systemBarAppearance() != null) {
            ContextShare.runWithActivity { activity ->
                CommonLayoutManager.forActivity(activity).fallbackAction = null
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val appearance = systemBarAppearance()
        if (appearance != null) {
            ContextShare.runWithActivity { activity ->
                CommonLayoutManager.forActivity(activity).applyAppearance(appearance)
            }
        }
    }
}
