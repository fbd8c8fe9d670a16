package app.nav

import android.graphics.BitmapFactory
import androidx.navigation.NavController
import app.bitmap.BitmapInfo
import app.bitmap.ExceptionError
import app.bitmap.NotFoundFailure
import app.bitmap.OpenFailure
import app.navigation.SurveyRoute
import app.routing.withArgument
import app.training.TrainingWorkout
import arrow.core.raise.catch
import arrow.core.raise.either
import com.landetia.android.app.feature.reels.data.reel.proto.UserReel
import util.UriUtils
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URLEncoder

// The cases of the merged RouteLambda that are not built yet (README): each waits on the classes it
// casts to. RouteLambda.kt keeps case 0, the management route's argument, case 1, the bitmap loaders' file decode, case 2
// (its Question.add is QueryBuilder.withValue, as in case 0), case 3, case 5, the survey route, case 6 and the
// else (back from here, session 49). Only case 4 (TrainingWorkout, held nowhere) waits.
/**
 * One class backs several lambdas: caseId picks the behaviour and arg is the captured value. p1 is
 * cast to the type that case expects, so a mismatched argument throws ClassCastException.
 */
class RouteLambda(val arg: String, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        4 -> {
            val workout = p1 as TrainingWorkout
            // Cases 4, 6 and else return the ordering of the id against arg, where 0 means equal.
            workout.id.compareTo(arg)
        }
    }
}
