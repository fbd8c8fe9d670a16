/*
 * Exposes the node constructor and property setters of ComposeUiNode.Companion as static fields,
 * so Java callers reach them without going through the companion. Each getter is read once, when
 * the class initializes.
 */
package node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's constructor and setters under the names that the compiled-form layout code reads. */
@SuppressWarnings("rawtypes")
public class NodeOps {
    /**
     * The companion is read once and shared by the getter calls below.
     */
    private static final ComposeUiNode.Companion N = ComposeUiNode.Companion;
    public static final Function0 Constructor = N.getConstructor();
    /**
     * Every alias refers to the same function object as the field it copies, so two aliases
     * compare equal by reference.
     */
    public static final Function0 constructor = Constructor;
    public static final Function0 factory = Constructor;
    public static final Function2 SetModifier = N.getSetModifier();
    public static final Function2 setModifier = SetModifier;
    public static final Function2 SetMeasurePolicy = N.getSetMeasurePolicy();
    public static final Function2 setMeasurePolicy = SetMeasurePolicy;
    /**
     * SetLocals, setLocals and setLocalMap all point at this one setter.
     */
    public static final Function2 SetResolvedCompositionLocals = N.getSetResolvedCompositionLocals();
    public static final Function2 SetLocals = SetResolvedCompositionLocals;
    public static final Function2 setLocals = SetResolvedCompositionLocals;
    public static final Function2 setLocalMap = SetResolvedCompositionLocals;
    public static final Function2 SetCompositeKeyHash = N.getSetCompositeKeyHash();
    public static final Function2 SetKeyHash = SetCompositeKeyHash;
    public static final Function2 setCompositeHash = SetCompositeKeyHash;
    public static final Function2 setCompositeKeyHash = SetCompositeKeyHash;
    public static final Function2 setKeyHash = SetCompositeKeyHash;

    /**
     * Protected so that subclasses can extend NodeOps while outside code cannot create one. All
     * members are static, so an instance holds nothing.
     */
    protected NodeOps() {}
}
