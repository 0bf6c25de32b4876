// Stands in for an internal view class of the BidMachine rendering SDK, io.bidmachine.rendering.internal.view.d
// (BidMachine is served by no reachable registry, and the project's io/bidmachine copies hold no such file):
// only the static field the settings' DialogClickListener (mode 3) reads. It holds an int the
// renderer's views share; nothing in this build sets it, so it reads as Java's default.
package io.bidmachine.rendering.internal.view;

public class d {
    public static int c;
}
