/*
 * Pairs an answer string with an image that must be given.
 */
package app.category

import raw.DrawableRes

class ImageAnswer(val answer: String, val image: DrawableRes)
