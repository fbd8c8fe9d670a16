package app.activity

import com.landetia.android.app.presentation.MainActivity

/**
 * A part of the app that ties itself to MainActivity when the activity is created: MainActivity
 * hands itself to each of its processors.
 */
interface ActivityAware {
    fun attach(activity: MainActivity)
}
