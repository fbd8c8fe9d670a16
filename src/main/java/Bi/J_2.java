package Bi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.reel.CompletionState;
import app.reel.model.Reel;
import app.ui4.MessageNotifier;
import app.ui4.StateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.q_2;
import kotlinx.coroutines.flow.Flow;

/**
 * A restart lambda of the reel export screen's compiled-form composables: when the composable's scope is
 * recomposed, it calls the composable again with the same arguments. Kind 4: the preview card (q_2.r), 5: the
 * footer (q_2.e); made without a kind: the messages (q_2.n).
 */
public final class J_2 implements Function2<Composer, Integer, Unit> {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int changed;
    private final int kind;

    public J_2(Object first, Object second, Object third, int changed) {
        this(first, second, third, changed, -1);
    }

    public J_2(Object first, Object second, Object third, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 4) {
            q_2.r((Reel) first, (String) second, (Modifier) third, composer, flags);
        } else if (kind == 5) {
            q_2.e((CompletionState) first, (Modifier) second, (Function1) third, composer, flags);
        } else {
            q_2.n((Flow) first, (MessageNotifier) second, (StateHolder) third, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
