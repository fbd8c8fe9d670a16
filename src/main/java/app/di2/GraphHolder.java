/*
 * Carries one DependencyFactory graph, set once in the constructor and never changed.
 */
package app.di2;

public final class GraphHolder {

    public final DependencyFactory graph;

    public GraphHolder(DependencyFactory graph) {
        this.graph = graph;
    }
}
