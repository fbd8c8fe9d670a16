/*
 * Returns BirthdayHeadshotSerializer from serializer(); the AiTemplateData sealed serializer also
 * pairs this serializer with BirthdayHeadshot.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.BirthdayHeadshotSerializer

class `AiFeedResponse$BirthdayHeadshot$Companion` {
    fun serializer(): KSerializer<*> = BirthdayHeadshotSerializer
}
