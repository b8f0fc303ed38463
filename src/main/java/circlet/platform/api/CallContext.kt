package circlet.platform.api

/** The context a reply is parsed in: handed to every parse_X function along with the JSON. */
class CallContext
