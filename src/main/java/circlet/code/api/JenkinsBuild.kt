/*
 * Represents a Jenkins build as either a started build or a queue entry; because the class is
 * sealed, a when over these two subtypes is exhaustive.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

import platform.common.ForcePartOfHttpApi

@ApiSerializable
@ForcePartOfHttpApi(isCovariant = false, isContraVariant = true)
sealed class JenkinsBuild {
    class RunningBuild(
        val id: String,
        val url: String,
        val fullDisplayName: String,
        val inProgress: Boolean,
        val duration: Long?,
        val result: String?,
        val initialQueueItemId: Long?
    ) : JenkinsBuild()

    class QueueItem(
        val id: Long,
        val url: String,
        val cancelled: Boolean,
        val stuck: Boolean,
        val why: String?,
        val executable: QueueItemExecutable?
    ) : JenkinsBuild()

    /**
     * Not a JenkinsBuild subtype; it only holds the url in a queue item's optional executable
     * field.
     */
    class QueueItemExecutable(
        val url: String
    )
}
