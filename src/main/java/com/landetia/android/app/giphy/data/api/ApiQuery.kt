/*
 * An empty serializable class whose serialized form carries no fields.
 */
package com.landetia.android.app.giphy.data.api

import kotlinx.serialization.Serializable

@Serializable
public class ApiQuery
