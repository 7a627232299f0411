/*
 * Stores image URLs in the Firebase Realtime Database under the "images" node and reads them back.
 * Each entry is keyed by a Base64 SHA-256 digest of either the URL or a room id, so the same input
 * always lands on the same node and a later write replaces the earlier one. resolveRoomId repeats
 * that hashing to fetch a room's URL once. startListening, stopListening and cleanup share a map
 * of live listeners, and each listener is detached through the same key it was added with.
 */
package com.normera.app.utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.normera.app.data.model.ImageRecord
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Base64
import java.util.UUID
import kotlin.text.Charsets

object FirebaseImageDBHelper {

    private val dbRef = FirebaseDatabase.getInstance().reference.child("images")
    /**
     * Live listeners keyed by the child key they watch; stopListening and cleanup detach only what
     * is recorded here.
     */
    private val listeners = mutableMapOf<String, ValueEventListener>()

    /**
     * ✅ Upload une image (URL publique) dans Firebase
     * Retourne le hash de l'URL, utilisé comme clé.
     */
    fun uploadImageUrl(url: String, uploaderUid: String, id: String? = null): String {
        // The id appears only in the success log; the node key is the URL hash, so the same URL
        // uploaded twice overwrites one entry.
        val imageId = id ?: UUID.randomUUID().toString()
        val imageHash = imageHash(url)
        val ref = dbRef.child(imageHash)

        // The write is asynchronous: the hash is returned before it completes, and a failure is
        // only logged, never reported to the caller.
        ref.setValue(
            mapOf(
                "url" to url,
                "createdAt" to System.currentTimeMillis(),
                "uploaderUid" to uploaderUid
            )
        ).addOnSuccessListener {
            Timber.d("Upload réussi pour : $imageId")
        }.addOnFailureListener {
            Timber.e(it, "Erreur upload : ${it.message}")
        }

        return imageHash
    }

    /** Calcule le hash SHA-256 à partir de l'URL */
    private fun imageHash(url: String): String {
        return try {
            // SHA-256 yields 32 bytes, which the standard Base64 encoder turns into a 44-character
            // string ending in "=".
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(url.toByteArray(Charsets.UTF_8))
            Base64.getEncoder().encodeToString(hashBytes)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("SHA-256 not supported", e)
        }
    }

    /**
     * 🧩 Enregistre une image dans Firebase sous le hash du roomId
     */
    fun publishImageMapping(
        roomId: String,
        publicUrl: String,
        uploaderUid: String,
        thumbUrl: String? = null
    ): String {
        // Hashing the room id rather than the URL lets resolveRoomId find this entry from the room
        // id alone.
        val imageHash = imageHash(roomId)
        val ref = dbRef.child(imageHash)

        val data = mutableMapOf<String, Any>(
            "url" to publicUrl,
            "roomId" to roomId,
            "createdAt" to System.currentTimeMillis(),
            "uploaderUid" to uploaderUid
        )
        // A null or blank thumbnail is left out, so the field is absent rather than empty.
        if (!thumbUrl.isNullOrBlank()) data["thumbUrl"] = thumbUrl

        ref.setValue(data).addOnSuccessListener {
            Timber.d("Annuaire publié : $roomId → $publicUrl")
        }.addOnFailureListener {
            Timber.e(it, "Erreur annuaire : ${it.message}")
        }

        return imageHash
    }

    /** 🔍 Récupère l'URL à partir du roomId */
    suspend fun resolveRoomId(roomId: String): String? {
        return try {
            val imageHash = imageHash(roomId)
            // get() reads the node once and await suspends until that read finishes; a missing
            // node gives a null record and so a null result.
            val snapshot = dbRef.child(imageHash).get().await()
            val record = snapshot.getValue(ImageRecord::class.java)
            record?.url
        } catch (e: Exception) {
            Timber.e(e, "Résolution annuaire échouée : $roomId")
            null
        }
    }

    /** 👂 Écoute en temps réel un imageId spécifique */
    fun startListening(
        imageId: String,
        onImageReady: ((ImageRecord?) -> Unit)?
    ): ValueEventListener {
        // Évite les doublons
        if (listeners.containsKey(imageId)) {
            Timber.d("Écoute existante pour $imageId, ignore")
            // A repeated id returns the first listener, and the new callback is never invoked.
            return listeners[imageId]!!
        }

        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val imageRecord = snapshot.getValue(ImageRecord::class.java)

                val type = when {
                    // Used only for the log line; "ENC:" is the same prefix as ImageCrypto.PREFIX.
                    imageRecord?.url?.startsWith("ENC:") ?: false -> "ENC"
                    else -> "Non-ENC"
                }
                Timber.d("Image chargée : $type")

                // Called with the current value when attached and again on each change; a deleted
                // node gives null.
                onImageReady?.invoke(imageRecord)
            }

            override fun onCancelled(error: DatabaseError) {
                Timber.e(error.toException(), "Erreur lecture")
                // A cancelled read reaches the caller as null, the same as a missing node.
                onImageReady?.invoke(null)
            }
        }

        // The id is used as the child key without hashing, so callers must pass the stored key
        // itself.
        dbRef.child(imageId).addValueEventListener(listener)
        listeners[imageId] = listener
        return listener
    }

    /** 🛑 Arrête l'écoute d'un ID spécifique */
    fun stopListening(imageId: String) {
        // An id with no recorded listener is ignored.
        listeners[imageId]?.let {
            dbRef.child(imageId).removeEventListener(it)
            listeners.remove(imageId)
        }
    }

    /** 🧹 Nettoie tous les listeners */
    fun cleanup() {
        // Every listener is detached before the map is cleared, since a cleared entry could no
        // longer be removed.
        listeners.forEach { (imageId, listener) ->
            dbRef.child(imageId).removeEventListener(listener)
        }
        listeners.clear()
    }
}
