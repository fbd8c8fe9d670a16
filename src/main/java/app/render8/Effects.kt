/*
 * Holds an ordered list of effects between an input and an output asset handle. It can turn that
 * list into a pipeline or hand each effect's stored metadata back to its factory for processing.
 */
package app.render8

import app.pipeline.EffectPipeline as Flow2
import app.asset3.AssetHandle
import app.coroutines.EffectContext
import glview.ClassTypeHolder
import app.wrap.ComponentId
import app.wrap.SizedIterable
import options.ItemList

data class Effects(
    val input: AssetHandle,
    val effects: ItemList<DefaultEffect>,
    val output: AssetHandle,
) : SizedIterable {
    private val componentId = (componentType.value as ComponentId).value

    /**
     * Each entry becomes an EffectCreator with its factory, data, tag and metadata, kept in list
     * order, and the pipeline starts from input.
     */
    fun toSteps() = (effects.map { EffectCreator(it.factory, it.data, it.tag, it.metadata) }
        .toMutableList()).let { Flow2(input, it) }

    /**
     * Entries with null metadata are skipped, and only the others reach their factory's process.
     */
    fun apply(context: EffectContext) {
        effects.onEach { effect ->
            effect.metadata?.let { rm -> effect.factory.process(context, rm) }
        }
    }

    /**
     * Returns the data of the first entry whose tag matches, or null if none does.
     */
    fun findValue(tag: EffectTag) = effects.find { it.tag == tag }?.data
    fun findFallback() = effects.find { it.tag == FallbackFactory.tag }?.metadata

    // A single effects entry is its own only component.
    override fun elements(): Iterable<Any?> = listOf(this)

    override fun size(): Int = componentId

    companion object {
        val componentType = ClassTypeHolder(Effects::class.java)
    }
}
