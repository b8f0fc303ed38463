package circlet.m2.jumper

import circlet.chats.ChannelsNavigator
import circlet.permissions.FeatureFlagsVm
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.derived
import runtime.reactive.isLoaded

/** Steps up and down through the items of the active one of its [providers]. */
interface JumperVM<T> : Lifetimed {
    val featureFlags: FeatureFlagsVm
    val providers: List<JumperProvider.WithPriority<T>>
    val isVisible: Property<Boolean>
    val currentIndex: MutableProperty<Int?>
    val ready: Property<Boolean>
    val activeProvider: Property<JumperProvider<T>>
    val jumpingLifetime: SequentialLifetimes
    val isActive: Property<Boolean>
    val canJumpUp: Property<Boolean>
    val canJumpDown: Property<Boolean>
    val canReset: Property<Boolean>
    val hasUnread: Property<Boolean>

    suspend fun jump(increment: Boolean, navigator: ChannelsNavigator)
}

/** Shown while some provider can be selected. */
fun <T> JumperVM<T>.isVisible(): Property<Boolean> =
    derived { providers.any { it.provider.canBeSelected.live } }

/** Ready once every provider has loaded. */
fun <T> JumperVM<T>.ready(): Property<Boolean> =
    derived { providers.all { it.provider.ready.live.isLoaded } }

fun <T> JumperVM<T>.activeProvider(): ActiveJumperProvider<T> = ActiveJumperProvider(lifetime, providers)

/** True while the active provider has items. */
fun <T> JumperVM<T>.canJump(): Property<Boolean> =
    derived { !activeProvider.live.items.live.isNullOrEmpty() }

/**
 * The index one step from [JumperVM.currentIndex] in the active provider's items, wrapping around at
 * either end; with no current index, the first item going down and the last going up; null with no items.
 */
fun <T> JumperVM<T>.getNextIndex(increment: Boolean): Int? {
    val size = activeProvider.value.items.value?.size ?: 0
    if (size == 0) return null
    val next = currentIndex.value?.let { if (increment) it + 1 else it - 1 }
    return next?.takeIf { it in 0 until size } ?: if (increment) 0 else size - 1
}
