package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

/**
 * User's model.
 */

@Serializable
public data class UserObject(

    public val avatarUrl: String,

    public val bannerImage: String,

    public val bannerUrl: String,

    public val profileUrl: String,

    public val username: String,

    public val displayName: String,

    public val instagramUrl: String,

    public val websiteUrl: String,

    public val description: String,

    public val isVerified: Boolean,
)
