package circlet.platform.api

/** A feature that a client tells the server it supports. */
interface ClientSupportFlag
