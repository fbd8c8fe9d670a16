package app.bitmap

/**
 * Why a bitmap or its metadata could not be decoded.
 */
sealed interface DecodeError
