/*
 * When invoked as a composable body, draws the gallery for a stored state and its directories, or
 * builds and wraps login content for a stored view model and state holder. Only the two public
 * constructors can set discriminator, to 0 or 1, so the casts in invoke match what each
 * constructor stored.
 */
package app.style

import app.util.AppHelpers
import app.export.ContentLambda2
import app.login.viewmodel.EmailLoginViewModel
import kotlinx.collections.immutable.PersistentList

/**
 * Shared composable lambda body. Mode 0 shows the gallery for a state and its directories,
 * mode 1 shows the login content for a view model and a state holder.
 */
public class GalleryComposable private constructor(
  public val primary: Any,
  public val content: Any,
  public val opaqueTag: Boolean,
  public val discriminator: Int,
) : Function2<Any?, Any?, Any?> {

  public constructor(state: StateProvider, directories: PersistentList, opaqueTag: Boolean) :
    this(state, directories, opaqueTag, 0)

  public constructor(opaqueTag: Boolean, viewModel: EmailLoginViewModel, state: T.e0_2<Any?>) :
    this(viewModel, state, opaqueTag, 1)

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val second = content
    val first = primary
    when (discriminator) {
      0 -> {
        val composer = p1 as T.n_2?
        if (((p2 as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
          composer.P()
        } else {
          kotlin.jvm.internal.q_2.j(first as StateProvider, null, second as PersistentList, opaqueTag, composer, 0)
        }
      }

      else -> {
        val composer = p1 as T.n_2?
        if (((p2 as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
          composer.P()
        } else {
          // Wraps a ContentLambda2 with tag 10 that captures the view model and the state holder.
          val body = b0.d_2.c(
            550671587,
            ContentLambda2(10, first as EmailLoginViewModel, second as T.e0_2<Any?>),
            composer,
          )
          AppHelpers.wrap(opaqueTag, -1, body, composer, 384)
        }
      }
    }
    return Unit
  }
}
