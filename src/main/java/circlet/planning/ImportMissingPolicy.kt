/*
 * Two-value sealed policy, exposed to the HTTP API as the constants skip and replace-with-default.
 */
package circlet.planning

import circlet.platform.api.annotations.HttpApiIdentifier

@HttpApiIdentifier
sealed class ImportMissingPolicy {
    @HttpApiIdentifier.Const("skip")
    object Skip : ImportMissingPolicy()

    @HttpApiIdentifier.Const("replace-with-default")
    object ReplaceWithDefault : ImportMissingPolicy()
}
