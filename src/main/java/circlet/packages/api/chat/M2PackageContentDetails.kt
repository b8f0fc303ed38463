/*
 * Chat item content that carries a package version; reactions are turned off by default for every
 * such item.
 */
package circlet.packages.api.chat

import circlet.client.api.M2ItemContentDetails
import circlet.client.api.packages.PackageVersionInfo
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
interface M2PackageContentDetails : M2ItemContentDetails {
    override fun canAddReaction(): Boolean = false

    val pkg: PackageVersionInfo
}
