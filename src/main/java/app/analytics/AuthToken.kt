/*
 * Holds a token string, a secure flag and an optional type; isActive is fixed at true.
 */
package app.analytics

class AuthToken(val token: String, val isSecure: Boolean, val tokenType: String?) {
    val isActive = true
}
