package app.reel;

import app.flow8.InAppUpdateAction;
import app.ui4.SelectedIndex;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Calls callback with a fixed value picked by classId and always returns Unit.
 */
public final class ActionThunk implements Function0 {
    public final int classId;
    public final Function1 callback;

    public ActionThunk(int classId, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // ClassIds 0 and 1 are the reel export's completed footer (q_2.f): share, and its second action.
        // ClassIds 8, 9, 12 and 15 have no built caller. 5-7 are the update banner's offer, close and install
        // (its compiled form, app/flow8, is not built).
        switch (this.classId) {
            case 0:
                callback.invoke(ShareClicked.INSTANCE);
                break;
            case 1:
                callback.invoke(SecondaryClicked.INSTANCE);
                break;
            case 5:
                callback.invoke(InAppUpdateAction.StartUpdate);
                break;
            case 6:
                callback.invoke(InAppUpdateAction.Dismiss);
                break;
            case 7:
                callback.invoke(InAppUpdateAction.Install);
                break;
            case 8:
                // Cases 8 and 15 pass the same value.
                callback.invoke(new SelectedIndex(Integer.MIN_VALUE));
                break;
            case 9:
                // Cases 9 and 12 pass null, so callback must accept a null argument.
                callback.invoke(null);
                break;
            case 12:
                callback.invoke(null);
                break;
            case 15:
                callback.invoke(new SelectedIndex(Integer.MIN_VALUE));
                break;
            // The other classIds are not built yet: ActionThunkRoles.java (README).
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
