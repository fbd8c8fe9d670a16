/*
 * Wraps any value in a throwable RuntimeException, keeping it in error and using its toString() as
 * the message.
 */
package com.landetia.android.app.core.model.arrow

class EitherError(
    val error: Any
) : RuntimeException(error.toString())
