// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): one event with its token and,
// when set, revenue and order id.
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;
    private Double revenue;
    private String currency;
    private String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEventToken() {
        return eventToken;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return orderId;
    }

    boolean isValid() {
        return eventToken != null && !eventToken.isEmpty();
    }

    @Override
    public String toString() {
        return "AdjustEvent{token=" + eventToken + ", revenue=" + revenue + " " + currency + ", orderId=" + orderId + "}";
    }
}
