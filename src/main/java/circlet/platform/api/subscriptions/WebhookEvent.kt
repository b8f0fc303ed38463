package circlet.platform.api.subscriptions

/** An event that a subscription delivers to a webhook. */
interface WebhookEvent
