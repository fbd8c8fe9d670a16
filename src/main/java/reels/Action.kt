/*
 * Sealed marker interface; its implementers must be declared in this module and package.
 */
package reels

sealed interface Action
