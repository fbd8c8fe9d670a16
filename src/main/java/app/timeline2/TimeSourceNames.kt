package app.timeline2

/*
 * The world clock's resources under the names their users import: the time state (Time) and the
 * processors that advance it each frame (Automatic: the real clock; ManualDuration: a fixed step;
 * ManualInstant: a set instant, as an export seeks frames).
 */
typealias TimeState = Time
typealias AutomaticSource = Automatic
typealias ManualDurationSource = ManualDuration
typealias ManualInstantSource = ManualInstant
