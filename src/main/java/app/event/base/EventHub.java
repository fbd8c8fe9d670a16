/*
 * Shared counter registry keyed by EventTypeId, built on CounterBase with IntWrapperFactory's
 * constructor reference as its factory.
 */
package app.event.base;

import counter.CounterBase;

import kotlin.jvm.functions.Function1;

public final class EventHub extends CounterBase<EventTypeId> {
    public static final EventHub INSTANCE = new EventHub(IntWrapperFactory.CONSTRUCTOR_REF);

    public EventHub(Function1 function1) {
        super(function1);
    }
}
