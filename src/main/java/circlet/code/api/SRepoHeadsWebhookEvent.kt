/*
 * Empty @ApiSerializable WebhookEvent class, which RegisteredTypeSerializer dispatches by its
 * simple name.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import circlet.platform.api.subscriptions.WebhookEvent

@ApiSerializable
class SRepoHeadsWebhookEvent : WebhookEvent
