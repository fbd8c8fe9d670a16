package node;

/** ComposeUiNode's constructor and setters under the names that the compiled-form layout code reads; see node.NodeOps. */
public final class NodeUpdaters extends node.NodeOps {
    private NodeUpdaters() {}
}
