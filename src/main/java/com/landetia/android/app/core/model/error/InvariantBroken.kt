/*
 * Unchecked exception built with an optional message and no cause.
 */
package com.landetia.android.app.core.model.error

class InvariantBroken(
	message: String? = null,
) : RuntimeException(message, null)
