package options

/** A library track's kinds (music, podcast, ringtone, alarm), built as a persistent set. */
typealias AnswerList = kotlinx.collections.immutable.ImmutableSet<*>
