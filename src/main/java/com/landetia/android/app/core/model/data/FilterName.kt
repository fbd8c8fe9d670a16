package com.landetia.android.app.core.model.data

import kotlinx.serialization.Serializable

/**
 * Encoded by constant name, so renaming a constant changes the serialized value.
 */
@Serializable
public enum class FilterName
