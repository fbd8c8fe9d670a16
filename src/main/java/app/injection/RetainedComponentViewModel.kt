package app.injection

import androidx.lifecycle.ViewModel
import app.di2.ProviderHolder

/**
 * Keeps the activity's retained component (ProviderHolder) across configuration changes, with the
 * handler of the creation extras it was made with. ActivityComponentManager reads the component,
 * MainActivity the handler.
 */
class RetainedComponentViewModel(
    @JvmField val holder: ProviderHolder,
    @JvmField val handler: MultiRoleWrapper,
) : ViewModel()
