package app.di2

/**
 * The application component's entry point for the activity's retained component:
 * RetainedComponentFactory looks AppComponent2 up by it.
 */
interface InsetState
