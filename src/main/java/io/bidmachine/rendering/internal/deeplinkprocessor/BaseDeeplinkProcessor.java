/*
 * Declares an abstract base class that has no members and no behavior.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor;

public abstract class BaseDeeplinkProcessor {
}
