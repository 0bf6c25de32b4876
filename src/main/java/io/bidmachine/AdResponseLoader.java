/*
 * Carries one ad request's outcome back to a caller. AdRequestCallback receives the network
 * cancel, failure or success and delivers at most one of onLoadCanceled, onLoadFailed or onLoaded
 * to a weakly held ResultListener. On success the raw Response goes to AuctionProcessor along with
 * an AuctionResultListener that wraps this callback, and that listener finishes the delivery
 * later. On failure, a cached response matching the request parameters is offered in place of the
 * error. The cancelled and finished flags, read through getListener, limit delivery to one call,
 * and release blocks any delivery after it.
 */
package io.bidmachine;

import com.explorestack.protobuf.openrtb.Response;

import io.bidmachine.core.NetworkRequest;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.Tag;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

class AdResponseLoader {

    public final Tag logTag = new Tag("AdResponseLoader");
    public final String name;
    public AdRequestCallback callback;

    public AdResponseLoader(String name) {
        this.name = name;
    }

    /**
     * Receives the outcome of a load; AdRequestCallback hands it out through getListener, so at
     * most one of these three methods is called per request.
     */
    public interface ResultListener {

        void onLoadCanceled();

        void onLoadFailed(BMError error);

        void onLoaded(AdResponse response);

    }

    public static class AdRequestCallback implements NetworkRequest.Callback, NetworkRequest.CancelCallback {

        /**
         * Held weakly so the listener can be collected while the request is in flight; getListener
         * then returns null and the outcome is dropped.
         */
        public final WeakReference<ResultListener> listenerRef;

        public final NetworkAdUnitManager adUnitManager;
        public final AdRequestParameters adRequestParameters;
        public final String cacheKey;
        public final String placementId;

        /**
         * Set by release and checked first in getListener, so no delivery happens after release.
         */
        public final AtomicBoolean cancelled;
        /**
         * Flipped by the first getListener call that succeeds, which stops a second delivery.
         */
        public final AtomicBoolean finished;

        public AdRequestCallback(String placementId,
                                 String cacheKey,
                                 AdRequestParameters adRequestParameters,
                                 NetworkAdUnitManager adUnitManager,
                                 AdRequest$LoadCallback listener) {
            this.placementId = placementId;
            this.cacheKey = cacheKey;
            this.adRequestParameters = adRequestParameters;
            this.adUnitManager = adUnitManager;
            this.listenerRef = new WeakReference<>(listener);

            finished = new AtomicBoolean(false);
            cancelled = new AtomicBoolean(false);
        }

        @Override
        public final void onCanceled() {
            // Each outcome path removes the placement from RequestTracker before notifying
            // anything.
            RequestTracker.getInstance().removeRequest(placementId);

            adUnitManager.notifyNetworkClearAuction();

            ResultListener listener = getListener();
            if (listener != null) {
                listener.onLoadCanceled();
            }

            release();
        }

        @Override
        public final void onFailure(Object result) {
            BMError error = (BMError) result;
            RequestTracker.getInstance().removeRequest(placementId);

            // The ad unit manager is told there is no auction winner before the auction state is
            // cleared.
            adUnitManager.notifyNetworkAuctionResult(null);
            adUnitManager.notifyNetworkClearAuction();

            // A failed network request falls back to the best cached response for the same
            // parameters. If no listener takes it, because the listener is gone or was already
            // used, it goes back to Idle; takeCachedResponse had marked it Busy.
            AdResponse response = AdResponseManager.getInstance().takeCachedResponse(adRequestParameters);
            if (response != null) {
                ResultListener listener = getListener();
                if (listener != null) {
                    listener.onLoaded(response);
                } else {
                    response.setStatus(ResponseStatus.Idle);
                }
                release();
            } else {
                ResultListener listener = getListener();
                if (listener != null) {
                    listener.onLoadFailed(error);
                }
                release();
            }
        }

        @Override
        public final void onSuccess(Object result) {
            Response response = (Response) result;
            RequestTracker.getInstance().removeRequest(placementId);
            // The cache key goes to UrlProvider only on success, before auction processing starts.
            UrlProvider.setAuctionUrlFromSuccessRequest(cacheKey);

            // Delivery is deferred: AuctionProcessor reports back to AuctionResultListener, which
            // calls getListener and release on this callback.
            AuctionProcessor.process(
                adRequestParameters,
                adUnitManager,
                response,
                new AuctionResultListener(this));
        }

        /**
         * Runs at the end of every outcome path; setting cancelled makes later getListener calls
         * return null, and clearing the reference lets the listener be collected.
         */
        public final void release() {
            cancelled.set(true);
            listenerRef.clear();
        }

        // Hands out the listener at most once, and never after release
        public final ResultListener getListener() {
            // compareAndSet comes last, so finished is only consumed when the other checks pass.
            // The reference is read again after the flip, so the result can still be null if the
            // listener was collected in between.
            if (cancelled.get() || listenerRef.get() == null || !finished.compareAndSet(false, true)) {
                return null;
            }
            return listenerRef.get();
        }

    }

}
