// Stands in for an internal class of the BidMachine SDK's analytics (io.bidmachine.analytics.internal.h.a,
// the repo names it a_2; the SDK is served by no reachable registry): app.actions.ActionDispatcher kind 9
// only tests whether a value is one of these.
package io.bidmachine.analytics.internal.h;

public class a_2 {
}
