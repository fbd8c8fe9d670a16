/*
 * Boolean callback for an EmailLoginViewModel. It fails on a null or non-Boolean argument through
 * the cast and getClass, ignores the value, and sends EmailLoginEvent.INSTANCE to the view model's
 * sink.
 */
package app.ui.settings;

import emaillogin.EmailLoginEvent;
import app.login.viewmodel.EmailLoginViewModel;
import app.reel.sink.StoreEventSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanStateConsumer implements Function1 {
    public final int kind;
    public final EmailLoginViewModel presenter;

    public BooleanStateConsumer(EmailLoginViewModel emailLoginViewModel, int i) {
        this.kind = i;
        this.presenter = emailLoginViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        // Both branches do the same thing, so kind never changes the event that is sent.
        switch (this.kind) {
            case 0:
                ((Boolean) p0).getClass();
                ((StoreEventSink) this.presenter.getSink()).invoke(EmailLoginEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Boolean) p0).getClass();
                ((StoreEventSink) this.presenter.getSink()).invoke(EmailLoginEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
