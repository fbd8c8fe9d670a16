package app.service

/**
 * One of the activity component's (app.di2.AppComponent) interfaces; no member of it is called.
 */
interface ServiceComponent : Event
