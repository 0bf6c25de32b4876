/*
 * Runs one of several operations on the owner's MraidAdView, chosen by the integer action code.
 * Codes 0, 1 and 3 act on the view directly. Code 2 reposts code 4 through UiUtils.runOnUiThread,
 * and any other code tears the view down and clears the owner's reference. Each branch that reads
 * the view null-checks it first, so an action that runs after teardown does nothing.
 */
package io.bidmachine.rendering.internal.adform.html;

import io.bidmachine.iab.mraid.MraidAdRedirectHandler;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidWebViewController;
import io.bidmachine.rendering.internal.UiTask;
import io.bidmachine.rendering.utils.UiUtils;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * The owner's view is read when onRun executes, not when the task is built, so a task queued
 * earlier sees the latest view or null.
 */
public final class HtmlAdAction implements UiTask {
    public final int action;
    public final HtmlAdElement owner;

    public HtmlAdAction(HtmlAdElement owner, int action) {

        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onRun() {
        switch (action) {
            // This only dispatches to the view and is skipped when no view exists.
            case 0: {
                MraidAdView adView = owner.mraidAdView;
                if (adView != null) {
                    adView.c();
                }
                return;
            }
            case 1: {
                // Marks the ad view as no longer shown
                MraidAdView adView = owner.mraidAdView;
                if (adView != null) {
                    adView.s = false;
                    MraidWebViewController controller = adView.p;
                    // The controller path and the fallback e() are exclusive. With a controller,
                    // e(false) is called only while its d flag is set.
                    if (controller != null) {
                        controller.c.a();
                        if (controller.d.get()) {
                            controller.e(false);
                        }
                    } else {
                        adView.e();
                    }
                }
                return;
            }
            case 2:
                // Releases the ad view on the UI thread
                UiUtils.runOnUiThread(new HtmlAdAction(owner, 4));
                return;
            case 3: {
                // Marks the ad view as shown and fires the MRAID ready event once
                MraidAdView adView = owner.mraidAdView;
                if (adView != null) {
                    // The && chain short-circuits. f is flipped on the first call even if d is
                    // false, and e is flipped only when f was just flipped and d is set. The ready
                    // script is sent only on a call that moves both f and e from false to true.
                    if (adView.f.compareAndSet(false, true) && adView.d.get() && adView.e.compareAndSet(false, true)) {
                        adView.m.h("mraid.fireReadyEvent();");
                    }
                    adView.s = true;
                    MraidWebViewController controller = adView.p;
                    if (controller != null) {
                        controller.c.b();
                        if (controller.d.get()) {
                            controller.e(true);
                        }
                    } else {
                        adView.e();
                    }
                    // notifyShown is reached only when a view exists, after its shown state and
                    // controller have been updated.
                    owner.notifyShown();
                }
                return;
            }
            default: {
                // Releases the ad view
                MraidAdView adView = owner.mraidAdView;
                if (adView != null) {
                    MraidAdRedirectHandler redirectHandler = adView.r;
                    // The redirect handler's pending job is cancelled and its reference dropped
                    // before the web view and controller are torn down.
                    Job job = redirectHandler.i;
                    if (job != null) {
                        ((JobSupport) job).cancel(null);
                    }
                    redirectHandler.i = null;
                    adView.m.g();
                    MraidWebViewController controller = adView.p;
                    if (controller != null) {
                        controller.g();
                    }
                }
                // This runs even when the view was already null. Clearing it turns later actions
                // for this owner into no-ops.
                owner.mraidAdView = null;
                return;
            }
        }
    }

}
