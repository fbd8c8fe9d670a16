// The view-model factory for an owner (app.factories.ViewModelFactories) under the name the sticker panel calls.
package factories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Composable
fun viewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory =
    app.factories.ViewModelFactories.createFactory(owner, currentComposer)
