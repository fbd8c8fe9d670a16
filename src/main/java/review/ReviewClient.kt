package review

/** Play's in-app review client (the served com.google.android.play:review) under the name these files import. */
typealias ReviewClient = com.google.android.play.core.review.ReviewManager
