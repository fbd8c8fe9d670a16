package app.datatypes

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates this serializer; keys follow the property names.
 */
@Serializable
public class Size
