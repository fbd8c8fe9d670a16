package app.injection

/**
 * One of the retained component's (app.di2.ProviderHolder) interfaces; no member of it is called.
 */
interface InjectionProvider
