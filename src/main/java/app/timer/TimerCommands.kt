package app.timer

/** Starts playing with no end (the timer's step becomes [Idle]). */
object ResetCommand : DecodedFrame

/** Stops playing: the animation is switched off where it stands. */
object Pause : DecodedFrame

/** The step of an unbounded run: it never finishes. */
object Idle : PlaybackStep {
    override fun advance(elapsed: Long): PlaybackStep = this
}
