/*
 * Serializable class declaring no properties; instances hold no state.
 */
package com.landetia.android.app.components.text.api.model

import kotlinx.serialization.Serializable

@Serializable
public class RichTextParameters
