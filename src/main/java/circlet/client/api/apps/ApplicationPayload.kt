package circlet.client.api.apps

/** What the server sends to an application; [clientId] names the application it is for. */
interface ApplicationPayload {
    val clientId: String
}
