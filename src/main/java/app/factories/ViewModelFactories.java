package app.factories;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** hilt-navigation-compose's view-model factory for an owner, under the name the compiled-form screens call. */
public final class ViewModelFactories {
    private ViewModelFactories() {}

    public static ViewModelProvider.Factory createFactory(ViewModelStoreOwner owner, Composer composer) {
        return HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    }
}
