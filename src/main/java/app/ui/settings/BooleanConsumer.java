package app.ui.settings;

import app.login.ChooseLoginViewModel;
import app.login.RetryClicked;
import app.reel.sink.StoreEventSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that takes a Boolean. Both kinds send the same RetryClicked (the screen retries its failed sign-in) and ignore the value itself.
 */
public final class BooleanConsumer implements Function1 {
    public final int kind;
    public final ChooseLoginViewModel presenter;

    public BooleanConsumer(ChooseLoginViewModel chooseLoginViewModel, int i) {
        this.kind = i;
        this.presenter = chooseLoginViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast and getClass throw on a non-Boolean or null argument before any event is sent.
        switch (this.kind) {
            case 0:
                ((Boolean) p0).getClass();
                ((StoreEventSink) this.presenter.getSink()).invoke(RetryClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Boolean) p0).getClass();
                ((StoreEventSink) this.presenter.getSink()).invoke(RetryClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
