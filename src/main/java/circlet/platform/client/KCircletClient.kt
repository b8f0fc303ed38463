package circlet.platform.client

/** A client of the team server: its calls go through [service], each one wrapped by [decorator]. */
class KCircletClient(val service: ApiService, val decorator: ApiDecorator = ApiDecorator()) {
    /** Hands out the service proxies, e.g. `api.projects()`. */
    val api = ClientApi(service, decorator)
}

/** The receiver of the service accessors: each makes its service's proxy over [service] and [decorator]. */
class ClientApi(val service: ApiService, val decorator: ApiDecorator)
