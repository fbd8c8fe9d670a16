package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

/**
 * The AI feed's payload, which AiFeed nests under its "data" key. No file reads a member of it.
 */
@Serializable
class AiFeedData
