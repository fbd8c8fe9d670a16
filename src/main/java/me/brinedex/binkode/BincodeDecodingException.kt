package me.brinedex.binkode

import kotlinx.serialization.SerializationException

/**
 * Binary decoding error
 */
public class BincodeDecodingException(s: String?, e: Throwable?) : SerializationException(s, e)
