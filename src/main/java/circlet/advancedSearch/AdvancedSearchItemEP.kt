package circlet.advancedSearch

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** Keeps, by the class of a hit's details, the factory that builds the hit's mapper. */
class AdvancedSearchItemEP {
    private val factories = ConcurrentHashMap<KClass<*>, (Any, AdvancedSearchItemContext) -> AdvancedSearchItemMapper>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> register(detailsClass: KClass<T>, factory: (T, AdvancedSearchItemContext) -> AdvancedSearchItemMapper) {
        factories[detailsClass] = factory as (Any, AdvancedSearchItemContext) -> AdvancedSearchItemMapper
    }

    /** The mapper for a hit with [details], or null when no factory is registered for their class. */
    fun mapper(details: Any, context: AdvancedSearchItemContext): AdvancedSearchItemMapper? =
        factories[details::class]?.invoke(details, context)
}

val advancedSearchItemEP = AdvancedSearchItemEP()
