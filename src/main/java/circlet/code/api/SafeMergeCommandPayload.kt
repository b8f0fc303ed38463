package circlet.code.api

import circlet.client.api.apps.ApplicationPayload
import circlet.client.api.apps.Applications
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

/**
 * Wraps one SafeMergeCommand for delivery to an application. clientId implements the
 * ApplicationPayload member. verificationToken may be null, so readers must not depend on it.
 */
@ApiSerializable
@ApiFlagAnnotation(cls = Applications.Flags.SafeMergeCommandPayload::class)
class SafeMergeCommandPayload(
    override val clientId: String,
    val command : SafeMergeCommand,
    /**
     * @deprecated Verification token is only sent for old applications that have the Verification Token authentication set up. New applications cannot use this authentication.
     */
    @HttpApiDeprecated(
        message = "Verification token is only sent for old applications that have the Verification Token authentication set up. New applications cannot use this authentication.",
        since = "2022-11-16",
        forRemoval = true
    )
    val verificationToken: String?
) : ApplicationPayload
