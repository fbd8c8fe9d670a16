package app.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.SelectedScreen;

/**
 * Supplier that reads the holder's current value each time it runs. The holder must contain the
 * type its kind casts to, or a ClassCastException is thrown. Built here: kinds 1, 6 and the default
 * (the selected screen, which the navigation graph's destination flow reads); the others stand in
 * StateValueSupplierRoles.java, which is not built (README).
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
            case 1:
                ((Function0) this.holder.getValue()).invoke();
                return Unit.INSTANCE;
            case 6:
                // A null value throws NullPointerException when it is unboxed on the next line.
                Boolean flag = (Boolean) this.holder.getValue();
                flag.booleanValue();
                return flag;
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                // The kinds not built yet (StateValueSupplierRoles.java).
                throw new NoWhenBranchMatchedException();
            default:
                // Any kind other than 0 to 6 returns the value cast to SelectedScreen.
                return (SelectedScreen) this.holder.getValue();
        }
    }
}
