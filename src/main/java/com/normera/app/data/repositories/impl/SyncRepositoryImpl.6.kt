package com.normera.app.data.repositories.impl

import com.normera.app.data.api.SyncApiService
import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncEntity
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.utils.ImageCrypto
import java.io.File
import javax.inject.Singleton

@Singleton
class SyncRepositoryImpl(private val syncApiService: SyncApiService) : SyncRepository {

    override suspend fun downloadChanges(): Result<SyncChanges> {
        return try {
            val lastSync = getLastSyncTime()
            val response = syncApiService.downloadChanges(lastSync)
            // A 2xx status alone is not enough: the body must also carry success == true, and a
            // missing body counts as failure. A successful response whose data is null returns a
            // failure straight away instead of being sanitized.
            if (response.isSuccessful && response.body()?.success == true) {
                // Nettoyage défensif : les champs obligatoires reçus à null
                // sont remplacés par une valeur par défaut.
                val cleaned = sanitizeDownloadedChanges(
                    response.body()?.data
                        ?: return Result.failure(Exception("Empty data in download response"))
                )
                Result.success(cleaned)
            } else {
                // When the body or its error is null, the message falls back to the HTTP status,
                // for example "Download failed: 500".
                val errorMsg = response.body()?.error ?: "Download failed: ${response.code()}"
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            // Any exception thrown while fetching or sanitizing is returned as a failed Result
            // rather than propagated, so callers must check the Result.
            Result.failure(e)
        }
    }

    /**
     * Remplace les valeurs null des champs obligatoires des entités téléchargées
     * par leur valeur par défaut sûre.
     */
    private fun sanitizeDownloadedChanges(c: SyncChanges): SyncChanges {
        // Each SyncEntity wrapper keeps its own fields; only entity is replaced. List order and
        // size are preserved, so an empty list stays empty.
        fun <T> clean(list: List<SyncEntity<T>>, fix: (T) -> T): List<SyncEntity<T>> =
            list.map { it.copy(entity = fix(it.entity)) }

        // Valeur par défaut pour une énumération reçue à null
        fun <T : Enum<T>> T?.orDefault(default: T): T = this ?: default

        // Only the listed fields are defaulted. Every other field of SyncChanges, and of each
        // entity, passes through unchanged via copy. Null strings become "" and null enums take a
        // fixed value, such as PLANIFIEE for an activity's statut.
        return c.copy(
            laicMembers = clean(c.laicMembers) { it.copy(
                nom = it.nom ?: "", prenom = it.prenom ?: "", contact = it.contact ?: "",
                district = it.district ?: ""
            ) },
            pastoralMembers = clean(c.pastoralMembers) { it.copy(
                nom = it.nom ?: "", prenom = it.prenom ?: "", email = it.email ?: "",
                district = it.district ?: ""
            ) },
            eglises = clean(c.eglises) { it.copy(
                nom = it.nom ?: "", circuitNom = it.circuitNom ?: "", districtNom = it.districtNom ?: "",
                adresse = it.adresse ?: "", pasteurResponsable = it.pasteurResponsable ?: ""
            ) },
            circuits = clean(c.circuits) { it.copy(
                nom = it.nom ?: "", districtNom = it.districtNom ?: "", region = it.region ?: "",
                pasteurResponsable = it.pasteurResponsable ?: ""
            ) },
            districts = clean(c.districts) { it.copy(
                nom = it.nom ?: "", code = it.code ?: "", region = it.region ?: "",
                surintendant = it.surintendant ?: "", pays = it.pays ?: "",
                adresse = it.adresse ?: "", telephone = it.telephone ?: ""
            ) },
            activites = clean(c.activites) { it.copy(
                titre = it.titre ?: "", description = it.description ?: "",
                dateDebut = it.dateDebut ?: "", dateFin = it.dateFin ?: "",
                heureDebut = it.heureDebut ?: "", heureFin = it.heureFin ?: "",
                lieu = it.lieu ?: "", organisateur = it.organisateur ?: "",
                typeActivite = it.typeActivite.orDefault(TypeActivite.AUTRE),
                statut = it.statut.orDefault(StatutActivite.PLANIFIEE),
                district = it.district ?: "",
                dateCreation = it.dateCreation ?: "", creePar = it.creePar ?: ""
            ) },
            annonces = clean(c.annonces) { it.copy(
                titre = it.titre ?: "", contenu = it.contenu ?: "",
                typeAnnonce = it.typeAnnonce.orDefault(TypeAnnonce.GENERALE),
                priorite = it.priorite.orDefault(PrioriteAnnonce.NORMALE),
                dateCreation = it.dateCreation ?: "",
                auteur = it.auteur ?: "",
                auteurRole = it.auteurRole ?: "",
                statut = it.statut.orDefault(StatutAnnonce.BROUILLON),
                cible = it.cible.orDefault(CibleAnnonce.TOUS)
            ) },
            registresDominical = clean(c.registresDominical) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            registresTransfert = clean(c.registresTransfert) { it.copy(
                egliseOrigine = it.egliseOrigine ?: "", egliseDestination = it.egliseDestination ?: ""
            ) },
            registresMariage = clean(c.registresMariage) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            registresBapteme = clean(c.registresBapteme) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            registresDeces = clean(c.registresDeces) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            registresNaissance = clean(c.registresNaissance) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            nouveauxChretiens = clean(c.nouveauxChretiens) { it.copy(
                nom = it.nom ?: "", prenoms = it.prenoms ?: "",
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) }
        )
    }

    /** Vérifie qu'un chemin absolu désigne un fichier local existant */
    private fun localFileExists(path: String?): Boolean {
        if (path == null) return false
        // Relative paths are rejected without touching the file system. Only a path starting with
        // "/" is looked up.
        if (!path.startsWith("/")) return false
        val file = File(path)
        return file.exists()
    }

    /** Une chaîne est à migrer si c'est un fichier local existant OU déjà chiffrée */
    private fun needsMigration(path: String?): Boolean =
        path != null && (localFileExists(path) || ImageCrypto.isEncrypted(path))

    /**
     * Vérifie si un mot de passe est déjà haché (bcrypt, argon2)
     */
    private fun isPasswordHash(password: String?): Boolean {
        // Null and "" are never treated as hashes. Only the prefix is checked, so any string
        // starting with one of these markers counts as already hashed.
        if (password.isNullOrEmpty()) return false
        // bcrypt hashes start with $2a$, $2b$, $2y$
        // argon2 hashes start with $argon2i$, $argon2id$
        return password.startsWith("\$2a\$") ||
               password.startsWith("\$2b\$") ||
               password.startsWith("\$2y\$") ||
               password.startsWith("\$argon2i\$") ||
               password.startsWith("\$argon2id\$")
    }
}
