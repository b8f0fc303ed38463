/*
 * Declares CFType as an empty class carrying the ApiSerializable marker.
 */
package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class CFType
