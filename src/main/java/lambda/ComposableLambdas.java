package lambda;

/** rememberComposableLambda under the names that the compiled-form code calls; see app.composables.ComposableLambdas. */
public final class ComposableLambdas extends app.composables.ComposableLambdas {
    private ComposableLambdas() {}
}
