package com.github.cyvirel.utils.black_screen

import android.app.Application
import android.os.Process
import android.util.Log
import androidx.annotation.Keep
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

/**
 * Creates an uncaught exception handler to send crash reports to Firebase Crashlytics
 * **/
@Keep
object CrashBlackScreen {
    /**
     * Returns an empty string if printing the trace throws.
     */
    fun getFullStackTrace(throwable: Throwable): String {
        return try {
            StringWriter().use { sw ->
                PrintWriter(sw).use { pw ->
                    throwable.printStackTrace(pw)
                    sw.toString()
                }
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * The trace is trimmed first, so maxLines = 3 on a 40-line trace returns its first three
     * non-blank-leading lines joined by newlines.
     */
    fun getShortenedStackTrace(throwable: Throwable, maxLines: Int = 1): String {
        return try {
            StringWriter().use { sw ->
                PrintWriter(sw).use { pw ->
                    throwable.printStackTrace(pw)
                    sw.toString().trim().lineSequence().take(maxLines).joinToString("\n")
                }
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * ### Kotlin
     * ```kotlin
     * class App : Application() {
     *     override fun onCreate() {
     *         super.onCreate()
     *         CrashBlackScreen.init(this, listOf(TargetActivity::class.java))
     *     }
     * }
     * ```
     * ### Java
     * ```java
     * public class App extends Application {
     *     @Override
     *     public void onCreate() {
     *         super.onCreate();
     *
     *         CrashBlackScreen.INSTANCE.init(this, Arrays.asList(TargetActivity.class));
     *     }
     * }
     * ```
     * Enables Firebase Crashlytics collection and installs an uncaught exception handler.
     * If a stack trace element's class name contains one of [noRunActivity], the previous default handler is called.
     * Otherwise the crash details are enqueued as unique work for [CrashService] (requires a network connection),
     * the thread sleeps for 2 seconds, and then the process is killed and the JVM exits.
     * **/
    fun init(application: Application, noRunActivity: List<Class<*>> = emptyList()) {
        val context = application.applicationContext
        // Collection is forced on each time init runs.
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Replaces the current default handler; calling init twice chains the second handler onto
        // the first.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            try {

                // Case-sensitive substring match on fully qualified names, so
                // "com.app.TargetActivity" also matches frames such as
                // "com.app.TargetActivity$onCreate$1" or "com.app.TargetActivityHelper".
                val isNoRunActivity = e.stackTrace.any { i ->
                    noRunActivity.any { i.className.contains(it.name, false) }
                }
                // If no handler existed before init, these crashes get no further handling here.
                if (isNoRunActivity) {
                    defaultExceptionHandler?.uncaughtException(t, e)
                    return@setDefaultUncaughtExceptionHandler
                }

                // Prepare data for CrashService
                val inputData = workDataOf(
                    "exception_message"     to getShortenedStackTrace(e, 1),
                    "exception_class_name"  to e.javaClass.name,
                    "full_stack_trace"      to getFullStackTrace(e)
                )

                // WorkManager for reliable delivery
                val crashWorkRequest = OneTimeWorkRequestBuilder<CrashService>()
                    .setInputData(inputData)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()

                // Fixed unique name with REPLACE: a still-pending report from an earlier crash is
                // dropped in favour of this one.
                try {
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            "crash_report_work",
                            ExistingWorkPolicy.REPLACE,
                            crashWorkRequest
                        )
                    Log.d("ADH_CrashBlackScreen", "Crash report work scheduled via WorkManager")
                } catch (e: Exception) {
                    Log.e("ADH_CrashBlackScreen", "Failed to schedule crash work: ${e.message}")
                }

                // Wait before terminating the process
                try {
                    // Gives the enqueue time to finish before the process is killed.
                    Thread.sleep(2_000)
                } catch (ignored: InterruptedException) {
                    // Ignore interruption
                }

                // Exit application without calling the default handler
                Process.killProcess(Process.myPid())
                // Only reached if killProcess has not already ended the process; exits with status
                // 10.
                exitProcess(10)
            } catch (ignored: Exception) {
                // Any failure while preparing the report falls back to the handler that was
                // installed before init.
                defaultExceptionHandler?.uncaughtException(t, e)
            }
        }
    }
}
