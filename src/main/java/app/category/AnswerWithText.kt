/*
 * Pairs an answer string with its display title and an optional image.
 */
package app.category

import raw.CategoryTitle
import raw.DrawableRes

class AnswerWithText(val answer: String, val text: CategoryTitle, val image: DrawableRes? = null)
