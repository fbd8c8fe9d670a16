/*
 * Event that adds an answer to the current question in Ready, while Loading ignores it.
 */
package app.processing

import app.category.Answer

data class Select(val answer: Answer) : ChannelForwarder
