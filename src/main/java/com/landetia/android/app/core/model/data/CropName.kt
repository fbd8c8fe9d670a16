/*
 * Serializable enum with no constants, so no value of it can exist.
 */
package com.landetia.android.app.core.model.data

import kotlinx.serialization.Serializable

@Serializable
public enum class CropName
