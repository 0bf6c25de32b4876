/*
 * Adapts a Kotlin Function0 producer to the LazyValue interface used by BidMachine.
 */
package app.lazy;

import io.bidmachine.utils.lazy.LazyValue;

import kotlin.jvm.functions.Function0;

public final class StringLazyValue implements LazyValue<String> {
    public final int action;
    public final Function0<String> producer;

    public StringLazyValue(int action, Function0<String> producer) {
        this.action = action;
        this.producer = producer;
    }

    @Override
    public final String get() {
        // Every action code, 0 or otherwise, calls the producer again on each get(), so each call
        // returns whatever the producer yields at that moment.
        switch (this.action) {
            case 0:
                return this.producer.invoke();
            default:
                return this.producer.invoke();
        }
    }
}
