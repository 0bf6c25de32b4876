/*
 * Builds header-bidding bid tokens for an ad placement and keeps them in a shared static map until
 * they expire or are removed. prepareBidToken builds an ad request that matches the placement's
 * format, collects its placement formats and gathers header-bidding ad units from their extension
 * protos. A BidToken is registered only when at least one ad unit is found. In that case its
 * expiration timer starts, and the placement and token id are written into the caller's payload
 * builder. When the timer fires, TokenExpirationListener removes the token from the map and
 * destroys its ad request.
 */
package io.bidmachine;

import android.content.Context;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.adcom.Placement;

import io.bidmachine.banner.BannerRequest;
import io.bidmachine.core.Logger;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.nativead.NativeRequest;
import io.bidmachine.protobuf.RequestTokenPayload;
import io.bidmachine.protobuf.TokenConfiguration;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;
import io.bidmachine.rewarded.RewardedRequest;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

abstract class BidTokenManager {

    public static final BidMachineTrackingObject trackingObject = new BidMachineTrackingObject();

    /**
     * Holds token settings per format. A null format, or one with no entry, falls back to a
     * default with an expiration time of 300.
     */
    public static final ConcurrentHashMap<AdFormat, TokenConfiguration> tokenConfigurations = new ConcurrentHashMap<>();
    /**
     * Holds live tokens keyed by token id. Entries leave only through removeToken, called
     * explicitly, on failure or on expiry.
     */
    public static final ConcurrentHashMap<String, BidToken> tokens = new ConcurrentHashMap<>();

    public static void prepareBidToken(Context context,
                                       RequestTokenPayload.Builder payloadBuilder,
                                       AdPlacementConfig adPlacementConfig) {
        try {
            AdRequest adRequest = null;
            AdFormat adFormat = adPlacementConfig.getAdFormat();
            AdRequest.AdRequestBuilderImpl adRequestBuilder = null;
            // A format other than these four leaves the builder null. No request is then built,
            // and the method returns without touching the payload.
            if (adFormat instanceof AdFormat.Banner) {
                adRequestBuilder = new BannerRequest.Builder(adPlacementConfig);
            } else if (adFormat instanceof AdFormat.Interstitial) {
                adRequestBuilder = new InterstitialRequest.Builder(adPlacementConfig);
            } else if (adFormat instanceof AdFormat.Rewarded) {
                adRequestBuilder = new RewardedRequest.Builder(adPlacementConfig);
            } else if (adFormat instanceof AdFormat.Native) {
                adRequestBuilder = new NativeRequest.Builder(adPlacementConfig);
            }
            if (adRequestBuilder != null) {
                adRequest = adRequestBuilder.build();
            }
            if (adRequest != null) {
                NetworkRegistry.registerAndInitializeCoreNetworks(context);
                AdFormat extractedAdFormat = adPlacementConfig.getAdFormat();
                TokenConfiguration tokenConfiguration;
                if (extractedAdFormat == null) {
                    tokenConfiguration = null;
                } else {
                    tokenConfiguration = tokenConfigurations.get(extractedAdFormat);
                }
                if (tokenConfiguration == null) {
                    // This default has no ad networks, because an unset repeated protobuf field
                    // reads as an empty list.
                    tokenConfiguration = TokenConfiguration.newBuilder().setExpirationTime(300).build();
                }
                HeaderBiddingPlacement.Builder headerBiddingPlacementBuilder = HeaderBiddingPlacement.newBuilder();
                List<Message.Builder> placementFormats = (List<Message.Builder>) adRequest.collectPlacementFormats(context, tokenConfiguration.getAdNetworksList(), null);
                for (Message.Builder builder : placementFormats) {
                    if (builder instanceof Placement.DisplayPlacement.Builder) {
                        List<Any> extProtoList = ((Placement.DisplayPlacement.Builder) builder).getExtProtoList();
                        addExtProtoAdUnits(headerBiddingPlacementBuilder, extProtoList);
                    } else if (builder instanceof Placement.VideoPlacement.Builder) {
                        List<Any> extProtoList = ((Placement.VideoPlacement.Builder) builder).getExtProtoList();
                        addExtProtoAdUnits(headerBiddingPlacementBuilder, extProtoList);
                    }
                }
                // If no ad unit was collected, no token is created, and the payload gets neither
                // an hb placement nor a token hash.
                if (!headerBiddingPlacementBuilder.getAdUnitsList().isEmpty()) {
                    BidToken bidToken = new BidToken(adRequest, tokenConfiguration.getExpirationTime(), new TokenExpirationListener());
                    tokens.put(bidToken.getId(), bidToken);
                    // The token is put in the map before its timer starts, so the expiry callback
                    // can always find and remove it.
                    bidToken.startExpiration();
                    payloadBuilder.getPlacementBuilder().setHbPlacement(headerBiddingPlacementBuilder);
                    payloadBuilder.setTokenHashValue(bidToken.getId());
                    Logger.log("BidTokenManager", new BidTokenLogMessage(bidToken, 0));
                }
            }
        } catch (Throwable error) {
            // On any failure, removes the token under whatever hash value the payload currently
            // holds, which also stops that token's timer. If the failure came before
            // setTokenHashValue, the payload still holds its earlier value.
            removeToken(payloadBuilder.getTokenHashValue());
        }
    }

    /**
     * Unpacks each Any as a HeaderBiddingPlacement and appends its ad units. An entry that fails
     * to unpack, such as one holding another message type, is skipped on its own, so the remaining
     * entries are still read.
     */
    public static void addExtProtoAdUnits(HeaderBiddingPlacement.Builder headerBiddingPlacementBuilder, List<Any> list) {
        for (Any any : list) {
            try {
                headerBiddingPlacementBuilder.addAllAdUnits(any.unpack(HeaderBiddingPlacement.class).getAdUnitsList());
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns the removed token, or null when no token has that id; in that case nothing is
     * stopped.
     */
    public static BidToken removeToken(String tokenId) {
        BidToken removed = tokens.remove(tokenId);
        if (removed != null) {
            removed.stopExpiration();
        }
        return removed;
    }

    public static class TokenExpirationListener implements ExpirationListener {
        @Override // io.bidmachine.ExpirationListener
        public void onExpired(Object expiredObject) {
            BidToken bidToken = (BidToken) expiredObject;
            Logger.log("BidTokenManager", new BidTokenLogMessage(bidToken, 1));
            removeToken(bidToken.getId());
            bidToken.destroyAdRequest();
        }
    }
}
