/*
 * Wraps an IssueIdentifier in a CFEntityIdentifier subtype, so an issue can serve wherever that
 * identifier type is accepted.
 */
package circlet.planning

import circlet.client.api.IssueIdentifier
import circlet.client.api.fields.CFEntityIdentifier
import circlet.platform.api.annotations.HttpApiIdentifier
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
@HttpApiIdentifier.Var
class CFIssueIdentifier(
    val issue: IssueIdentifier
) : CFEntityIdentifier()
