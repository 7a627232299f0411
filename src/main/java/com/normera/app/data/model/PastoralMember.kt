/*
 * Holds one pastoral member's record: name, contact and email, gender and title, an assigned
 * PastoralPoste with a position, the church, circuit and district, three bureau membership flags,
 * and optional creation and modification times.
 */
package com.normera.app.data.model

data class PastoralMember(
    val id: Int = 0,
    val nom: String,
    val prenom: String,
    val contact: String?,
    val email: String,
    val genre: Genre = Genre.HOMME,
    val photoUrl: String? = null,
    val poste: PastoralPoste,
    val titre: TitrePastoral = TitrePastoral.REV,
    val position: Int = 0,
    val eglise: String? = null,
    val circuit: String? = null,
    val district: String = "",
    val membreDistrictBureau: Boolean = false,
    val membreCircuitBureau: Boolean = false,
    val membreEgliseBureau: Boolean = false,
    val dateCreation: Long? = null,
    val dateModification: Long? = null
)
