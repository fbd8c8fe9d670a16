package materialize;

/** materializeModifier under the name that the compiled-form layout code calls; see compat.ComposeUtils. */
public final class ModifierMaterializer extends compat.ComposeUtils {
    private ModifierMaterializer() {}
}
