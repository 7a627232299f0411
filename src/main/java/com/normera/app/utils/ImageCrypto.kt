/*
 * Encrypts and decrypts image bytes with AES in CBC mode, producing text of the form "ENC:"
 * followed by Base64. The same fixed key and IV serve both directions, so decrypt reverses
 * encrypt.
 */
package com.normera.app.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Chiffrement / déchiffrement simple des images pour Firebase.
 */
object ImageCrypto {

    const val PREFIX = "ENC:"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    /**
     * copyOf(32) below truncates or zero-pads this to exactly 32 bytes, giving an AES-256 key.
     */
    private val SECRET = "PLACEHOLDER_IMAGE_KEY_32_BYTES!!".toByteArray()
    private val IV = "0102030405060708".toByteArray()

    /** Chiffre une image puis retourne une chaîne "ENC:base64" */
    fun encrypt(bytes: ByteArray): String {
        // A new Cipher is created on each call.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(SECRET.copyOf(32), "AES"),
            IvParameterSpec(IV)
        )
        val encrypted = cipher.doFinal(bytes)
        // NO_WRAP keeps the Base64 on one line, matching the flag decrypt decodes with.
        return PREFIX + Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    /** Déchiffre une image au format "ENC:base64" → ByteArray */
    fun decrypt(data: String): ByteArray? {
        // Text without the prefix returns null before any decoding.
        if (!data.startsWith(PREFIX)) return null
        return try {
            val base64Data = data.substring(PREFIX.length)
            val encrypted = Base64.decode(base64Data, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(SECRET.copyOf(32), "AES"),
                IvParameterSpec(IV)
            )
            cipher.doFinal(encrypted)
        } catch (_: Exception) {
            // Bad Base64, wrong padding or any cipher error gives null instead of throwing.
            null
        }
    }

    /** 🔍 Vérifie si une chaîne est une image chiffrée */
    fun isEncrypted(value: String?): Boolean = value != null && value.startsWith(PREFIX)
}
