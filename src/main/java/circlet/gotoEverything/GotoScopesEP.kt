/*
 * One process-wide registry that keeps goto scopes in registration order.
 */
package circlet.gotoEverything

import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the registered goto scopes. */
class GotoScopesEP {
    private val registered = CopyOnWriteArrayList<GotoScope>()

    /**
     * Hands out the backing list itself, not a copy.
     */
    val scopes: List<GotoScope> get() = registered

    fun register(scope: GotoScope) {
        registered.add(scope)
    }
}

val gotoScopesEP = GotoScopesEP()
