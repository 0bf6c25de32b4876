/*
 * Cache state of a response: Idle responses can be handed out by the cache, and Busy ones are held
 * by a request.
 */
package io.bidmachine;

enum ResponseStatus {

    Idle,
    Busy,

}
