package app.ui;

import app.dradelix.BannerFactory;
import app.dradelix.LoadingPreviewState;
import app.dradelix.ReadyPreviewState;
import app.dradelix.StateProvider;
import app.reel.sink.Sink;
import app.util3.FailureException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.SelectedScreen;

/**
 * Supplier that reads the holder's current value each time it runs. The holder must contain the
 * type its kind casts to, or a ClassCastException is thrown. Built here: kinds 1, 6 and the default
 * (the selected screen, which the navigation graph's destination flow reads), kinds 4 and 5, the
 * preview's states (the Kotlin properties read through their getters), and kind 3, the preview's
 * close; the others stand in StateValueSupplierRoles.java, which is not built (README).
 */
public final class StateValueSupplier implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState holder;

    public StateValueSupplier(androidx.compose.runtime.MutableState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override 
    public Object invoke() {
        ReadyPreviewState readyState = null;
        switch (this.kind) {
            case 1:
                ((Function0) this.holder.getValue()).invoke();
                return Unit.INSTANCE;
            case 6:
                // A null value throws NullPointerException when it is unboxed on the next line.
                Boolean flag = (Boolean) this.holder.getValue();
                flag.booleanValue();
                return flag;
            case 4:
                StateProvider previewState = (StateProvider) this.holder.getValue();
                // Only a ReadyPreviewState yields a (scene, factory) pair. Any other state,
                // including null, returns null.
                if (previewState instanceof ReadyPreviewState) {
                    readyState = (ReadyPreviewState) previewState;
                }
                if (readyState != null) {
                    return new Pair(readyState.getScene(), readyState.getFactory());
                }
                return null;
            case 5:
                StateProvider previewState2 = (StateProvider) this.holder.getValue();
                // A loading state gives false, and a ready state gives the negation of
                // hasSubscription. Any other type, or null, throws FailureException.
                if (previewState2 instanceof LoadingPreviewState) {
                    return false;
                }
                if (previewState2 instanceof ReadyPreviewState) {
                    return Boolean.valueOf(!((ReadyPreviewState) previewState2).getHasSubscription());
                }
                throw new FailureException(0);
            case 3:
                // The preview's close (its Close is the BannerFactory the preview's close sends).
                ((Sink) this.holder.getValue()).invoke(BannerFactory.INSTANCE);
                return Unit.INSTANCE;
            case 0:
            case 2:
                // The kinds not built yet (StateValueSupplierRoles.java).
                throw new NoWhenBranchMatchedException();
            default:
                // Any kind other than 0 to 6 returns the value cast to SelectedScreen.
                return (SelectedScreen) this.holder.getValue();
        }
    }
}
