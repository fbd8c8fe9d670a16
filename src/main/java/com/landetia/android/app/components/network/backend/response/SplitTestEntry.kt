/*
 * Serializable class with no properties; instances hold no state.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.Serializable

@Serializable
public class SplitTestEntry
