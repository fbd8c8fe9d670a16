package E0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's constructor and setters under the short names that the compiled-form code reads. */
@SuppressWarnings("rawtypes")
public final class i_2 {
    private static final ComposeUiNode.Companion N = ComposeUiNode.Companion;
    public static final Function0 b = N.getConstructor();
    public static final Function2 c = N.getSetModifier();
    public static final Function2 e = N.getSetResolvedCompositionLocals();
    public static final Function2 f = N.getSetMeasurePolicy();
    public static final Function2 i = N.getSetCompositeKeyHash();

    private i_2() {}
}
