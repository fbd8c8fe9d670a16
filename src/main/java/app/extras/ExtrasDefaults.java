package app.extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/** CreationExtras.Empty under the name the compiled-form screens read. */
public final class ExtrasDefaults {
    private ExtrasDefaults() {}

    public static final CreationExtras EMPTY = CreationExtras.Empty.INSTANCE;
}
