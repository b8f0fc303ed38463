/*
 * Chat item content marking a package version as deleted, holding only that version's info.
 */
package circlet.packages.api.chat

import circlet.client.api.packages.PackageVersionInfo
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class M2PackageDeletedDetails(
    override val pkg: PackageVersionInfo
) : M2PackageContentDetails
