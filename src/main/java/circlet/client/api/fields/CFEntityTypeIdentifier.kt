package circlet.client.api.fields

/** Names a kind of entity that custom fields are defined for. */
abstract class CFEntityTypeIdentifier
