package app.activity

import androidx.activity.ComponentActivity

/**
 * A part of the app that ties itself to the activity (MainActivity) when the activity is created:
 * MainActivity hands itself to each of its processors.
 */
interface ActivityAware {
    fun attach(activity: ComponentActivity)
}
