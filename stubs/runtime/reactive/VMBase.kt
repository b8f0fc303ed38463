// Stand-in for the maker's unpublished reactive runtime: the base of view models.
package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/** What a view model lives in: its lifetime. */
open class VMCtx(override val lifetime: Lifetime) : Lifetimed

/** A view model that lives as long as its context. */
abstract class VMBase(val ctx: VMCtx) : Lifetimed {
    override val lifetime: Lifetime get() = ctx.lifetime
}
