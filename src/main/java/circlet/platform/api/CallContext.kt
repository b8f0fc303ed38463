package circlet.platform.api

import circlet.platform.client.RecordStore

/**
 * The context a reply is parsed in: handed to every parse_X function along with the JSON. The records
 * a reply carries are kept in [records], which issues the references to them.
 */
class CallContext(val records: RecordStore = RecordStore())
