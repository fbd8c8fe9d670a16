/*
 * Serializable class with no properties, so it carries no data.
 */
package com.landetia.android.app.components.text.api.model

import kotlinx.serialization.Serializable

@Serializable
public class RichText
