/*
 * Adapts an ActionDispatcher into a java.util.function.Predicate by calling it on each tested
 * object.
 */
package com.github.cyvirel.pirimap.data.repository;

import com.github.cyvirel.pirimap.data.navigation.ActionDispatcher;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final ActionDispatcher function;

    public FilterPredicate(ActionDispatcher actionDispatcher) {
        this.function = actionDispatcher;
    }

    @Override
    public final boolean test(Object obj) {
        MapRepository repository = MapRepository.INSTANCE;
        // The dispatcher must return a Boolean; any other result throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
