package T;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** The structural equality policy of the Compose runtime. */
public final class X_2 {
    public static final SnapshotMutationPolicy<Object> O = SnapshotStateKt.structuralEqualityPolicy();

    private X_2() {}
}
