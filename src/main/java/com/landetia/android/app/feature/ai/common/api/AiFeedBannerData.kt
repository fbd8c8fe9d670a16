package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

/**
 * A feed banner's payload, which AiFeedBanner nests under its "data" key. No file reads a member of it.
 */
@Serializable
class AiFeedBannerData
