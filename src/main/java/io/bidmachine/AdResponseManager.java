/*
 * Process-wide cache of auction responses, shared through a lazily created singleton and guarded
 * by lock. AuctionResultListener adds entries while holding the same lock and reads the list
 * directly. This class lets callers list prices and ids, list idle responses, remove a response,
 * and take the best idle response for a new request. Per-placement limits come from
 * placementControls, keyed by the ads type name, with the defaults used when there is no control
 * or its limit is not positive. The Idle and Busy statuses decide what can be handed out.
 */
package io.bidmachine;

import android.util.Pair;

import io.bidmachine.core.Logger;
import io.bidmachine.internal.PriceAndIdsProvider;
import io.bidmachine.protobuf.AdCachePlacementControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class AdResponseManager implements PriceAndIdsProvider {

    /**
     * Filled outside this class; a missing entry, or a limit of zero or less, falls back to the
     * defaults below.
     */
    public final static ConcurrentHashMap<String, AdCachePlacementControl> placementControls = new ConcurrentHashMap<>();
    /**
     * Cache size used when a placement has no positive maxCacheSize.
     */
    final static int CACHE_SIZE_DEFAULT = 8;
    /**
     * Retain count used when a placement has no positive maxRetainCount.
     */
    final static int RETAIN_COUNT_DEFAULT = 2;

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile AdResponseManager instance;

    /**
     * In the shown code, every access to responses, here and in AuctionResultListener, holds this
     * lock; the list itself is a plain ArrayList.
     */
    public final Object lock = new Object();
    /**
     * List order matters: takeCachedResponse moves the taken response to the end, and both it and
     * AuctionResultListener recycle the first Busy match they meet.
     */
    public final ArrayList<AdResponse> responses;

    // ===========================================================================
    // Constructor
    // ===========================================================================

    public AdResponseManager() {
        responses = new ArrayList<>();
    }

    // ===========================================================================
    // Public
    // ===========================================================================

    public static AdResponseManager getInstance() {
        // The volatile field is read once into a local; the second check inside the class lock
        // stops two threads from each creating an instance.
        AdResponseManager localInstance = instance;
        if (localInstance == null) {
            synchronized (AdResponseManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AdResponseManager();
                }
            }
        }
        return localInstance;
    }

    // ===========================================================================
    // PriceAndIdsProvider
    // ===========================================================================

    @Override
    public final ArrayList<Pair<Double, String>> getPriceAndIds(AdRequestParameters requestParameters) {
        synchronized (lock) {
            // Busy and shown responses are included too; only the parameter match filters. Returns
            // a new list, which is empty when nothing matches.
            final ArrayList<Pair<Double, String>> priceAndIdsList = new ArrayList<>();
            for (AdResponse response : responses) {
                if (requestParameters.isParametersMatched(response.getAdRequestParameters())) {
                    priceAndIdsList.add(new Pair<>(response.getPrice(), response.responseId));
                }
            }

            return priceAndIdsList;
        }
    }

    public final List<AdResponse> getIdleResponses(AdRequestParameters requestParameters) {
        synchronized (lock) {
            final ArrayList<AdResponse> result = new ArrayList<>();
            for (AdResponse response : responses) {
                if (response.getStatus() == ResponseStatus.Idle && requestParameters.isParametersMatched(response.getAdRequestParameters())) {
                    result.add(response);
                }
            }

            if (!result.isEmpty()) {
                // Sorted highest price first, then cut to the retain count. For example, five idle
                // matches priced 1, 4, 2, 3 and 5 with no control give [5, 4]. The returned list
                // is a subList view of the local result.
                Collections.sort(result, new ResponsePriceComparator());

                final String placement = requestParameters.getAdsType().getName();
                final AdCachePlacementControl placementControl = placementControls.get(placement);
                final int maxRetainCount = placementControl != null ? placementControl.getMaxRetainCount() : 0;

                return result.subList(0, Math.min(maxRetainCount > 0 ? maxRetainCount : RETAIN_COUNT_DEFAULT, result.size()));
            }
            return result;
        }
    }

    public final void removeResponse(AdResponse response) {
        // setCached(false) runs outside the lock; removing a response that is not in the list
        // leaves the list unchanged.
        Logger.debug("AdResponseManager", new LazyResponseLog(0, response));

        response.setCached(false);
        synchronized (lock) {
            responses.remove(response);
        }
    }

    /**
     * Returns the AdResponse object that matches the provided `adRequestParameters` from the cached responses.
     *
     * @param adRequestParameters: The set of parameters used to match against the cached AdResponse objects.
     * @return The AdResponse object that matches the provided parameters, or null if no match is found.
     */
    public final AdResponse takeCachedResponse(AdRequestParameters adRequestParameters) {
        // Picks the highest-priced Idle match. Once the Busy matches reach the retain count, the
        // first Busy one is made Idle again and can be chosen instead.
        synchronized (lock) {
            final String placement = adRequestParameters.getAdsType().getName();
            final AdCachePlacementControl placementControl = placementControls.get(placement);
            final int maxRetainCount = placementControl != null ? placementControl.getMaxRetainCount() : 0;
            final int retainCount = maxRetainCount > 0 ? maxRetainCount : RETAIN_COUNT_DEFAULT;

            AdResponse result = null;
            AdResponse expiredResponse = null;
            int expiredCount = 0;
            for (AdResponse response : responses) {
                // Responses that were shown, or that belong to other parameters, are never handed
                // out.
                if (response.wasShown()
                    || !adRequestParameters.isParametersMatched(response.getAdRequestParameters())) {
                    continue;
                }
                if (response.getStatus() == ResponseStatus.Idle) {
                    // The strict > keeps the earliest of equally priced idle responses.
                    if (result == null || response.getPrice() > result.getPrice()) {
                        result = response;
                    }
                } else if (response.getStatus() == ResponseStatus.Busy) {
                    expiredCount++;
                    if (expiredResponse == null) {
                        expiredResponse = response;
                    }
                    // When the Busy count reaches the retain count, the first Busy match has its
                    // ad requests expired and cleared, becomes Idle, and wins ties through >=.
                    // Example with retainCount 2: Busy A, Idle B at 1.0, Busy C gives a count of 2
                    // at C, so A is recycled and replaces B if A's price is at least 1.0.
                    if (expiredCount >= retainCount) {
                        expiredResponse.expireAdRequests(null);
                        expiredResponse.clearAdRequestList();
                        expiredResponse.setStatus(ResponseStatus.Idle);
                        if (result == null || expiredResponse.getPrice() >= result.getPrice()) {
                            result = expiredResponse;
                        }
                    }
                }
            }

            // The chosen response is still dropped if it fails the request's price floor, and a
            // recycled one then stays Idle. A taken response is marked cached and Busy and moved
            // to the end of the list.
            if (result != null && adRequestParameters.isPricePassedByPriceFloor(result.getPrice())) {
                result.setCached(true);
                result.setStatus(ResponseStatus.Busy);
                Logger.debug("AdResponseManager", new LazyResponseLog(2, result));
                responses.remove(result);
                responses.add(result);
                return result;
            }
            return null;
        }
    }

}
