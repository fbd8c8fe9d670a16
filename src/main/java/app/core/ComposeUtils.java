package app.core;

/** Compose library composables and helpers under the name that the compiled-form code imports; see compat.ComposeUtils. */
public final class ComposeUtils extends compat.ComposeUtils {
    private ComposeUtils() {}
}
