package com.intellij.space.gateway.auth

/** A sign-in the server refused. */
class AuthException(message: String) : Exception(message)
