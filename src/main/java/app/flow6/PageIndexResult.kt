package app.flow6

import app.reel.model.Reel

/**
 * A reels project of the projects list with its preview uri ("" when it has none), as
 * ScopePairLambda builds it; the reels counterpart of [StoryItem].
 */
data class PageIndexResult(
  val preview: String,
  val reel: Reel,
) : BuildTemplatesState
