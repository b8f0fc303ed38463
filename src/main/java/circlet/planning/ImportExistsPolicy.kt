/*
 * Two-value sealed policy, exposed to the HTTP API as the constants skip and update.
 */
package circlet.planning

import circlet.platform.api.annotations.HttpApiIdentifier

@HttpApiIdentifier
sealed class ImportExistsPolicy {
    @HttpApiIdentifier.Const("skip")
    object Skip : ImportExistsPolicy()

    @HttpApiIdentifier.Const("update")
    object Update : ImportExistsPolicy()
}
