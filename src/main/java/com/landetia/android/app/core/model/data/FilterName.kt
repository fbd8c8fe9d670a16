package com.landetia.android.app.core.model.data

import kotlinx.serialization.Serializable

/**
 * Encoded by constant name, so renaming a constant changes the serialized value.
 */
@Serializable
public enum class FilterName {
    // In the order of the filters' display names (CommonUtils.filterName picks them by ordinal).
    Filter1997, EarlyBird, Amaro, Brannan, Hefe, Hudson, Inkwell, Lomo, LordKelvin, Nashville, Rise, Sierra, Sutro, Toaster, Valencia, Walden, XProll, BlackAndWhite, Dark1, Dark2, Dark3, Film1, Film2, Film3, Movie1, Natural1, Natural2,
}
