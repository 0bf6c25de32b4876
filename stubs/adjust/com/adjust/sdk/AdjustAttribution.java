// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): an attribution. With no Adjust
// server behind the stand-in, every install is organic.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;

    static AdjustAttribution organic() {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.trackerName = "Organic";
        attribution.network = "Organic";
        attribution.campaign = "";
        attribution.adgroup = "";
        attribution.creative = "";
        attribution.clickLabel = "";
        attribution.trackerToken = "";
        return attribution;
    }
}
