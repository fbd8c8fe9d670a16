package node;

/** ComposeUiNode's constructor and setters under the names that the compiled-form layout code reads; see node.NodeOps. */
public final class NodeSetters extends node.NodeOps {
    private NodeSetters() {}
}
