/*
 * Completes a successful network request. After AuctionProcessor builds a response, this listener
 * sets its status, may insert it into the AdResponseManager cache with eviction, and delivers it
 * through the owning AdRequestCallback. If the request was already cancelled or finished, or its
 * listener is gone, the response is cached as Idle and released instead of being delivered. An
 * auction failure notifies the ad unit manager and passes the error on. Both paths end with
 * release on the callback.
 */
package io.bidmachine;

import io.bidmachine.core.Logger;
import io.bidmachine.protobuf.AdCachePlacementControl;
import io.bidmachine.utils.BMError;

class AuctionResultListener implements AuctionProcessor.AuctionProcessorListener {

    public final AdResponseLoader.AdRequestCallback requestCallback;

    public AuctionResultListener(AdResponseLoader.AdRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public final void onAuctionResponse(AdResponse response) {
        // This check does not consume finished; it only decides whether the response enters the
        // cache as Idle, because nobody can take it, or as Busy, because it is about to be
        // delivered.
        boolean isAlreadyFinished = requestCallback.cancelled.get() || requestCallback.finished.get() || requestCallback.listenerRef.get() == null;
        response.setStatus(isAlreadyFinished ? ResponseStatus.Idle : ResponseStatus.Busy);
        AdResponseManager responseManager = AdResponseManager.getInstance();
        if (response.canCache()) {
            Logger.debug("AdResponseManager", new LazyResponseLog(1, response));

            synchronized (responseManager.lock) {
                AdRequestParameters requestParameters = response.getAdRequestParameters();
                AdResponse expiredResponse = null;
                AdResponse lowestPriceResponse = null;
                int lastResponseCount = 0;
                int totalResponseCount = 0;

                // A single pass under the manager's lock counts the matching entries, finds the
                // cheapest Idle match and the first Busy match, and counts the Busy matches.
                for (AdResponse r : responseManager.responses) {
                    if (!requestParameters.isParametersMatched(r.getAdRequestParameters())) {
                        continue;
                    }

                    totalResponseCount++;

                    if (r.getStatus() == ResponseStatus.Idle) {
                        if (lowestPriceResponse == null || lowestPriceResponse.getPrice() > r.getPrice()) {
                            lowestPriceResponse = r;
                        }
                    } else if (r.getStatus() == ResponseStatus.Busy) {
                        lastResponseCount++;
                        if (expiredResponse == null) {
                            expiredResponse = r;
                        }
                    }
                }

                // Only a response going out Busy triggers recycling. When the Busy matches reach
                // the retain count, the first Busy one becomes Idle and becomes the eviction
                // candidate if it is cheaper than the cheapest Idle match. Example with retain
                // count 2: Busy matches at 0.5 and 3.0 and an Idle one at 1.0 turn the 0.5
                // response Idle and make it the candidate.
                if (response.getStatus() == ResponseStatus.Busy && expiredResponse != null) {
                    final String placement = requestParameters.getAdsType().getName();
                    final AdCachePlacementControl placementControl = AdResponseManager.placementControls.get(placement);
                    final int maxRetainCount = placementControl != null ? placementControl.getMaxRetainCount() : 0;
                    final int retainCount = maxRetainCount > 0 ? maxRetainCount : AdResponseManager.RETAIN_COUNT_DEFAULT;
                    if (lastResponseCount >= retainCount) {
                        expiredResponse.setStatus(ResponseStatus.Idle);
                        if (lowestPriceResponse == null || lowestPriceResponse.getPrice() > expiredResponse.getPrice()) {
                            lowestPriceResponse = expiredResponse;
                        }
                    }
                }
                final String placement = requestParameters.getAdsType().getName();
                final AdCachePlacementControl placementControl = AdResponseManager.placementControls.get(placement);
                final int maxCacheSize = placementControl != null ? placementControl.getMaxCacheSize() : 0;
                final int cacheSize = maxCacheSize > 0 ? maxCacheSize : AdResponseManager.CACHE_SIZE_DEFAULT;
                // At or above the cache size, the new response enters only by replacing the
                // candidate, when its price is at least as high; the evicted response is notified
                // as expired. Otherwise it stays out of the list. Below the size, or with no Idle
                // candidate, it is appended even when the limit is reached.
                if (totalResponseCount >= cacheSize && lowestPriceResponse != null) {
                    boolean isBetterResponse = response.getPrice() >= lowestPriceResponse.getPrice();
                    if (isBetterResponse) {
                        lowestPriceResponse.notifyExpired(true);
                        responseManager.responses.remove(lowestPriceResponse);
                        responseManager.responses.add(response);
                    }
                } else {
                    responseManager.responses.add(response);
                }
            }
        }
        // The response is released after the caching above, and nothing is delivered.
        if (isAlreadyFinished) {
            response.release();
            return;
        }
        // The winning ad unit is reported before the response is delivered.
        requestCallback.adUnitManager.notifyNetworkAuctionResult(response.getWinnerNetworkAdUnit());

        // getListener can still return null if another path used the listener after the check
        // above; the response then goes back to Idle so the cache can reuse it.
        AdResponseLoader.ResultListener listener = requestCallback.getListener();
        if (listener != null) {
            listener.onLoaded(response);
        } else {
            response.setStatus(ResponseStatus.Idle);
        }

        requestCallback.release();
    }

    @Override
    public final void onAuctionFailed(BMError error) {
        // Mirrors AdRequestCallback.onFailure, but without the cached-response fallback.
        NetworkAdUnitManager adUnitManager = requestCallback.adUnitManager;
        adUnitManager.notifyNetworkAuctionResult(null);
        adUnitManager.notifyNetworkClearAuction();

        AdResponseLoader.ResultListener listener = requestCallback.getListener();
        if (listener != null) {
            listener.onLoadFailed(error);
        }

        requestCallback.release();
    }

}
