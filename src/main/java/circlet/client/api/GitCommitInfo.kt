package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/** A commit as a push reports it. */
@ApiSerializable
class GitCommitInfo
