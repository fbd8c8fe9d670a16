package registry

/**
 * The commands a command buffer (`DispatchHolder` kind 23) holds, first in first out:
 * `register` adds one, SystemStage polls them until none is left.
 */
typealias ListenerRegistry<T> = java.util.ArrayDeque<T>
