package app.service

/**
 * What MainActivityInjector takes the activity's component as (the component MainActivity's manager
 * makes, app.di2.AppComponent, through ServiceComponent); no member of it is called.
 */
interface Event
