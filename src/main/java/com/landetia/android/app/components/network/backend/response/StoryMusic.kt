/*
 * Holder for two serializable nested classes; the outer class is not serializable.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.Serializable

public class StoryMusic {
    @Serializable
    public class Music

    @Serializable
    public class Category
}
