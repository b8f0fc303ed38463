package com.intellij.space.auth

/** The page the user's browser shows after a sign-in to [server]: whether access was accepted. */
fun createAuthPage(server: String, isAccepted: Boolean): String {
  val result = if (isAccepted) "accepted" else "not accepted"
  return "<html><body><h1>$server</h1><p>Access was $result. You can close this page.</p></body></html>"
}
