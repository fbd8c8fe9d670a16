/*
 * Pairs an answer string with its title and no image.
 */
package app.category

import raw.CategoryTitle

class TextAnswerOption(val answer: String, val text: CategoryTitle)
