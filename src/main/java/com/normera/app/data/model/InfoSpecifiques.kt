/*
 * Groups profile details: ordination, theological training and ministry history first, then
 * skills, education level, certifications and availability. Every field has a default, so an
 * instance can be built with no arguments.
 */
package com.normera.app.data.model

data class InfoSpecifiques(
    val anneeOrdination: String = "",
    val ecoleBiblique: String = "",
    val diplomesTheologiques: List<String> = emptyList(),
    val specialisation: String = "",
    val typeMinistere: TypeMinistere = TypeMinistere.PASTEUR,
    val anneesExperience: Int = 0,
    val eglisesPrecedentes: List<String> = emptyList(),

    val domainesCompetence: List<String> = emptyList(),
    val niveauEtudes: NiveauEtudes = NiveauEtudes.BAC,
    val certifications: List<String> = emptyList(),
    val experienceGestion: String = "",
    val competencesTechniques: List<String> = emptyList(),
    val benevolatPrecedent: String = "",
    val disponibilite: Disponibilite = Disponibilite.COMPLÈTE
)
