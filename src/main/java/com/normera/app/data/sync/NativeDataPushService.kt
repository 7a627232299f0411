/*
 * Writes local model objects straight to Cloud Firestore, one document per entity, either as a
 * merge-upsert or as a delete. A call to push or pushBatch goes through pushToFirestore, which
 * asks resolveFirestoreTarget for the collection and a "local_"-prefixed document id. For an
 * upsert it then passes the entity through imageUrlSync.prepare, flattens the result with toMap,
 * sanitizes the map and stamps sync metadata before writing. An entity whose type is not listed in
 * the type switches is skipped without a log line, and failures other than coroutine cancellation
 * are logged and swallowed. The only shared state is the Firestore instance, which is never
 * reassigned after construction.
 */
package com.normera.app.data.sync

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.Projet
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User
import com.normera.app.utils.FirebaseImageSanitizer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Service de push immédiat des données vers Firebase NATIF (Android SDK).
 */
@Singleton
class NativeDataPushService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val imageUrlSync: FirebaseImageUrlSync
) {
    /**
     * Taken from the default Firebase app when the singleton is created; every collection
     * reference below is built from it.
     */
    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val TAG = "NativeDataPush"

    /**
     * Pushes one entity immediately. operation selects delete ("DELETE") or upsert (anything
     * else). The call suspends until Firestore acknowledges the write or the failure has been
     * logged. It throws only when the calling coroutine is cancelled.
     */
    suspend fun <T> push(entity: T, operation: String) {
        pushToFirestore(entity, operation)
    }

    /**
     * Pushes each entity in list order, one awaited write after another rather than as a single
     * Firestore batch. The writes are therefore not atomic: a failed item is logged and the loop
     * goes on to the next. An empty list writes nothing.
     */
    suspend fun <T> pushBatch(entities: List<T>, operation: String) {
        pushBatchToFirestore(entities, operation)
    }

    /**
     * Builds the document path first, so an unsupported type returns before any image preparation
     * or network work. An upsert goes through four stages in a fixed order: prepare, toMap,
     * sanitize, then metadata stamping. The write uses merge, so fields absent from the map keep
     * their current server values.
     */
    private suspend fun <T> pushToFirestore(entity: T, operation: String) {
        try {
            // A null entity, or a type outside the mapped list, yields null here, and the method
            // returns without logging, so such calls leave no trace.
            val target = resolveFirestoreTarget(entity) ?: return
            val (collection, docId) = target

            // The match is exact and case-sensitive: "delete" or "Delete" falls to the upsert
            // branch and writes the entity instead of removing it.
            if (operation == "DELETE") {
                // A delete needs only the id, so the entity's fields and images are never read.
                // Firestore treats deleting a missing document as success, so deleting the same
                // entity twice logs DELETE both times.
                collection.document(docId).delete().await()
                Log.d(TAG, "Firestore DELETE $docId")
            } else {
                // The cast cannot fail on null, because a null entity has already returned at the
                // target lookup. From here on the prepared object, not the original entity, is
                // what gets converted and tested for User.
                val prepared = imageUrlSync.prepare(entity as Any)
                // toMap returns a read-only map, so its entries are copied into a mutable map that
                // the sanitizer and the later edits can change.
                val data = mutableMapOf<String, Any?>()
                data.putAll(toMap(prepared))
                // Runs before the User check and the metadata stamps. The sanitizer therefore sees
                // codePin but never sees the three sync keys added below.
                FirebaseImageSanitizer.sanitizeMap(data)
                // The PIN code is never pushed to Firestore
                if (prepared is com.normera.app.data.model.User) {
                    // Because the write below merges, leaving this key out keeps whatever codePin
                    // the server document already holds rather than clearing it.
                    data.remove("codePin")
                }
                // Set after toMap and sanitizing, so these three keys overwrite any same-named
                // field coming from the entity. lastModified is the device clock in epoch
                // milliseconds, not a server timestamp, so a device with a skewed clock stamps a
                // skewed value.
                data["lastModified"] = System.currentTimeMillis()
                data["syncStatus"] = "synced"
                data["syncSource"] = "android"
                // With merge, every key present in data replaces the server field, and a key whose
                // value is null is stored as null. Keys absent from data are left untouched. The
                // await suspends until the write task completes, or throws if it fails.
                collection.document(docId).set(data, SetOptions.merge()).await()
                Log.d(TAG, "Firestore UPSERT $docId on ${collection.path}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only the exception message is logged, without the document id or collection, and
            // nothing is rethrown, so the caller cannot tell a failed write from a successful one.
            Log.e(TAG, "Firestore push failed: ${e.message}")
        }
    }

    /**
     * Every failure is caught inside pushToFirestore, so the loop runs to the end of the list.
     * Only cancellation stops it, and then the remaining entities are not pushed.
     */
    private suspend fun <T> pushBatchToFirestore(entities: List<T>, operation: String) {
        entities.forEach { pushToFirestore(it, operation) }
    }

    /**
     * Returns the collection and document id for an entity, or null if its type is not mapped. The
     * id is the entity's local id with a "local_" prefix: a LaicMember with id 42 goes to
     * laic_members/local_42. Pushing the same entity again targets the same document, so repeated
     * upserts update it rather than create duplicates.
     */
    private fun <T> resolveFirestoreTarget(entity: T): Pair<CollectionReference, String>? {
        // Both when blocks must list the same types. A type added to only one of them returns null
        // from that block, and the entity is skipped without any log.
        val localDocId = when (entity) {
            is LaicMember -> "local_${entity.id}"
            is PastoralMember -> "local_${entity.id}"
            is Eglise -> "local_${entity.id}"
            is Circuit -> "local_${entity.id}"
            is District -> "local_${entity.id}"
            is Activite -> "local_${entity.id}"
            is Annonce -> "local_${entity.id}"
            is Budget -> "local_${entity.id}"
            is ContributionEntity -> "local_${entity.id}"
            is Depense -> "local_${entity.id}"
            is TypeContributionPersonnalise -> "local_${entity.id}"
            is NouveauChretien -> "local_${entity.id}"
            is RegistreDominical -> "local_${entity.id}"
            is RegistreTransfert -> "local_${entity.id}"
            is RegistreMariage -> "local_${entity.id}"
            is RegistreBapteme -> "local_${entity.id}"
            is RegistreDeces -> "local_${entity.id}"
            is RegistreNaissance -> "local_${entity.id}"
            is User -> "local_${entity.id}"
            is Transfert -> "local_${entity.id}"
            is Projet -> "local_${entity.id}"
            is Document -> "local_${entity.id}"
            is ShareCount -> "local_${entity.id}"
            else -> return null
        }
        // Collection names are fixed string literals. Each db.collection call only builds a local
        // reference and does no network work.
        val collection = when (entity) {
            is LaicMember -> db.collection("laic_members")
            is PastoralMember -> db.collection("pastoral_members")
            is Eglise -> db.collection("eglises")
            is Circuit -> db.collection("circuits")
            is District -> db.collection("districts")
            is Activite -> db.collection("activites")
            is Annonce -> db.collection("annonces")
            is Budget -> db.collection("budgets")
            is ContributionEntity -> db.collection("contributions")
            is Depense -> db.collection("depenses")
            is TypeContributionPersonnalise -> db.collection("types_contributions")
            is NouveauChretien -> db.collection("nouveaux_chretiens")
            is RegistreDominical -> db.collection("registre_dominical")
            is RegistreTransfert -> db.collection("registre_transfert")
            is RegistreMariage -> db.collection("registre_mariage")
            is RegistreBapteme -> db.collection("registre_bapteme")
            is RegistreDeces -> db.collection("registre_deces")
            is RegistreNaissance -> db.collection("registre_naissance")
            is User -> db.collection("users")
            is Transfert -> db.collection("transferts")
            is Projet -> db.collection("projets")
            is Document -> db.collection("documents")
            is ShareCount -> db.collection("share_counts")
            else -> return null
        }
        return Pair(collection, localDocId)
    }

    /**
     * Flattens a known entity into the field map written to Firestore. Enum fields are stored as
     * their name string, and User's nullable genre is stored as null when absent. The keys in
     * these maps, not the Kotlin property names, become the remote field names. An unrecognised
     * type yields an empty map, so an upsert of such an object would write only the three sync
     * metadata fields.
     */
    private fun <T> toMap(entity: T): Map<String, Any?> {
        // Each branch lists the stored fields by hand, so a property added to a model reaches
        // Firestore only once it is added here. ShareCount is the one branch whose keys use
        // snake_case (created_at, updated_at) instead of camelCase.
        return when (entity) {
            is LaicMember -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "prenom" to entity.prenom,
                "contact" to entity.contact, "email" to entity.email,
                "genre" to entity.genre.name, "poste" to entity.poste.name,
                "eglise" to entity.eglise, "circuit" to entity.circuit, "district" to entity.district,
                "photoUrl" to entity.photoUrl, "dateNaissance" to entity.dateNaissance,
                "lieuNaissance" to entity.lieuNaissance, "adresse" to entity.adresse,
                "dateInscription" to entity.dateInscription, "statut" to entity.statut,
                "notes" to entity.notes, "profession" to entity.profession,
                "position" to entity.position,
                "membreDistrictBureau" to entity.membreDistrictBureau,
                "membreCircuitBureau" to entity.membreCircuitBureau,
                "membreEgliseBureau" to entity.membreEgliseBureau,
                "dateCreation" to entity.dateCreation,
                "dateModification" to entity.dateModification
            )
            is PastoralMember -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "prenom" to entity.prenom,
                "contact" to entity.contact, "email" to entity.email,
                "genre" to entity.genre.name, "poste" to entity.poste.name,
                "titre" to entity.titre.name, "position" to entity.position,
                "eglise" to entity.eglise, "circuit" to entity.circuit, "district" to entity.district,
                "photoUrl" to entity.photoUrl,
                "membreDistrictBureau" to entity.membreDistrictBureau,
                "membreCircuitBureau" to entity.membreCircuitBureau,
                "membreEgliseBureau" to entity.membreEgliseBureau,
                "dateCreation" to entity.dateCreation,
                "dateModification" to entity.dateModification
            )
            is Eglise -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "circuitNom" to entity.circuitNom,
                "districtNom" to entity.districtNom, "adresse" to entity.adresse,
                "pateurResponsable" to entity.pasteurResponsable,
                "nombreMembres" to entity.nombreMembres,
                "nombreActivites" to entity.nombreActivites,
                "budgetAnnuel" to entity.budgetAnnuel,
                "circuitId" to entity.circuitId, "pasteur" to entity.pasteur,
                "dateModification" to entity.dateModification
            )
            is Circuit -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "districtNom" to entity.districtNom,
                "region" to entity.region, "pateurResponsable" to entity.pasteurResponsable,
                "nombreEglises" to entity.nombreEglises, "nombreMembres" to entity.nombreMembres,
                "budgetAnnuel" to entity.budgetAnnuel, "email" to entity.email,
                "dateModification" to entity.dateModification
            )
            is District -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "code" to entity.code,
                "region" to entity.region, "surintendant" to entity.surintendant,
                "nombreCircuits" to entity.nombreCircuits, "nombreEglises" to entity.nombreEglises,
                "budgetAnnuel" to entity.budgetAnnuel, "pays" to entity.pays,
                "adresse" to entity.adresse, "telephone" to entity.telephone,
                "email" to entity.email, "secretaireSurintendant" to entity.secretaireSurintendant,
                "dateCreation" to entity.dateCreation, "description" to entity.description,
                "dateModification" to entity.dateModification
            )
            is Activite -> mapOf(
                "id" to entity.id, "titre" to entity.titre, "description" to entity.description,
                "dateDebut" to entity.dateDebut, "dateFin" to entity.dateFin,
                "heureDebut" to entity.heureDebut, "heureFin" to entity.heureFin,
                "lieu" to entity.lieu, "organisateur" to entity.organisateur,
                "typeActivite" to entity.typeActivite.name, "statut" to entity.statut.name,
                "eglise" to entity.eglise, "circuit" to entity.circuit, "district" to entity.district,
                "participants" to entity.participants, "budget" to entity.budget,
                "dateCreation" to entity.dateCreation, "creePar" to entity.creePar,
                "publiee" to entity.publiee, "dateModification" to entity.dateModification,
                "image" to entity.image, "fichierJoint" to entity.fichierJoint,
                "dateActivite" to entity.dateActivite
            )
            is Annonce -> mapOf(
                "id" to entity.id, "titre" to entity.titre, "contenu" to entity.contenu,
                "typeAnnonce" to entity.typeAnnonce.name, "priorite" to entity.priorite.name,
                "dateCreation" to entity.dateCreation, "datePublication" to entity.datePublication,
                "dateExpiration" to entity.dateExpiration, "dateEvenement" to entity.dateEvenement,
                "lieuEvenement" to entity.lieuEvenement, "auteur" to entity.auteur,
                "auteurRole" to entity.auteurRole, "statut" to entity.statut.name,
                "eglise" to entity.eglise, "circuit" to entity.circuit, "district" to entity.district,
                "cible" to entity.cible.name, "imageUrl" to entity.imageUrl,
                "lienExterne" to entity.lienExterne, "nombreVues" to entity.nombreVues,
                "validePar" to entity.validePar, "dateValidation" to entity.dateValidation,
                "commentaireValidation" to entity.commentaireValidation,
                "fichierJoint" to entity.fichierJoint, "dateModification" to entity.dateModification
            )
            is Budget -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "description" to entity.description,
                "montantPrevu" to entity.montantPrevu, "montantUtilise" to entity.montantUtilise,
                "typebudget" to entity.typebudget.name, "statut" to entity.statut.name,
                "dateDebut" to entity.dateDebut, "dateFin" to entity.dateFin,
                "district" to entity.district, "circuit" to entity.circuit,
                "eglise" to entity.eglise, "responsable" to entity.responsable,
                "dateCreation" to entity.dateCreation, "dateModification" to entity.dateModification,
                "creePar" to entity.creePar
            )
            is ContributionEntity -> mapOf(
                "id" to entity.id, "typeContribution" to entity.typeContribution,
                "montant" to entity.montant, "contributeur" to entity.contributeur,
                "methodePayement" to entity.methodePayement, "dateContribution" to entity.dateContribution,
                "district" to entity.district, "circuit" to entity.circuit, "eglise" to entity.eglise,
                "description" to entity.description, "numeroRecu" to entity.numeroRecu,
                "dateCreation" to entity.dateCreation, "creePar" to entity.creePar
            )
            is Depense -> mapOf(
                "id" to entity.id, "budgetId" to entity.budgetId,
                "description" to entity.description, "montant" to entity.montant,
                "typeDepense" to entity.typeDepense.name, "dateDepense" to entity.dateDepense,
                "beneficiaire" to entity.beneficiaire, "methodePayement" to entity.methodePayement.name,
                "numeroFacture" to entity.numeroFacture, "district" to entity.district,
                "circuit" to entity.circuit, "eglise" to entity.eglise,
                "approuvePar" to entity.approuvePar, "dateApprobation" to entity.dateApprobation,
                "dateCreation" to entity.dateCreation, "creePar" to entity.creePar
            )
            is TypeContributionPersonnalise -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "description" to entity.description,
                "estObligatoire" to entity.estObligatoire, "montantSuggere" to entity.montantSuggere,
                "frequence" to entity.frequence.name, "niveauApplication" to entity.niveauApplication.name,
                "district" to entity.district, "circuit" to entity.circuit, "eglise" to entity.eglise,
                "estActif" to entity.estActif, "dateCreation" to entity.dateCreation,
                "dateModification" to entity.dateModification, "creePar" to entity.creePar,
                "roleCreateur" to entity.roleCreateur
            )
            is NouveauChretien -> mapOf(
                "id" to entity.id, "genre" to entity.genre.name, "nom" to entity.nom,
                "prenoms" to entity.prenoms, "telephone" to entity.telephone,
                "eglise" to entity.eglise, "circuit" to entity.circuit, "district" to entity.district,
                "dateInscription" to entity.dateInscription, "dateNaissance" to entity.dateNaissance,
                "adresse" to entity.adresse, "profession" to entity.profession,
                "situeMatrimoniale" to entity.situeMatrimoniale, "estBaptise" to entity.estBaptise,
                "dateBapteme" to entity.dateBapteme, "observations" to entity.observations,
                "inscritPar" to entity.inscritPar, "statut" to entity.statut.name,
                "dateModification" to entity.dateModification
            )
            is RegistreDominical -> mapOf(
                "id" to entity.id, "eglise" to entity.eglise, "circuit" to entity.circuit,
                "district" to entity.district, "date" to entity.date,
                "hommes" to entity.hommes, "femmes" to entity.femmes, "enfants" to entity.enfants,
                "nouveauxFideles" to entity.nouveauxFideles,
                "dateModification" to entity.dateModification, "observations" to entity.observations
            )
            is RegistreTransfert -> mapOf(
                "id" to entity.id, "egliseOrigine" to entity.egliseOrigine,
                "egliseDestination" to entity.egliseDestination, "autreEglise" to entity.autreEglise,
                "nombre" to entity.nombre, "date" to entity.date,
                "observations" to entity.observations, "dateModification" to entity.dateModification,
                "motif" to entity.motif
            )
            is RegistreMariage -> mapOf(
                "id" to entity.id, "eglise" to entity.eglise, "circuit" to entity.circuit,
                "district" to entity.district, "date" to entity.date, "nombre" to entity.nombre,
                "dateModification" to entity.dateModification, "observations" to entity.observations
            )
            is RegistreBapteme -> mapOf(
                "id" to entity.id, "eglise" to entity.eglise, "circuit" to entity.circuit,
                "district" to entity.district, "date" to entity.date, "nombre" to entity.nombre,
                "dateModification" to entity.dateModification,
                "nombreEnfants" to entity.nombreEnfants,
                "nombreAdultes" to entity.nombreAdultes,
                "observations" to entity.observations
            )
            is RegistreDeces -> mapOf(
                "id" to entity.id, "eglise" to entity.eglise, "circuit" to entity.circuit,
                "district" to entity.district, "date" to entity.date, "nombre" to entity.nombre,
                "dateModification" to entity.dateModification,
                "nombreEnfants" to entity.nombreEnfants,
                "nombreHommes" to entity.nombreHommes,
                "nombreFemmes" to entity.nombreFemmes
            )
            is RegistreNaissance -> mapOf(
                "id" to entity.id, "eglise" to entity.eglise, "circuit" to entity.circuit,
                "district" to entity.district, "date" to entity.date, "nombre" to entity.nombre,
                "dateModification" to entity.dateModification,
                "nombreGarcons" to entity.nombreGarcons,
                "nombreFilles" to entity.nombreFilles,
                "observations" to entity.observations
            )
            is User -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "prenom" to entity.prenom,
                "nomUtilisateur" to entity.nomUtilisateur, "contact" to entity.contact,
                "email" to entity.email, "photoUrl" to entity.photoUrl, "genre" to entity.genre?.name,
                "role" to entity.role.name, "district" to entity.district,
                "circuit" to entity.circuit, "eglise" to entity.eglise,
                "codePin" to entity.codePin, "dateCreation" to entity.dateCreation,
                "dateModification" to entity.dateModification, "estActif" to entity.estActif
            )
            is Transfert -> mapOf(
                "id" to entity.id, "membreId" to entity.membreId,
                "nomMembre" to entity.nomMembre, "prenomMembre" to entity.prenomMembre,
                "egliseOrigine" to entity.egliseOrigine, "circuitOrigine" to entity.circuitOrigine,
                "egliseDestination" to entity.egliseDestination,
                "circuitDestination" to entity.circuitDestination,
                "motif" to entity.motif, "typeTransfert" to entity.typeTransfert,
                "dateTransfert" to entity.dateTransfert, "statut" to entity.statut,
                "observations" to entity.observations, "dateCreation" to entity.dateCreation,
                "dateApprobation" to entity.dateApprobation
            )
            is Projet -> mapOf(
                "id" to entity.id, "titre" to entity.titre, "description" to entity.description,
                "dateDebut" to entity.dateDebut, "dateFin" to entity.dateFin,
                "statut" to entity.statut.name, "budget" to entity.budget,
                "budgetUtilise" to entity.budgetUtilise, "responsable" to entity.responsable,
                "eglise" to entity.eglise, "circuit" to entity.circuit, "district" to entity.district,
                "priorite" to entity.priorite.name, "progression" to entity.progression,
                "dateCreation" to entity.dateCreation, "dateModification" to entity.dateModification,
                "creePar" to entity.creePar
            )
            is Document -> mapOf(
                "id" to entity.id, "nom" to entity.nom, "type" to entity.type.name,
                "url" to entity.url, "membreId" to entity.membreId,
                "egliseId" to entity.egliseId, "circuitId" to entity.circuitId,
                "districtId" to entity.districtId, "dateAjout" to entity.dateAjout,
                "taille" to entity.taille, "description" to entity.description
            )
            is ShareCount -> mapOf(
                "id" to entity.id,
                "type" to entity.type,
                "count" to entity.count,
                "created_at" to entity.created_at,
                "updated_at" to entity.updated_at
            )
            else -> emptyMap()
        }
    }
}
