package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** How severe a code issue is. */
@ApiSerializable
enum class CodeIssueLevel {
    ERROR, WARNING, NOTE
}
