/*
 * Wraps a CountdownView as an ad element. Loading succeeds at once. start reads a whole-number
 * duration from a text spec and runs the countdown. When the view reports that it has finished,
 * the element's listener is told the element completed. release stops the view and detaches this
 * element's finish listener from it.
 */
package io.bidmachine.rendering.internal.adform.countdown;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import io.bidmachine.rendering.Repository;
import io.bidmachine.rendering.internal.Logger2;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementCallback;
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector;
import io.bidmachine.rendering.internal.event.EventProcessor;
import io.bidmachine.rendering.internal.view.CountdownView;
import io.bidmachine.rendering.model.AdElementParams;

public final class CountdownAdElement extends AdElement {
    public final CountdownView countdownView;

    public CountdownAdElement(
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

        CountdownView countdownView = new CountdownView(context);
        // The finish listener is attached at construction, before any start call, so every
        // countdown run started through this element reports to elementListener.
        countdownView.setListener(new CountdownFinishListener());
        this.countdownView = countdownView;
    }

    @Override
    public void load() {
        // There is no resource to fetch, so the loaded callback fires synchronously, before load
        // returns.
        callback.onAdElementLoaded(this);
    }

    @Override
    public void start(String timeSpec) {
        // This stays null for a null or empty spec and for any text that is not a plain integer.
        // For example, "15" yields 15, while "1.5" or "abc" make parseInt throw, the exception is
        // swallowed, and only the log line below runs.
        Integer startTime = null;
        if (!TextUtils.isEmpty(timeSpec)) {
            try {
                startTime = Integer.parseInt(timeSpec);
            } catch (Exception ignored) {
            }
        }
        if (startTime != null) {
            // The parsed value is passed through unchanged, in whatever unit
            // CountdownView.setDuration takes, and is set before start so the run counts from it.
            countdownView.setDuration(startTime);
            countdownView.start();
            return;
        }
        Logger2.log(null, "Can't obtain time to start", true);
    }

    @Override
    public void show() {
        countdownView.show();
        notifyShown();
    }

    @Override
    public void stop() {
        // The base stop logic runs before the timer is halted.
        super.stop();

        countdownView.stop();
    }

    @Override
    public void release() {
        // release stops the timer itself rather than going through stop, so super.stop is not
        // invoked here.
        countdownView.stop();
        countdownView.listener = null;
    }

    @Override
    public View getView() {
        return countdownView;
    }

    public final class CountdownFinishListener implements CountdownView.Listener {
        @Override
        public void onFinished() {
            // The end of the countdown is reported as completion of this whole element.
            CountdownAdElement.this.elementListener.onComplete();
        }
    }

}
