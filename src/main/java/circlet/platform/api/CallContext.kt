package circlet.platform.api

import circlet.platform.api.serialization.ExtendableSerializationRegistry

/**
 * The context a reply is parsed in: handed to every parse_X function along with the JSON. A
 * polymorphic value is read through [registry]; a reference read is issued by [resolver].
 */
class CallContext(val registry: ExtendableSerializationRegistry, val resolver: RefResolver)
