package viewmodels

/**
 * The entry point MainActivity looks the activity component up by (EntryPoints.get) before it reads the component's view-model keys; app.di2.AppComponent implements it.
 */
interface FactoriesEntryPoint
