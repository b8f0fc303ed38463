package circlet.platform.api

/** A service of the team server's API: its methods are answered by the server. */
interface Api

/** A channel that opens with an initial value of type [I] and then carries updates of type [U]. */
interface InitializedChannel<out I, out U>
