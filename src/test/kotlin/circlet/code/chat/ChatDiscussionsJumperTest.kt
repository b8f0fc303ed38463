/*
 * Drives AllDiscussionsJumperProvider through the loading states of two arenas held in mutable
 * properties, one holding code discussions and one holding unbound discussions. The provider stays
 * unselectable, with null items and a count of zero, until both arenas are loaded. After that it
 * lists every code discussion, followed by the unbound ones whose resolved value is non-null. It
 * also recomputes whenever records are added to or removed from the arenas.
 */
package circlet.code.chat

import circlet.client.api.M2ChannelRecord
import circlet.client.api.ProjectKey
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.code.api.CommitSetReviewRecord
import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.ChatMessagesContainer
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import circlet.platform.client.ClientArena
import circlet.platform.client.KCircletClient
import circlet.platform.client.RecordStore
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.mutableProperty
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ChatDiscussionsJumperTest {
    @Test
    fun `all discussions lists every code discussion and the unbound ones with a resolved value, once both arenas load`() {
        val store = RecordStore()
        val channel = Ref<M2ChannelRecord>("ch", "M2ChannelRecord", store)
        val codeArena = mutableProperty<LoadingValue<ClientArena?>>(LoadingValue.Loading)
        val unboundArena = mutableProperty<LoadingValue<ClientArena?>>(LoadingValue.Loading)
        // The container holds nothing, so the listed items can only come from the arenas.
        val container = object : ChatMessagesContainer {
            override fun get(id: String): ChannelItemModel? = null
            override fun put(model: ChannelItemModel) {}
        }
        val provider = AllDiscussionsJumperProvider(
            Lifetime.eternal, KCircletClient(ApiService { null }), "me",
            store.put(CommitSetReviewRecord("r1", ProjectKey("PRJ"), 1, "PRJ-CR-1", "Fix", null)), "ch", codeArena, unboundArena, container
        )
        val code = ClientArena().apply { records["d1"] = CodeDiscussionRecord("d1", channel, resolved = true) }
        codeArena.value = LoadingValue.Loaded(code)
        // With only the code arena loaded, items stay null, the count is 0 and the provider cannot
        // be selected.
        assertEquals(Triple(false, null, 0), Triple(provider.canBeSelected.value, provider.items.value, provider.count.value))
        // both loaded, the unbound arena absent: the code discussion alone
        unboundArena.value = LoadingValue.Loaded(null)
        assertEquals(listOf("d1") to true, provider.items.value to provider.canBeSelected.value)

        // Removing the only record empties the list, which turns selection off; changes to an
        // arena's record map are observed.
        code.records.remove("d1")
        assertFalse(provider.canBeSelected.value)
        code.records["d2"] = CodeDiscussionRecord("d2", channel)
        val unbound = ClientArena()
        unboundArena.value = LoadingValue.Loaded(unbound)
        // u0 is resolved true, u1 null and u2 false. Only u1 is dropped, so a null resolved value
        // excludes a discussion while false keeps it.
        listOf(true, null, false).forEachIndexed { i, resolved -> unbound.records["u$i"] = CodeReviewUnboundDiscussionRecord("u$i", resolved) }
        // Code discussions come before unbound ones, giving d2, u0, u2 and a count of 3.
        assertEquals(listOf("d2", "u0", "u2") to 3, provider.items.value to provider.count.value)
        assertTrue(provider.canBeSelected.value)
    }
}
