package app.messages

/**
 * One of the application component's (app.di2.AppComponent2) interfaces; no member of it is called.
 */
interface MessageComponent
