/*
 * Event with the question sources, which builds the question list in Loading and rebuilds it in
 * Ready.
 */
package app.processing

import app.category.QuestionSource
import options.ItemList2

data class QuestionsLoaded(val questions: ItemList2<QuestionSource>) : ChannelForwarder
