package circlet.m2.jumper

import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property
import runtime.reactive.Source
import runtime.reactive.derived
import runtime.reactive.mutableProperty

/**
 * The provider a jumper steps through: the one chosen by [select] while it can be selected, else the
 * selectable provider of highest priority (the earlier one on a tie), else the first provider.
 */
class ActiveJumperProvider<T>(lifetime: Lifetime, providers: List<JumperProvider.WithPriority<T>>) : Property<JumperProvider<T>> {
    private val chosen = mutableProperty<JumperProvider<T>?>(null)

    private val active = lifetime.derived {
        chosen.live?.takeIf { it.canBeSelected.live }
            ?: providers.sortedByDescending { it.priority }.firstOrNull { it.provider.canBeSelected.live }?.provider
            ?: providers.first().provider
    }

    override val value: JumperProvider<T> get() = active.value
    override val changes: Source<JumperProvider<T>> get() = active.changes

    fun select(provider: JumperProvider<T>) {
        chosen.value = provider
    }
}
