package app.injection

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di2.AppComponent2
import app.di2.InsetState
import app.di2.ProviderHolder
import dagger.hilt.EntryPoints

/**
 * Makes the activity's RetainedComponentViewModel: a new retained component over the application's
 * component graph (AppCore's, looked up by its InsetState entry point), and a handler holding the
 * creation extras.
 */
class RetainedComponentFactory(private val context: ComponentActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val container = EntryPoints.get(context.application, InsetState::class.java) as AppComponent2
        @Suppress("UNCHECKED_CAST")
        return RetainedComponentViewModel(ProviderHolder(container), MultiRoleWrapper(extras as Any?)) as T
    }
}
