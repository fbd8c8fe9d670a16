/*
 * Declares only styleHolder, a static composition local whose default comes from a ValueSupplier
 * built with 19.
 */
package app.signin.style;

import app.editor.action.ValueSupplier;
import androidx.compose.runtime.StaticProvidableCompositionLocal;


public abstract class SignInStyleDefaults {
    public static final androidx.compose.runtime.CompositionLocal styleHolder = new StaticProvidableCompositionLocal(
            new ValueSupplier(19)
    );
}
