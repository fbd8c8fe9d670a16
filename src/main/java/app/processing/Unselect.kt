/*
 * Event that removes an answer from the current question in Ready, while Loading ignores it.
 */
package app.processing

import app.category.Answer

data class Unselect(val answer: Answer) : ChannelForwarder
