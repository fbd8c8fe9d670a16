package app.analytics.appsflyer;

import app.analytics.events2.ConversionData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspension state for SendAfDataInitializer.sendData. Session and profile keep values
 * that must survive a suspension.
 */
public final class SessionSyncer extends ContinuationImpl {
    public SendAfDataInitializer session;
    public ConversionData profile;
    public final SendAfDataInitializer owner;
    public Object result;
    public int label;

    public SessionSyncer(SendAfDataInitializer session, Continuation continuation) {
        super(continuation);
        this.owner = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Calls the owner's sendConversionDataRequest, because this state belongs to that instance.
        return this.owner.sendConversionDataRequest(null, this);
    }
}
