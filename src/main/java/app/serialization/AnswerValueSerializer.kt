package app.serialization

import app.category.AnswerSerializer
import app.serial.CollectionSerializer
import kotlinx.serialization.KSerializer

/** The answers given to one question: a list of [app.category.Answer], read back as a persistent list. */
class AnswerValueSerializer : KSerializer<Any> by CollectionSerializer(AnswerSerializer, 0)
