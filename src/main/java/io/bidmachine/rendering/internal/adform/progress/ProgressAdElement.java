/*
 * Shows playback progress in a ProgressView. Loading succeeds at once, and every onProgressChanged
 * call hands its current time, total time and percentage straight to the view.
 */
package io.bidmachine.rendering.internal.adform.progress;

import android.content.Context;
import android.view.View;

import io.bidmachine.rendering.Repository;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementCallback;
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector;
import io.bidmachine.rendering.internal.event.EventProcessor;
import io.bidmachine.rendering.internal.view.ProgressView;
import io.bidmachine.rendering.model.AdElementParams;

public final class ProgressAdElement extends AdElement {
    public final ProgressView progressView;

    public ProgressAdElement(
            Context context,
            Object placementEntity,
            Repository repository,
            AdElementParams params,
            AdElementCallback adCallbacks,
            EventProcessor eventTracker,
            BrokenCreativeDetector brokenCreativeDetector) {
        super(
                context,
                placementEntity,
                repository,
                params,
                adCallbacks,
                eventTracker,
                brokenCreativeDetector);
        // The view is created at construction, so getView returns the same instance before and
        // after load.
        this.progressView = new ProgressView(context);
    }

    @Override
    public void load() {
        // There is nothing to fetch, so the loaded callback fires before load returns.
        callback.onAdElementLoaded(this);
    }

    @Override
    public void onProgressChanged(long timeMillis, long totalTimeMillis, float progressPercent) {
        // The three values are forwarded unchanged. Nothing here checks that timeMillis stays
        // within totalTimeMillis or that the percentage agrees with them.
        progressView.setProgress(timeMillis, totalTimeMillis, progressPercent);
    }

    @Override
    public View getView() {
        return progressView;
    }

}
