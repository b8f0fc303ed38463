/*
 * Declares ContextMenuItemUiExtensionApi as an empty class marked ApiSerializable.
 */
package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class ContextMenuItemUiExtensionApi
