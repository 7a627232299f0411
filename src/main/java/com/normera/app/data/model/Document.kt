/*
 * Declares the Room entity for the documents table: a named, typed file reference with its URL,
 * time added and size.
 */
package com.normera.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * membreId, egliseId, circuitId and districtId are each optional, and none is declared as a
 * foreign key.
 */
@Entity(tableName = "documents")
data class Document(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val nom: String,
    val type: TypeDocument,
    val url: String,
    val membreId: Int? = null,
    val egliseId: Int? = null,
    val circuitId: Int? = null,
    val districtId: Int? = null,
    val dateAjout: Long,
    val taille: Long = 0,
    val description: String? = null
)
