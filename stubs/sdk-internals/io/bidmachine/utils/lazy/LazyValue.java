// Stands in for BidMachine's LazyValue (io.bidmachine.utils.lazy.LazyValue; the BidMachine SDK is served by no
// reachable registry): a value worked out only when get() is called, the one member the merged app.lazy adapters
// implement.
package io.bidmachine.utils.lazy;

public interface LazyValue<T> {
    T get();
}
