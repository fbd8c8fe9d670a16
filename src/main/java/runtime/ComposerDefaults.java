package runtime;

/** Composer.Empty, the slot value of a remember that holds nothing yet. */
public final class ComposerDefaults {
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
    public static final Object empty = EMPTY;

    private ComposerDefaults() {}
}
