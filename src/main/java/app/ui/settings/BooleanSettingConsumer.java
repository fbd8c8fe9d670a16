package app.ui.settings;

import app.email.CheckEmailViewModel;
import app.email.RetryFailedEffects;
import app.reel.sink.StoreEventSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that takes a Boolean. Both kinds send the same RetryFailedEffects (the check-e-mail step runs its failed effects again) and ignore the value itself.
 */
public final class BooleanSettingConsumer implements Function1 {
    public final int kind;
    public final CheckEmailViewModel presenter;

    public BooleanSettingConsumer(CheckEmailViewModel checkEmailViewModel, int i) {
        this.kind = i;
        this.presenter = checkEmailViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast and getClass throw on a non-Boolean or null argument before any event is sent.
        switch (this.kind) {
            case 0:
                ((Boolean) p0).getClass();
                ((StoreEventSink) this.presenter.getSink()).invoke(RetryFailedEffects.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Boolean) p0).getClass();
                ((StoreEventSink) this.presenter.getSink()).invoke(RetryFailedEffects.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
