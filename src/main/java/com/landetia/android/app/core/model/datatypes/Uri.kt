/*
 * Declares this package's own empty serializable Uri, which is not android.net.Uri.
 */
package com.landetia.android.app.core.model.datatypes

import kotlinx.serialization.Serializable

@Serializable
class Uri
