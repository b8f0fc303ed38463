/*
 * Chat item content marking a package version as created, holding only that version's info.
 */
package circlet.packages.api.chat

import circlet.client.api.packages.PackageVersionInfo
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class M2PackageCreatedDetails(
    override val pkg: PackageVersionInfo
) : M2PackageContentDetails
