/*
 * Orders responses by price, highest first, by negating Double.compare; it ranks idle cached
 * responses.
 */
package io.bidmachine;

import java.util.Comparator;

class ResponsePriceComparator implements Comparator<AdResponse> {

    @Override
    public final int compare(AdResponse response1, AdResponse response2) {
        return -Double.compare(response1.getPrice(), response2.getPrice());
    }

}
