/*
 * Gives DescriptionItemSerializer through serializer(); the star-projected return type hides what
 * type it reads and writes.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.DescriptionItemSerializer

class `AiFeedResponse$DescriptionItem$Companion` {
    fun serializer(): KSerializer<*> = DescriptionItemSerializer
}
