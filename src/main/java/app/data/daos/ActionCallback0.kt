/*
 * Runs one of 29 numbered no-argument actions, or a fallback, on a captured target object, with
 * initialValue choosing the action each time invoke is called. Each branch first casts target to
 * the type it needs, so a mismatched pair throws ClassCastException. The actions cover Room DAO
 * creation, Compose text, magnifier and ripple helpers, saved-state and navigation hooks, a
 * window-extensions check, WorkManager enqueueing and rescheduling, consent timeout cleanup and
 * app screens. Side-effect branches return Unit and the rest return what they compute. Any
 * initialValue outside 0 to 28 looks up the tvSpeed TextView in a HudStyleFragment.
 */
package app.data.daos

import android.app.RemoteAction
import android.app.job.JobScheduler
import android.os.Build
import android.os.Handler
import android.widget.TextView

import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.window.SafeWindowExtensionsProvider
import androidx.window.core.Version
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.EnqueueUtilsKt

import com.github.cyvirel.ads.utils.UsageTimer
import com.github.cyvirel.base.application.CommonApplication
import com.github.cyvirel.base.dialog.view.CommonExitDialog
import com.github.cyvirel.base.onboarding.ClickType
import com.github.cyvirel.base.onboarding.CommonOnboardingView
import com.github.cyvirel.base.splash.SplashInitProgress
import com.github.cyvirel.base.splash.SplashViewModel
import com.github.cyvirel.base.splash.SplashInterstitialListener
import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.setting.LicensesActivity
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.database.RadarPoiDatabase_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.RadarDao_Impl
import com.bridatro.maps.gpslocation.apps.ui.fragments.hud.HudStyleFragment

import java.lang.reflect.Modifier
import java.math.BigInteger

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

// One class for several no-argument callbacks; initialValue selects which body runs on target.
class ActionCallback0(target: Any, initialValue: Int) : Function0<Any?> {

    @JvmField
    val target = target
    /**
     * Selects which branch invoke runs; it is fixed at construction.
     */
    @JvmField
    val initialValue = initialValue

