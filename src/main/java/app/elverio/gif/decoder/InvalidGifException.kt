/*
 * Exception that carries only the caller-supplied message, with no cause attached.
 */
package app.elverio.gif.decoder

public class InvalidGifException(message: String) : Exception(message)
