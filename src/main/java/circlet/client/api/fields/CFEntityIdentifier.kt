package circlet.client.api.fields

/** Names an entity that custom fields are set on. */
abstract class CFEntityIdentifier
