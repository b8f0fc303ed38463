/*
 * Tests the paired scroll requests, the printed form of scroll modes, and how
 * FirstMessagesInitializer builds a channel's first page from memory, persistence or a server.
 * Four small doubles supply the inputs. Arena serves a fixed message map and optional persistence.
 * Stored and Server return a fixed reply and record the arguments of each call. Container keeps
 * models by id. createPairedScrollRequests returns an arena request and a server request whose
 * completion depends on the arena one. A list from initFromServer links back to an arena list's
 * request through earlierRequest.
 */
package circlet.m2.channel

import circlet.client.api.ChannelItemRecord
import circlet.client.api.LoadDirection
import circlet.client.api.chat.ChatContactRecord
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertSame
import kotlin.test.assertTrue

class ChatChannelTest {
    /**
     * A model wrapping a record that carries only its id.
     */
    private fun model(id: String) = ChannelItemModel(ChannelItemRecord(id))

    private class Arena(
        override val messages: Map<String, ChannelItemModel>,
        override val persistence: M2MessageListPersistence? = null
    ) : M2MessageListWithPersistence

    /**
     * The reply may be null; every loadNext call appends its (cursor, limit) pair before returning
     * the reply.
     */
    private class Stored(val reply: M2MessageListPersistence.Response?) : M2MessageListPersistence {
        val calls = mutableListOf<Pair<String?, Int>>()
        override suspend fun loadNext(cursor: String?, limit: Int) = reply.also { calls += cursor to limit }
    }

    /**
     * Records channel id, cursor, limit and direction for each load call, in call order.
     */
    private class Server(val reply: M2MessageListProvider.Response) : M2MessageListProvider {
        val calls = mutableListOf<List<Any?>>()
        override suspend fun load(channelId: String, cursor: String?, limit: Int, direction: LoadDirection) =
            reply.also { calls += listOf(channelId, cursor, limit, direction) }
    }

    /**
     * put keys each model by its own id, so putting the same id again replaces it; get returns
     * null for an unknown id.
     */
    private class Container : ChatMessagesContainer {
        val models = mutableMapOf<String, ChannelItemModel>()
        override fun get(id: String) = models[id]
        override fun put(model: ChannelItemModel) { models[model.id] = model }
    }

    @Test
    fun `scroll requests mark jumps and pass completion down the chain`() {
        val pair = createPairedScrollRequests { ChatMessagesScrollRequest.FocusMessage("m1") }
        // markAsJump returns the same instance and sets jump only on the server request, not on
        // its arena partner.
        assertSame(pair.serverScrollRequest, pair.serverScrollRequest.markAsJump())
        assertTrue(pair.serverScrollRequest.jump)
        assertFalse(pair.arenaScrollRequest.jump)

        // Completing the server request with null also completes the arena request, and afterwards
        // both report completed for any message id.
        pair.serverScrollRequest.markAsCompleted(null)
        assertTrue(pair.arenaScrollRequest.isCompleted("any"))
        assertTrue(pair.serverScrollRequest.isCompleted("any"))
    }

    @Test
    fun `a server request counts as completed only when its arena request completed with the same message`() {
        val fresh = createPairedScrollRequests { ChatMessagesScrollRequest.Top() }
        // A fresh server request is not completed, even when asked with null.
        assertFalse(fresh.serverScrollRequest.isCompleted(null))

        val pair = createPairedScrollRequests { ChatMessagesScrollRequest.Top() }
        // The arena request completed at m1 makes the server request complete for m1 only.
        pair.arenaScrollRequest.markAsCompleted("m1")
        assertTrue(pair.serverScrollRequest.isCompleted("m1"))
        assertFalse(pair.serverScrollRequest.isCompleted("m2"))

        val nullPair = createPairedScrollRequests { ChatMessagesScrollRequest.ScrollToBottom() }
        // A null completion is compared like an id: it matches null and not "m1".
        nullPair.arenaScrollRequest.markAsCompleted(null)
        assertTrue(nullPair.serverScrollRequest.isCompleted(null))
        assertFalse(nullPair.serverScrollRequest.isCompleted("m1"))
    }

    @Test
    fun `scroll modes print their kind and target`() {
        // An anchor prints its id and its distance with the fraction dropped (12.7 gives 12px, 0.9
        // gives 0px), "from bottom" appears only when fromTop is false, and an unread focus adds
        // ", unread".
        assertEquals(
            listOf("ScrollToBottom", "Top", "Focus(m1)", "Focus(m2, unread)", "KeepPosition", "KeepPosition(m1: 12px from bottom)", "KeepPosition(m3: 0px)"),
            listOf(
                ChatScrollableMode.ScrollToBottom,
                ChatScrollableMode.Top,
                ChatScrollableMode.FocusMessage("m1"),
                ChatScrollableMode.FocusMessage("m2", unread = true),
                ChatScrollableMode.KeepPosition(),
                ChatScrollableMode.KeepPosition(ChatScrollableMode.Anchor("m1", 12.7, fromTop = false)),
                ChatScrollableMode.KeepPosition(ChatScrollableMode.Anchor("m3", 0.9)),
            ).map { it.toString() }
        )
    }

