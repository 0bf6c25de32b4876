// Stands in for an internal exception of Pangle's resource-preload module (com.bykv.vk.openvk.preload.geckox.b.b;
// the Pangle SDK is served by no reachable registry): an unchecked exception with a message and a cause, as the
// merged throw helpers in retrofit2.b throw it.
package com.bykv.vk.openvk.preload.geckox.b;

public class b extends RuntimeException {
    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
