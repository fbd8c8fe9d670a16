package app.util

import dagger.internal.Preconditions

/** What a provider method hands out, checked the way dagger checks a `@Provides` result: null throws. */
fun <T : Any> T.checkProvided(): T = Preconditions.checkNotNullFromProvides(this)
