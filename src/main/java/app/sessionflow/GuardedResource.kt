package app.sessionflow

/**
 * Resource scope that forwards every resource operation to [resource] and every
 * raise operation to [raise].
 */
class GuardedResource<E>(
    private val resource: s4.e_2,
    private val raise: q4.d_2<E>,
) : s4.e_2, q4.d_2<E> {

    /**
     * Runs the receiver computation through I7.b_2.n with [raise], so its failures reach the same
     * raise scope that d uses.
     */
    override fun <A> p4.c_2<E, A>.f(): A =
        I7.b_2.n(raise, this)

    override fun d(r: E): Nothing {
        raise.d(r)
    }

    /**
     * Plain delegation to [resource]. No raise handling is added, so anything [resource] throws
     * passes through unchanged.
     */
    override fun c(
        value: r4.j,
        context: Fe.C_2,
        handler: Fe.D_2
    ): Any? {
        return resource.c(
            value,
            context,
            handler,
        )
    }

    override suspend fun e(
        function: suspend (Any?) -> Any?,
        callback: xk.l_2
    ): Any? {
        return resource.e(
            function,
            callback,
        )
    }

    override suspend fun b(value: r4.u_2): Any? {
        return resource.b(
            value,
        )
    }

    override suspend fun a(function: suspend (Any?) -> Any?): Any? {
        return resource.a(
            function,
        )
    }
}
