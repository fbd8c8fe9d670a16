/*
 * Reads the composition's current ViewModelStoreOwner from the LocalViewModelStoreOwner
 * composition local, through one static method that adds no logic of its own.
 */
package app.owners;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** LocalViewModelStoreOwner.current under the name the compiled-form screens call. */
public final class LocalOwners {
    private LocalOwners() {}

    public static ViewModelStoreOwner currentOwner(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
