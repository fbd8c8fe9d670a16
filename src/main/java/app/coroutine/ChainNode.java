/*
 * Extends Chain with a node depth and a link to the next ChainNode.
 */
package app.coroutine;

public interface ChainNode extends Chain {
    int depth();

    ChainNode next();
}