    @Test
    fun `first messages from the arena come from memory cut to the limit, or from persistence`() = runBlocking {
        val (m1, m2, m3) = listOf(model("m1"), model("m2"), model("m3"))
        // The contact's last message is m3, which the memory path below does hold.
        val withLast = ChatContactRecord("c1", lastMessage = ChannelItemRecord("m3"))

        // With all three messages in memory and limit 2, the page is m1 and m2 in map order and
        // the scroll request is a Top request.
        val fromMemory = FirstMessagesInitializer.initFromArena(2, withLast, Arena(listOf(m1, m2, m3).associateBy { it.id }))
        val arenaRequest = fromMemory!!.scrollRequest
        assertTrue(arenaRequest is ChatMessagesScrollRequest.Top)
        assertEquals(M2MessageList(listOf(m1, m2), false, false, true, null, false, null, arenaRequest), fromMemory)
        // If memory lacks the contact's last message, the page is not up to date; a contact with
        // no last message counts as up to date even with nothing in memory.
        assertFalse(FirstMessagesInitializer.initFromArena(2, withLast, Arena(emptyMap()))!!.upToDate)
        assertTrue(FirstMessagesInitializer.initFromArena(2, ChatContactRecord("c2"), Arena(emptyMap()))!!.upToDate)

        // Memory holds only m9, not m3, so the loader falls back to persistence, whose reply gives
        // m1 and m2 plus m3 as its third value.
        val stored = Stored(M2MessageListPersistence.Response(listOf(m1, m2), null, m3))
        assertEquals(
            M2MessageList(listOf(m1, m2), false, false, true, null, true, m3, arenaRequest),
            FirstMessagesInitializer.initFromArena(2, withLast, Arena(mapOf("m9" to model("m9")), stored))
        )
        // Persistence is asked once, with no cursor and the same limit of 2.
        assertEquals(listOf<Pair<String?, Int>>(null to 2), stored.calls)
        // A null persistence reply yields the shared EMPTY instance itself.
        assertSame(M2MessageList.EMPTY, FirstMessagesInitializer.initFromArena(2, withLast, Arena(emptyMap(), Stored(null))))
    }

    @Test
    fun `first messages from the server are resolved through the container and paired with the arena list`() = runBlocking {
        val container = Container()
        val shown = model("m1").also { container.put(it) }
        val server = Server(M2MessageListProvider.Response(listOf(ChannelItemRecord("m1"), ChannelItemRecord("m2")), null, true, ChannelItemRecord("m3")))

        // The server is asked once for channel "ch" with no cursor, limit 2 and direction Next.
        val list = FirstMessagesInitializer.initFromServer("ch", server, 2, container)
        assertEquals(listOf<List<Any?>>(listOf("ch", null, 2, LoadDirection.Next)), server.calls)
        // m1 was already in the container, so the page holds that same instance; m2 and m3 are
        // created and put into the container.
        assertSame(shown, list.values[0])
        assertSame(container.models["m2"], list.values[1])
        assertSame(container.models["m3"], list.firstAfterLimitMessage)
        assertEquals(listOf(true, true, true, null, true), listOf(list.hasNext, list.hasPrev, list.upToDate, list.unreadMessageId, list.pageable))
        // With two messages and limit 3, hasNext turns false. A reply with no messages but true in
        // its second field gives true, so hasNext does not come from the count alone.
        assertFalse(FirstMessagesInitializer.initFromServer("ch", server, 3, container).hasNext)
        assertTrue(FirstMessagesInitializer.initFromServer("ch", Server(M2MessageListProvider.Response(emptyList(), true, null, null)), 3, container).hasNext)

        // The arena list scrolled to the top at m1, so the server list does not scroll there again.
        val arenaList = FirstMessagesInitializer.initFromArena(2, ChatContactRecord("ch"), Arena(mapOf("m1" to shown)))!!
        // The arena list's own request is the exact earlierRequest of the server list's request.
        assertSame(arenaList.scrollRequest, list.scrollRequest!!.earlierRequest)
        arenaList.scrollRequest!!.markAsCompleted("m1")
        // Completing the arena request at m1 makes the server list's request complete for m1.
        assertTrue(list.scrollRequest!!.isCompleted("m1"))
    }
}
