/*
 * Pairs a question with a nullable URI string.
 */
package app.processing

import app.category.Question

data class PromotionState(val category: Question, val uri: String?)
