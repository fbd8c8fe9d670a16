package events.channel

import androidx.activity.ComponentActivity
import com.landetia.android.app.presentation.MainActivity

/** A step of an intent source that needs the app's own activity (ReviewFlowAction): MainActivity runs it as any [Session]. */
interface ActivityAction : Session {
    suspend fun launch(activity: MainActivity)

    override suspend fun execute(activity: ComponentActivity): Any? = launch(activity as MainActivity)
}
