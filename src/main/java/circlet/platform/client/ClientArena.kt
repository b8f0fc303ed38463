package circlet.platform.client

import circlet.platform.api.ARecord
import runtime.reactive.ObservableMutableMap

/** The records of one arena as the client holds them, by id; readers follow its changes. */
class ClientArena {
    val records = ObservableMutableMap<String, ARecord>()
}
