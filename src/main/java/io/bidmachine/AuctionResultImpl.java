/*
 * Immutable snapshot of one winning bid, built from the OpenRTB seat bid, the bid, its ad and the
 * adapter that serves it, and exposed through AuctionResult. The constructor copies the ids and
 * the price. It copies custom parameters from the ad extension and client parameters from the
 * header bidding ad into new maps. It derives the creative format from the parts the ad carries.
 */
package io.bidmachine;

import android.text.TextUtils;

import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.openrtb.Response;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;

import java.util.HashMap;
import java.util.Map;

final class AuctionResultImpl implements AuctionResult {

    public final String id;
    public final String dealId;
    public final String creativeId;
    public final String cid;
    public final String seatName;
    public final String networkKey;
    public final CreativeFormat creativeFormat;
    public final double price;
    public final HashMap customParams;
    public final HashMap clientParams;

    public AuctionResultImpl(AdsType adsType, Response.Seatbid seatbid, Response.Seatbid.Bid bid, Ad ad, NetworkAdapter networkAdapter, AdExtension adExtension) {
        id = bid.getId();
        seatName = seatbid.getSeat();
        price = bid.getPrice();
        dealId = bid.getDeal();
        creativeId = ad.getId();
        cid = bid.getCid();
        if (ad.getAdomainCount() > 0) {
            String[] array = ad.getAdomainList().toArray(new String[0]);
        }

        HashMap map = new HashMap();
        if (adExtension != null) {
            // Any exception while copying is swallowed, leaving the map empty or partly filled, so
            // a malformed extension does not stop construction.
            try {
                map.putAll(adExtension.getCustomParamsMap());
            } catch (Exception ignore) {
            }
        }
        customParams = map;

        networkKey = networkAdapter.getKey();

        // Client params stay empty when the ads type yields no header bidding ad, or when that ad
        // has no client params map.
        HeaderBiddingAd headerBiddingAd = adsType.obtainHeaderBiddingAd(ad);
        final Map<String, String> clientParamsMap;
        HashMap clientParams = new HashMap();
        if (headerBiddingAd != null) {
            clientParamsMap = headerBiddingAd.getClientParamsMap();
            if (clientParamsMap != null) {
                clientParams.putAll(clientParamsMap);
            }
        }
        this.clientParams = clientParams;

        CreativeFormat creativeFormat = null;
        // A display with a banner or non-empty markup is Banner, even if it also has a native
        // part. A display with only a native part is Native. Video counts only when there is no
        // display. Any other case leaves the format null.
        if (ad.hasDisplay()) {
            Ad.Display display = ad.getDisplay();
            if (display.hasBanner()
                || !TextUtils.isEmpty(display.getAdm())) {
                creativeFormat = CreativeFormat.Banner;
            } else if (display.hasNative()) {
                creativeFormat = CreativeFormat.Native;
            }
        } else if (ad.hasVideo()) {
            creativeFormat = CreativeFormat.Video;
        }
        this.creativeFormat = creativeFormat;
    }

    @Override
    public final CreativeFormat getCreativeFormat() {
        return creativeFormat;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getNetworkKey() {
        return networkKey;
    }

    @Override
    public final double getPrice() {
        return price;
    }

    @Override
    public final String getCreativeId() {
        return creativeId;
    }

    @Override
    public final HashMap getCustomParams() {
        return customParams;
    }

    @Override
    public final String getDeal() {
        return dealId;
    }

    @Override
    public final String toString() {
        // Client params, custom params, deal id and network key are left out of this text.
        return "id=" + id + ", demandSource=" + seatName + ", price=" + price + ", creativeId=" + creativeId + ", cid=" + cid;
    }
}