    override fun invoke(): Any? {
        return when (initialValue) {
            0 -> {
                RadarDao_Impl(target as RadarPoiDatabase_Impl)
            }
            1 -> {
                SuspendAnimationKt.i((target as CoroutineScope).coroutineContext)
            }
            2 -> {
                target as Rect
            }
            3 -> {
                (target as TextContextMenuDataProvider).X()
            }
            4 -> {
                (target as TextContextMenuSession).close()
                Unit
            }
            5 -> {
                // Whatever TextClassificationHelperApi28.a returns is discarded; this branch
                // returns Unit.
                TextClassificationHelperApi28.a((target as RemoteAction).getActionIntent())
                Unit
            }
            6 -> {
                val node = target as TextFieldMagnifierNodeImpl28
                if (!node.t) {
                    // When node.t is false, this returns from invoke at once with
                    // Offset.Unspecified, and the size state in node.u is never read.
                    return Offset.Unspecified
                }
                // Otherwise the offset comes from TextFieldMagnifierKt.a, using node.q, node.r,
                // node.s and the IntSize currently held in node.u's snapshot state.
                TextFieldMagnifierKt.a(node.q, node.r, node.s, (node.u as SnapshotMutableStateImpl<*>).value as IntSize)
            }
            7 -> {
                // The boolean in this snapshot state is flipped on every call, so two calls
                // restore the original value, and each write notifies whatever reads the state.
                val state = (target as AndroidRippleIndicationInstance).i as SnapshotMutableStateImpl<Any?>
                state.value = !(state.value as Boolean)
                Unit
            }
            8 -> {
                DrawModifierNodeKt.a(target as AndroidRippleNode)
                Unit
            }
            9 -> {
                // Example: 1.0 or 1.2 gives 1.0, while 0.99 gives 0.3; NaN compares false and also
                // gives 0.3.
                if ((target as FloatProducer).invoke() >= 1.0f) 1.0f else 0.3f
            }
            10 -> {
                (target as TextForegroundStyle)
            }
            11 -> {
                SavedStateHandleSupport.c(target as ViewModelStoreOwner)
            }
            12 -> {
                NavBackStackEntry.a(target as NavBackStackEntry)
            }
            13 -> {
                NavHostFragment.m(target as NavHostFragment)
            }
            14 -> {
                SharedSQLiteStatement.a(target as SharedSQLiteStatement)
            }
            15 -> {
                AndroidSQLiteDriverConnectionPool.a(target as AndroidSQLiteDriverConnectionPool)
            }
            16 -> {
                (target as SavedStateRegistryOwner).getLifecycle().a(Recreator(target as SavedStateRegistryOwner))
                Unit
            }
            17 -> {
                // Both extension classes are loaded through the provider's own class loader. A
                // missing class or method throws, and nothing here catches it.
                val loader = (target as SafeWindowExtensionsProvider).a
                val providerClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val getWindowExtensionsMethod = providerClass.getDeclaredMethod("getWindowExtensions")
                val windowExtensionsClass = loader.loadClass("androidx.window.extensions.WindowExtensions")
                // True only when getWindowExtensions is public and is declared to return exactly
                // the WindowExtensions class from that loader.
                getWindowExtensionsMethod.getReturnType() == windowExtensionsClass && Modifier.isPublic(getWindowExtensionsMethod.getModifiers())
            }
            18 -> {
                val v = target as Version
                // Packs three components into one number: a in bits 64 and up, b in bits 32 to 63,
                // c in the low 32. Example: 1, 2, 3 gives 2^64 + 2·2^32 + 3 =
                // 18446744082299486211, so for components under 2^32, packed values order by a,
                // then b, then c.
                BigInteger.valueOf(v.a.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(v.b.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(v.c.toLong()))
            }
            19 -> {
                val continuation = target as WorkContinuationImpl
                val workManagerImpl = continuation.a
                val visitedIds = HashSet<String>()
                visitedIds.addAll(continuation.e)
                val prerequisiteIds = WorkContinuationImpl.b(continuation)
                var hasCycle = false
                // A cycle is reported when any id in continuation.e also appears among the ids
                // returned by WorkContinuationImpl.b.
                for (id in visitedIds) {
                    if (prerequisiteIds.contains(id)) {
                        hasCycle = true
                        break
                    }
                }
                if (!hasCycle) {
                    visitedIds.removeAll(continuation.e)
                }
                if (!hasCycle) {
                    val workDatabase = workManagerImpl.c
                    val configuration = workManagerImpl.b
                    // Both enqueue steps run in one transaction. If either throws,
                    // setTransactionSuccessful is skipped, and endTransaction in finally discards
                    // the writes.
                    workDatabase.beginTransaction()
                    val scheduled = try {
                        EnqueueUtilsKt.a(workDatabase, configuration, continuation)
                        val needsScheduling = EnqueueRunnable.a(continuation)
                        workDatabase.setTransactionSuccessful()
                        needsScheduling
                    } finally {
                        workDatabase.endTransaction()
                    }
                    // Scheduling starts only after endTransaction, so it sees committed rows, and
                    // only when EnqueueRunnable.a reported that something needs scheduling.
                    if (scheduled) {
                        Schedulers.b(configuration, workManagerImpl.c, workManagerImpl.e)
                    }
                    Unit
                } else {
                    // When there is a cycle, nothing is written: a_2.p throws IllegalStateException.
                    androidx.media3.extractor.ts.a_2.p(continuation, "WorkContinuation has cycles (", ")")
                    null
                }
            }
            20 -> {
                val schedulerImpl = target as WorkManagerImpl
                val db = schedulerImpl.c
                val app = schedulerImpl.a
                // On API 34 and above, jobs in the scheduler returned by JobSchedulerExtKt.a are
                // cancelled in bulk first. On every API level, the system jobscheduler's jobs are
                // then cancelled one by one.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerExtKt.a(app).cancelAll()
                }
                val jobScheduler = app.getSystemService("jobscheduler") as JobScheduler
                val allJobs = SystemJobScheduler.e(app, jobScheduler)
                // A null or empty job list skips the cancel loop, but the reset and rescheduling
                // below still run.
                if (allJobs != null && !allJobs.isEmpty()) {
                    for (job in allJobs) {
                        SystemJobScheduler.d(jobScheduler, job.id)
                    }
                }
                // Scheduled state is reset before Schedulers.b is given the configuration, the
                // database and the schedulers list, so no spec stays marked as scheduled by the
                // jobs just cancelled.
                db.workSpecDao().resetScheduledState()
                Schedulers.b(schedulerImpl.b, db, schedulerImpl.e)
                Unit
            }
            21 -> {
                // The ref's element is null if no timeout was set, and then nothing is removed.
                // Otherwise the pending runnable is taken off the consent handler so it cannot run
                // later.
                val timeoutRunnable = (target as Ref.ObjectRef<*>).element as Runnable?
                if (timeoutRunnable != null) {
                    (ConsentUtils.lazyHolder.value as Handler).removeCallbacks(timeoutRunnable)
                }
                Unit
            }
            22 -> {
                (target as LicensesActivity).finish()
                Unit
            }
            23 -> {
                UsageTimer.sharedPrefFor(target as UsageTimer)
            }
            24 -> (target as CommonApplication).initialize()
            25 -> CommonExitDialog.finishAppCallback(target as CommonExitDialog)
            26 -> {
                // Passing ClickType.AUTO marks the page change as automatic rather than a user
                // click.
                CommonOnboardingView.goToNextPage(target as CommonOnboardingView, ClickType.AUTO)
                Unit
            }
            27 -> {
                (target as SplashViewModel).loadSplashInters()
                Unit
            }

            28 -> {
                // Passes the application context of the coordinator's activity, not the activity
                // itself, so the repository instance is not tied to that activity.
                PiriNavRepository.getInstance(
                    (target as RouteCoordinator).activity.getApplicationContext()
                )
            }
            else -> {
                (target as HudStyleFragment).l().findViewById<TextView>(R.id.tvSpeed)
            }
        }
    }

}
