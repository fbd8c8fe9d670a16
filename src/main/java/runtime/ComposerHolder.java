/*
 * Every policy field refers to the one object made when the class loads, so comparing them by
 * identity holds.
 */
package runtime;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** The structural equality policy and Composer.Empty under the names that the compiled-form code reads. */
public final class ComposerHolder {
    /**
     * Under this policy, writing a value that equals the current one is no change and triggers no
     * recomposition.
     */
    public static final SnapshotMutationPolicy<Object> DEFAULT = SnapshotStateKt.structuralEqualityPolicy();
    public static final SnapshotMutationPolicy<Object> defaultPolicy = DEFAULT;
    public static final SnapshotMutationPolicy<Object> DefaultPolicy = DEFAULT;
    public static final SnapshotMutationPolicy<Object> STATE_POLICY = DEFAULT;
    public static final SnapshotMutationPolicy<Object> POLICY = DEFAULT;
    public static final SnapshotMutationPolicy<Object> Structural = DEFAULT;
    public static final Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();

    private ComposerHolder() {}
}
