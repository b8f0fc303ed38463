package circlet.m2.channel

/** The scroll requests of one list loaded twice: first from the arena, then from the server. */
class PairedScrollRequests(
    val arenaScrollRequest: ChatMessagesScrollRequest,
    val serverScrollRequest: ChatMessagesScrollRequest
)

/** Makes two requests with [create]; the server one's earlier request is the arena one. */
fun createPairedScrollRequests(create: () -> ChatMessagesScrollRequest): PairedScrollRequests {
    val arena = create()
    return PairedScrollRequests(arena, create().also { it.earlierRequest = arena })
}
