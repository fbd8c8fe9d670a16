package app.nav

import android.content.Context
import android.graphics.BitmapFactory
import androidx.navigation.NavController
import app.bitmap.BitmapInfo
import app.bitmap.DecodeError
import app.bitmap.ExceptionError
import app.bitmap.NotFoundFailure
import app.bitmap.OpenFailure
import app.core3.QueryBuilder
import arrow.core.raise.catch
import arrow.core.raise.either
import app.navigation.SurveyRoute
import com.landetia.android.app.feature.reels.data.reel.proto.UserReel
import app.ui.paywall.IconPainter.appendArgument as withArgument
import java.net.URLEncoder
import util.UriUtils
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Built here: case 0, the subscription argument of the management route (SubscriptionResultHandler),
 * case 1, the decode of a file uri (the bitmap loaders' file step), case 2, the photo argument of the
 * remove-background editor's route, case 3, the captured value itself, case 5, the
 * survey route opened on the navigation it is given (the survey opener, SurveyShowCollector), and case 6 and the else, a reel's
 * id against arg. The merged class's case 4 stands in RouteLambdaRoles.kt, which is not built (README).
 */
class RouteLambda(val arg: String, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            (p1 as QueryBuilder).withValue("subscription", arg)
            Unit
        }
        1 -> {
            val options = p1 as BitmapFactory.Options
            // FileNotFoundException is tested before IOException because it is a subclass. Any
            // other exception becomes ExceptionError.
            either<DecodeError, BitmapInfo> {
                catch({
                    // use closes the stream even when decoding throws.
                    val bitmap = FileInputStream(UriUtils.toFile(UriUtils.toUri(arg))).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                    BitmapInfo(bitmap, arg)
                }) { e ->
                    raise(
                        when (e) {
                            is FileNotFoundException -> NotFoundFailure(arg)
                            is IOException -> OpenFailure(arg, e)
                            else -> ExceptionError(arg, e)
                        }
                    )
                }
            }
        }
        2 -> {
            (p1 as QueryBuilder).withValue("photo_uri", arg)
            Unit
        }
        3 -> {
            p1 as Context
            arg
        }
        5 -> {
            val navController = p1 as NavController
            // ImproveLift2 survey
            val route = withArgument(withArgument(SurveyRoute, 1.toString()), URLEncoder.encode(arg, "utf-8"))
            navController.navigate(route.route)
            Unit
        }
        6 -> (p1 as UserReel).id.compareTo(arg)
        // Case 4 is not built yet (RouteLambdaRoles.kt).
        else -> (p1 as UserReel).id.compareTo(arg)
    }
}
