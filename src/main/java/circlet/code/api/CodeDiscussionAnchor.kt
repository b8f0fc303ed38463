package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/** A place in code: [line] (new side) or [oldLine] (old side) of [filename] at [revision] of [repository]. */
@ApiSerializable
data class CodeDiscussionAnchor(
    val project: ProjectKey,
    val repository: String,
    val revision: String,
    val filename: String,
    val line: Int?,
    val oldLine: Int?,
)
