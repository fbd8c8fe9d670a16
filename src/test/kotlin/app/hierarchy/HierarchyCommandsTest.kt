/*
 * Tests the hierarchy commands (AddChild, PushChildren, RemoveParent, DestroyEntity) by calling
 * each one's onEvent directly on a fresh World. Four entities are spawned at indices 0 to 3 with
 * generation 0. After the commands run, each test reads back both ends of the link, the Parent and
 * Children components. In the move case it also reads the events queued on the stage channel.
 */
package app.hierarchy

import app.ecs.EntityId
import app.ecs.World
import app.event.base.EventTypeId
import app.events3.ChannelRegistry
import app.events3.DualQueue
import app.tree.ChildAddedEvent
import app.tree.ChildMovedEvent
import app.tree.HasStageKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import tree.Children
import tree.Parent

class HierarchyCommandsTest {
    private val world = World()
    private val a = spawn(0)
    private val b = spawn(1)
    private val child = spawn(2)
    private val grandchild = spawn(3)

    /**
     * Adds the id straight to the entity store, so the entities exist without a spawn command; the
     * destroy test counts generations from this 0.
     */
    private fun spawn(index: Int) = EntityId(index, 0).also { world.entityStore.value.add(it) }

    private fun children(of: EntityId) = (world.getComponent(of, Children.KEY) as Children?)?.children

    @Test
    fun movingAChildDetachesItFromItsOldParentAndSendsTheEvents() {
        val registry = ChannelRegistry()
        // Registers a queue under the stage key's event type id; the first test reads the
        // commands' events back from it through channelFor(HasStageKey.KEY).
        registry.channels[(HasStageKey.KEY.value as EventTypeId).value] = DualQueue()
        world.insert(registry)

        AddChild(a, child).onEvent(world)
        AddChild(b, child).onEvent(world)

        assertNull(children(a))
        assertEquals(listOf(child), children(b))
        assertEquals(b, (world.getComponent(child, Parent.KEY) as Parent).entity)
        assertEquals(listOf(ChildAddedEvent(child, a), ChildMovedEvent(child, a, b)), registry.channelFor(HasStageKey.KEY).firstQueue().toList())
    }

    @Test
    fun destroyingAnEntityDestroysItsDescendantsAndFreesTheirSlots() {
        AddChild(a, child).onEvent(world)
        PushChildren(child, arrayListOf(grandchild)).onEvent(world)

        DestroyEntity(a).onEvent(world)

        for (e in listOf(a, child, grandchild)) {
            assertFalse(world.entityStore.contains(e))
            // Each freed slot reads generation 1, one above the 0 it was spawned with.
            assertEquals(1, world.entityStore.value[e.index].generation)
            assertNull(world.getComponent(e, Parent.KEY))
        }
        assertTrue(world.entityStore.contains(b))
    }

    @Test
    fun removingTheParentLeavesTheChildOnItsOwn() {
        AddChild(a, child).onEvent(world)
        RemoveParent(child).onEvent(world)
        // The second RemoveParent runs on a child that already has no parent; the asserts expect
        // it to change nothing.
        RemoveParent(child).onEvent(world)

        assertNull(world.getComponent(child, Parent.KEY))
        assertNull(children(a))
    }
}
