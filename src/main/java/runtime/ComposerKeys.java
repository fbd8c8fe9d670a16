package runtime;

/** Composer.Empty, the slot value of a remember that holds nothing yet. */
public final class ComposerKeys {
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();

    private ComposerKeys() {}
}
