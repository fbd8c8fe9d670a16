package app.ui;

import app.flow6.Dismiss;
import app.reel.sink.Sink;
import app.dradelix.LoadingPreviewState;
import app.dradelix.ReadyPreviewState;
import app.dradelix.StateProvider;
import app.util3.FailureException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.SelectedScreen;
import kotlinx.collections.immutable.PersistentMap;

// The kinds of the merged StateValueSupplier that are not built (README), which no file makes: 0 (no file defines
// BannerScreen or hk.K_2.m0) and 2 (which of app.flow6's data objects its Dismiss is, is not sure).
// StateValueSupplier.java keeps kinds 1, 3 to 6 and the default (the selected screen).
/**
 * Supplier that reads the holder's current value each time it runs. The holder must contain the
 * type its kind casts to, or a ClassCastException is thrown.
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
        switch (this.kind) {
            case 0:
                return hk.K_2.m0((Iterable) ((PersistentMap) this.holder.getValue()).keySet(), BannerScreen.SORT_KEY);
            case 1:
                ((Function0) this.holder.getValue()).invoke();
                return Unit.INSTANCE;
            case 2:
                ((Sink) this.holder.getValue()).invoke(Dismiss.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // A null value throws NullPointerException when it is unboxed on the next line.
                Boolean flag = (Boolean) this.holder.getValue();
                flag.booleanValue();
                return flag;
            default:
                // Any kind other than 0 to 6 returns the value cast to SelectedScreen.
                return (SelectedScreen) this.holder.getValue();
        }
    }
}
