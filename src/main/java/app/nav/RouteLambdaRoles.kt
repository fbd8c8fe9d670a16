/*
 * A one-argument callback that compares an item's id with the captured arg. Case 4 reads the item
 * as a TrainingWorkout, and every other case reads it as a UserReel. It returns the result of
 * compareTo, so zero means the ids are equal, and a negative or positive value gives their order.
 */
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

// RouteLambda's case 4, not built (README): it waits on TrainingWorkout, which no file defines. RouteLambda.kt keeps
// the other cases.
class RouteLambda(val arg: String, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        4 -> {
            val workout = p1 as TrainingWorkout
            workout.id.compareTo(arg)
        }
        else -> (p1 as UserReel).id.compareTo(arg)
    }
}
