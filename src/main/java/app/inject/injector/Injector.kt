package app.inject.injector

/**
 * The injector interface of the activity component and of the retained component (app.di2.AppComponent, app.di2.ProviderHolder); no member of it is called.
 */
interface Injector
