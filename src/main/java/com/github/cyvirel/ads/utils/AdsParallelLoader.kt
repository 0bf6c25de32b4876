/*
 * Starts a set of ad setup lambdas in a caller's coroutine scope and logs how each ends. Calls to
 * launch go straight to launchParallel, which starts one child coroutine per task under a
 * supervisor scope, so one task failing does not cancel the others.
 */
package com.github.cyvirel.ads.utils

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

object AdsParallelLoader {

    @JvmStatic
    fun launch(scope: CoroutineScope, vararg tasks: () -> Unit): Job {
        return launchParallel(scope, *tasks)
    }

    @JvmStatic
    fun launchParallel(scope: CoroutineScope, vararg tasks: () -> Unit): Job {
        // Main.immediate runs the body at once if already on the main thread, otherwise it is
        // dispatched there.
        return scope.launch(Dispatchers.Main.immediate) {
            supervisorScope {
                tasks.forEachIndexed { index, task ->
                    launch {
                        Log.d("ADH_AdsParallelLoader", "Parallel ad init task started at index=$index", null)
                        // runCatching keeps a task's exception inside this child, where it is only
                        // logged.
                        runCatching(task)
                            .onFailure { throwable ->
                                Log.e(
                                    "ADH_AdsParallelLoader",
                                    "Parallel ad init task failed at index=$index: ${throwable.message}",
                                    null
                                )
                            }
                            .onSuccess {
                                Log.d("ADH_AdsParallelLoader", "Parallel ad init task finished at index=$index", null)
                            }
                    }
                }
            }
        }
    }
}
