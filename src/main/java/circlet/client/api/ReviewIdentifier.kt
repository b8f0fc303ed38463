package circlet.client.api

/** Names a code review. */
sealed class ReviewIdentifier
