package reviewinfo

/** Play's in-app review ticket (com.google.android.play:review's ReviewInfo) under the name these files import. */
typealias ReviewData = com.google.android.play.core.review.ReviewInfo
