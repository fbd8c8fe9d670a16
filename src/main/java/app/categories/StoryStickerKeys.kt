/*
 * Declares a singleton holding one compile-time integer constant, named value.
 */
package app.categories

object StoryStickerKeys {
  const val value = 0
}
