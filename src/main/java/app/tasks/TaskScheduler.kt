package app.tasks

/**
 * The retained component's first binding (`ProviderSwitch` id 0, `ServiceModule.createTaskScheduler`):
 * the activity-retained lifecycle that Hilt's runtime serves.
 */
typealias TaskScheduler = dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
