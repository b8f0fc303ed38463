/*
 * Wraps an IssueTrackerIdentifier in a CFEntityTypeIdentifier subtype, so an issue tracker can
 * serve wherever that type identifier is accepted.
 */
package circlet.planning

import circlet.client.api.fields.CFEntityTypeIdentifier
import circlet.platform.api.annotations.HttpApiIdentifier
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
@HttpApiIdentifier.Var
class CFIssueTrackerEntityType(
    val issueTracker: IssueTrackerIdentifier
) : CFEntityTypeIdentifier()
