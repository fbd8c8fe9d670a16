package app.inject.injector

import dagger.hilt.internal.GeneratedComponent

/**
 * The injector interface of the activity component and of the retained component (app.di2.AppComponent,
 * app.di2.ProviderHolder): Hilt's generated-component mark, which EntryPoints asks of the component that
 * MainActivity's managers hand out; no member of it is called.
 */
interface Injector : GeneratedComponent
