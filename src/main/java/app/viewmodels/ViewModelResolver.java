/*
 * Forwards a screen's view-model request to Compose's view-model lookup, which returns the model
 * held in the owner's store or creates one there through the given factory and extras.
 */
package app.viewmodels;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

/** lifecycle-viewmodel-compose's viewModel(class, owner, factory, extras) under the name the compiled-form screens call. */
public final class ViewModelResolver {
    private ViewModelResolver() {}

    public static <VM extends ViewModel> VM resolve(Class<VM> modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        // The null key leaves the model keyed by its class, so each call for the same class and
        // owner returns the same instance.
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }
}
