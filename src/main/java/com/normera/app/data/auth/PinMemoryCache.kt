package com.normera.app.data.auth

import com.normera.app.data.model.User
import java.util.concurrent.ConcurrentHashMap

/**
 * Cache mémoire des utilisateurs indexés par leur PIN pendant la session.
 * L'utilisateur stocké est une copie dont le champ `codePin` vaut la clé.
 */
object PinMemoryCache {

    private val usersByPin = ConcurrentHashMap<String, User>()

    /**
     * Blank PINs are never stored, so get() can reject them without a lookup. The copy keeps the
     * entry's codePin equal to its key.
     */
    fun put(pin: String, user: User) {
        if (pin.isBlank()) return
        usersByPin[pin] = user.copy(codePin = pin)
    }

    fun get(pin: String): User? {
        if (pin.isBlank()) return null
        return usersByPin[pin]
    }

    fun clear() {
        usersByPin.clear()
    }
}
