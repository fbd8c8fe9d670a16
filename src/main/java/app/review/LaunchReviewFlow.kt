package app.review

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.tasks.await

/** Shows Play's in-app review on [activity] and suspends until Play is done with it. */
suspend fun launchReviewFlow(client: ReviewManager, activity: Activity, info: ReviewInfo) {
    client.launchReviewFlow(activity, info).await()
}
