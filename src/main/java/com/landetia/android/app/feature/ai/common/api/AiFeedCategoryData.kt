package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

/**
 * A feed category's payload, which AiFeedCategory nests under its "data" key. No file reads a member of it.
 */
@Serializable
class AiFeedCategoryData
