package viewmodels

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint

/**
 * The entry point MainActivity looks the activity component up by (EntryPoints.get) before it reads the
 * component's view-model keys; app.di2.AppComponent implements it. It is Hilt's activity entry point of the
 * view-model factory, which hiltViewModel() on a navigation destination looks the component up by too.
 */
interface FactoriesEntryPoint : HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
