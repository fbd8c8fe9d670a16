/*
 * Sealed root of sticker events, so a when over them can be exhaustive.
 */
package stickers2

sealed interface StickerEvent
