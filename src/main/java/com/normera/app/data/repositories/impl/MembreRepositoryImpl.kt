/*
 * Turns members stored locally in two tables, one for lay members and one for pastoral members,
 * into the single API-side Membre model, and turns Membre objects back into rows. Reads always
 * query both DAOs and append the lay results before the pastoral ones. Writes choose a table from
 * Membre.typeCorps and then report the change to SyncRepository so it can be pushed later.
 * Deletion and transfer only record a sync mark and do not touch either DAO. syncMembres hands off
 * to SyncRepository.syncData. Failures are caught and returned as Result.failure, an empty list,
 * zero or a paging error, never thrown to the caller.
 */
package com.normera.app.data.repositories.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.models.Membre
import com.normera.app.data.repositories.MembreRepository
import com.normera.app.data.repositories.SyncRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Singleton, so every caller shares one instance and the same DAO and sync repository references.
 */
@Singleton
class MembreRepositoryImpl @Inject constructor(
    private val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val apiService: NormeraApiService,
    private val syncRepository: SyncRepository
) : MembreRepository {

    /**
     * Offset-based paging over an in-memory merge of both tables, where the key is the index of
     * the first item in the merged list.
     */
    override fun getMembres(): Flow<PagingData<Membre>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            object : PagingSource<Int, Membre>() {
                /**
                 * Returning null makes every refresh start again from key 0 instead of near the
                 * last visible position.
                 */
                override fun getRefreshKey(state: PagingState<Int, Membre>): Int? = null
                /**
                 * Each call re-reads and re-converts every row from both tables and then slices
                 * the result, so the cost of one page grows with the total member count.
                 */
                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Membre> {
                    return try {
                        // Récupérer les membres depuis les DAOs locaux
                        val laicMembers = laicMemberDao.getAllLaicMembersOnce()
                        // The pastoral rows are added after all lay rows, so on the first pages
                        // lay members come before any pastoral member.
                        val pastoralMembers = pastoralMemberDao.getAllPastoralMembersOnce()
                        
                        // Convertir en format API
                        val allMembres = mutableListOf<Membre>()
                        laicMembers.forEach { member ->
                            allMembres.add(convertLaicToApiMembre(member))
                        }
                        pastoralMembers.forEach { member ->
                            allMembres.add(convertPastoralToApiMembre(member))
                        }
                        
                        // Simulation de pagination
                        val key = params.key ?: 0
                        // With pageSize 20, Paging's default initial load size is 60: key null
                        // becomes 0, and items 0 to 59 are returned. The next call has key 60 and
                        // loadSize 20, so it returns items 60 to 79.
                        val subList = allMembres.drop(key).take(params.loadSize)
                        
                        // nextKey is null once a slice comes back shorter than loadSize, which
                        // ends paging. prevKey is key minus the current loadSize, so key 60 with
                        // loadSize 20 gives 40, and key 0 gives null.
                        LoadResult.Page(
                            data = subList,
                            prevKey = if (key == 0) null else key - params.loadSize,
                            nextKey = if (subList.size < params.loadSize) null else key + params.loadSize
                        )
                    } catch (e: Exception) { 
                        // Any DAO or conversion exception turns into a paging error state instead
                        // of crashing the collector.
                        LoadResult.Error(e) 
                    }
                }
            }
        }
    ).flow
    
    /**
     * Always emits one empty PagingData, whatever the query is.
     */
    override fun searchMembres(query: String): Flow<PagingData<Membre>> = flowOf(PagingData.empty())
    /**
     * Searches the lay table first and then the pastoral table, so if both hold the same numeric
     * id, the lay member is the one returned.
     */
    override suspend fun getMembreById(id: String): Membre? {
        // "42" becomes 42, while a non-numeric id such as "abc" returns null before either DAO is
        // queried.
        val idInt = id.toLongOrNull()?.toInt() ?: return null
        // Chercher dans les membres laïcs
        val laicMember = laicMemberDao.getLaicMemberById(idInt)
        if (laicMember != null) {
            return convertLaicToApiMembre(laicMember)
        }
        
        // Chercher dans les membres pastoraux
        val pastoralMember = pastoralMemberDao.getPastoralMemberById(idInt)
        if (pastoralMember != null) {
            return convertPastoralToApiMembre(pastoralMember)
        }
        
        return null
    }
    
    /**
     * Picks the target table from typeCorps without regard to case, inserts the row, then records
     * a CREATE change carrying the id from the insert.
     */
    override suspend fun insertMembre(membre: Membre): Result<String> {
        return try {
            // Convertir le membre API en format local selon son type
            when (membre.typeCorps.uppercase()) {
                "LAIC" -> {
                    // The converted row has id 0, and the id the DAO returns is what identifies
                    // the new row afterwards.
                    val laicMember = membre.convertToLaicMember()
                    val insertedId = laicMemberDao.insertLaicMember(laicMember)
                    println("DEBUG Repository: Membre laïc inséré avec ID: $insertedId")
                    
                    // Marquer pour synchronisation
                    syncRepository.recordChange(laicMember.copy(id = insertedId.toInt()), "CREATE")
                }
                "PASTORAL" -> {
                    val pastoralMember = membre.convertToPastoralMember()
                    val insertedId = pastoralMemberDao.insertPastoralMember(pastoralMember)
                    println("DEBUG Repository: Membre pastoral inséré avec ID: $insertedId")
                    
                    // Marquer pour synchronisation
                    syncRepository.recordChange(pastoralMember.copy(id = insertedId.toInt()), "CREATE")
                }
                else -> {
                    // Any typeCorps other than LAIC or PASTORAL throws here and is caught below,
                    // so the caller gets Result.failure and nothing is inserted.
                    throw IllegalArgumentException("Type de corps non reconnu: ${membre.typeCorps}")
                }
            }
            
            // This success message is returned after recordChange has completed without throwing.
            Result.success("Membre ajouté avec succès et sera synchronisé")
        } catch (e: Exception) {
            println("DEBUG Repository: Erreur insertion membre - ${e.message}")
            Result.failure(e)
        }
    }
    
    
    /**
     * Builds a new lay row. A null phone, email, district, circuit or church becomes an empty
     * string, and the position follows the resolved post.
     */
    private fun Membre.convertToLaicMember(): com.normera.app.data.model.LaicMember {
        // The resolver's name says a function it cannot match falls back to an unassigned post
        // instead of failing.
        val poste = com.normera.app.data.model.LaicPosteResolver.resolveOrNonAffecte(fonction)
        return com.normera.app.data.model.LaicMember(
            id = 0,
            nom = nom,
            prenom = prenom,
            contact = telephone ?: "",
            email = email ?: "",
            genre = if (sexe == "Homme") com.normera.app.data.model.Genre.HOMME else com.normera.app.data.model.Genre.FEMME,
            poste = poste,
            position = poste.position,
            district = district ?: "",
            circuit = circuit ?: "",
            eglise = eglise ?: "",
            photoUrl = photo
        )
    }

    /**
     * Builds a new pastoral row, using PASTEUR_EGLISE when the function text cannot be resolved to
     * a pastoral post.
     */
    private fun Membre.convertToPastoralMember(): com.normera.app.data.model.PastoralMember {
        val poste = com.normera.app.data.model.PastoralPosteResolver.resolve(fonction)
            ?: com.normera.app.data.model.PastoralPoste.PASTEUR_EGLISE
        // This when has no else branch, so the compiler requires it to cover every PastoralPoste
        // entry. Adding a post to that enum will not compile until a title is given here.
        val titre = when (poste) {
            com.normera.app.data.model.PastoralPoste.SURINTENDANT -> com.normera.app.data.model.TitrePastoral.TRES_REV_PASTEUR
            com.normera.app.data.model.PastoralPoste.SECRETAIRE_SURINTENDANT -> com.normera.app.data.model.TitrePastoral.REV
            com.normera.app.data.model.PastoralPoste.PASTEUR_CIRCUIT -> com.normera.app.data.model.TitrePastoral.REV_PASTEUR
            com.normera.app.data.model.PastoralPoste.PASTEUR_EGLISE -> com.normera.app.data.model.TitrePastoral.REV_PASTEUR
        }
        return com.normera.app.data.model.PastoralMember(
            id = 0,
            nom = nom,
            prenom = prenom,
            contact = telephone ?: "",
            email = email ?: "",
            genre = if (sexe == "Homme") com.normera.app.data.model.Genre.HOMME else com.normera.app.data.model.Genre.FEMME,
            poste = poste,
            titre = titre,
            district = district ?: "",
            circuit = circuit ?: "",
            eglise = eglise ?: "",
            photoUrl = photo
        )
    }
    
    /**
     * Converts the incoming Membre using its own id, merges in fields kept from the stored row,
     * updates that row, and then marks the member for an UPDATE sync.
     */
    override suspend fun updateMembre(membre: Membre): Result<String> {
        return try {
            // Non-numeric ids make id.toInt() in the conversion, or id.toLong() further down,
            // throw NumberFormatException, which the catch turns into Result.failure.
            println("DEBUG Repository: Début mise à jour membre local - ${membre.nom} ${membre.prenom}, Type: ${membre.typeCorps}")
            
            // Mettre à jour selon le type de corps
            when (membre.typeCorps.uppercase()) {
                "LAIC" -> {
                    // When a stored row exists, statut and dateCreation always come from it, while
                    // profession and district are taken from the input unless they are null there.
                    // With no stored row, the plain conversion is used.
                    val laicMember = membre.convertLocalToLaicMember().let { converted ->
                        laicMemberDao.getLaicMemberById(converted.id)?.let { existing ->
                            converted.copy(
                                profession = membre.profession ?: existing.profession,
                                statut = existing.statut,
                                dateCreation = existing.dateCreation,
                                district = membre.district ?: existing.district
                            )
                        } ?: converted
                    }
                    // The number of rows affected is only logged. A result of 0 still leads to the
                    // sync mark and a success result.
                    val updatedRows = laicMemberDao.updateLaicMember(laicMember)
                    println("DEBUG Repository: Membre laïc mis à jour - $updatedRows lignes affectées")
                }
                "PASTORAL" -> {
                    // For pastoral rows only district is merged back from the stored row. Every
                    // other field comes from the input.
                    val pastoralMember = membre.convertLocalToPastoralMember().let { converted ->
                        pastoralMemberDao.getPastoralMemberById(converted.id)?.let { existing ->
                            converted.copy(district = membre.district ?: existing.district)
                        } ?: converted
                    }
                    val updatedRows = pastoralMemberDao.updatePastoralMember(pastoralMember)
                    println("DEBUG Repository: Membre pastoral mis à jour - $updatedRows lignes affectées")
                }
            }
            
            // Marquer pour synchronisation
            syncRepository.markForSync("membre", membre.id.toLong(), "UPDATE")
            
            Result.success("Membre modifié avec succès")
        } catch (e: Exception) {
            println("DEBUG Repository: Erreur mise à jour membre local - ${e.message}")
            Result.failure(e)
        }
    }
    
    /**
     * Does not call either DAO. It only records a DELETE mark, and a non-numeric id is recorded as
     * 0.
     */
    override suspend fun deleteMembre(id: String): Result<String> {
        return try {
            syncRepository.markForSync("membre", id.toLongOrNull() ?: 0L, "DELETE")
            Result.success("Membre supprimé avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Filters in memory on the stored church string, which is an exact and case-sensitive match,
     * after loading every row from both tables.
     */
    override suspend fun getMembresByEglise(egliseId: String): List<Membre> {
        return try {
            // Récupérer les membres depuis les DAOs locaux filtrés par église
            val laicMembers = laicMemberDao.getAllLaicMembersOnce().filter { it.eglise == egliseId }
            val pastoralMembers = pastoralMemberDao.getAllPastoralMembersOnce().filter { it.eglise == egliseId }
            
            val result = mutableListOf<Membre>()
            laicMembers.forEach { member ->
                result.add(convertLaicToApiMembre(member))
            }
            pastoralMembers.forEach { member ->
                result.add(convertPastoralToApiMembre(member))
            }
            
            result
        } catch (e: Exception) {
            // An error gives the same empty list as a church with no members, so callers cannot
            // tell the two apart.
            emptyList()
        }
    }
    
    /**
     * Same approach as getMembresByEglise, with an exact match on the stored circuit string.
     */
    override suspend fun getMembresByCircuit(circuitId: String): List<Membre> {
        return try {
            // Récupérer les membres depuis les DAOs locaux filtrés par circuit
            val laicMembers = laicMemberDao.getAllLaicMembersOnce().filter { it.circuit == circuitId }
            val pastoralMembers = pastoralMemberDao.getAllPastoralMembersOnce().filter { it.circuit == circuitId }
            
            val result = mutableListOf<Membre>()
            laicMembers.forEach { member ->
                result.add(convertLaicToApiMembre(member))
            }
            pastoralMembers.forEach { member ->
                result.add(convertPastoralToApiMembre(member))
            }
            
            result
        } catch (e: Exception) {
            emptyList()
        }
    }
    
    /**
     * Unlike convertToLaicMember, this keeps the incoming id, defaults a null district to "Abobo",
     * and passes circuit and church through even when they are null.
     */
    private fun Membre.convertLocalToLaicMember(): com.normera.app.data.model.LaicMember {
        val poste = com.normera.app.data.model.LaicPosteResolver.resolveOrNonAffecte(fonction)
        return com.normera.app.data.model.LaicMember(
            id = id.toInt(),
            nom = nom,
            prenom = prenom,
            contact = telephone ?: "",
            email = email ?: "",
            genre = if (sexe == "Homme") com.normera.app.data.model.Genre.HOMME else com.normera.app.data.model.Genre.FEMME,
            poste = poste,
            position = poste.position,
            district = district ?: "Abobo",
            circuit = circuit,
            eglise = eglise,
            photoUrl = photo
        )
    }

    /**
     * Pastoral counterpart of convertLocalToLaicMember. Here the else branch gives REV_PASTEUR to
     * every post other than the two listed.
     */
    private fun Membre.convertLocalToPastoralMember(): com.normera.app.data.model.PastoralMember {
        val poste = com.normera.app.data.model.PastoralPosteResolver.resolve(fonction)
            ?: com.normera.app.data.model.PastoralPoste.PASTEUR_EGLISE
        val titre = when (poste) {
            com.normera.app.data.model.PastoralPoste.SURINTENDANT -> com.normera.app.data.model.TitrePastoral.TRES_REV_PASTEUR
            com.normera.app.data.model.PastoralPoste.SECRETAIRE_SURINTENDANT -> com.normera.app.data.model.TitrePastoral.REV
            else -> com.normera.app.data.model.TitrePastoral.REV_PASTEUR
        }
        return com.normera.app.data.model.PastoralMember(
            id = id.toInt(),
            nom = nom,
            prenom = prenom,
            contact = telephone ?: "",
            email = email ?: "",
            genre = if (sexe == "Homme") com.normera.app.data.model.Genre.HOMME else com.normera.app.data.model.Genre.FEMME,
            poste = poste,
            titre = titre,
            position = poste.position,
            district = district ?: "Abobo",
            circuit = circuit,
            eglise = eglise,
            photoUrl = photo
        )
    }
    
    /**
     * Same approach as the other filters, with an exact match on the stored district string.
     */
    override suspend fun getMembresByDistrict(districtId: String): List<Membre> {
        return try {
            // Récupérer les membres depuis les DAOs locaux filtrés par district
            val laicMembers = laicMemberDao.getAllLaicMembersOnce().filter { it.district == districtId }
            val pastoralMembers = pastoralMemberDao.getAllPastoralMembersOnce().filter { it.district == districtId }
            
            val result = mutableListOf<Membre>()
            laicMembers.forEach { member ->
                result.add(convertLaicToApiMembre(member))
            }
            pastoralMembers.forEach { member ->
                result.add(convertPastoralToApiMembre(member))
            }
            
            result
        } catch (e: Exception) {
            emptyList()
        }
    }
    
    /**
     * Returns lay members first and then pastoral members, with the same ordering and conversions
     * as the paging source, but as a single list.
     */
    override suspend fun getAllMembres(): List<Membre> {
        return try {
            val laicMembers = laicMemberDao.getAllLaicMembersOnce()
            val pastoralMembers = pastoralMemberDao.getAllPastoralMembersOnce()
            
            val result = mutableListOf<Membre>()
            laicMembers.forEach { member ->
                result.add(convertLaicToApiMembre(member))
            }
            pastoralMembers.forEach { member ->
                result.add(convertPastoralToApiMembre(member))
            }
            
            result
        } catch (e: Exception) {
            emptyList()
        }
    }
    
    override suspend fun getTotalMembresActifs(): Int {
        return try {
            // Adds the two DAO counts, and any failure from either DAO gives 0.
            laicMemberDao.getCount() + pastoralMemberDao.getCount()
        } catch (e: Exception) {
            0
        }
    }
    
    /**
     * Only records an UPDATE mark for the member, with id 0 if it is not numeric. The new church
     * and circuit values are not written to either table here, and only the church name appears in
     * the success message.
     */
    override suspend fun transfererMembre(
        membreId: String,
        nouvelleEgliseId: String,
        nouvelleEgliseNom: String,
        nouveauCircuitId: String,
        nouveauCircuitNom: String,
        motif: String
    ): Result<String> {
        return try {
            syncRepository.markForSync("membre", membreId.toLongOrNull() ?: 0L, "UPDATE")
            Result.success("Membre transféré avec succès vers $nouvelleEgliseNom")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun syncMembres(): Result<Unit> {
        return try {
            // Any exception thrown by syncData is wrapped in Result.failure.
            syncRepository.syncData()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Fonctions de conversion entre les modèles locaux et l'API
    private fun convertLaicToApiMembre(laicMember: com.normera.app.data.model.LaicMember): com.normera.app.data.models.Membre {
                    // fonction turns the enum name into words with an initial capital, so
                    // SECRETAIRE_SURINTENDANT would become "Secretaire Surintendant". statut 1
                    // maps to ACTIF and any other value to INACTIF. A null church or circuit
                    // becomes "", which fills the id, name and plain fields alike. A missing
                    // dateModification is replaced by the current time in milliseconds.
                    return com.normera.app.data.models.Membre(
            id = laicMember.id.toString(),
            nom = laicMember.nom,
            prenom = laicMember.prenom,
            dateNaissance = null,
            sexe = if (laicMember.genre == com.normera.app.data.model.Genre.HOMME) "Homme" else "Femme",
            telephone = laicMember.contact,
            email = laicMember.email,
            adresse = null,
            profession = laicMember.profession,
            dateAdhesion = laicMember.dateCreation.toString(),
            typeCorps = "LAIC",
            statut = if (laicMember.statut == 1) "ACTIF" else "INACTIF",
            egliseId = laicMember.eglise ?: "",
            circuitId = laicMember.circuit ?: "",
            district = laicMember.district,
            // Nom du poste avec chaque mot en majuscule initiale
            fonction = laicMember.poste.name.replace("_", " ").lowercase().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } },
            dateCreation = laicMember.dateCreation.toString(),
            egliseNom = laicMember.eglise ?: "",
            circuitNom = laicMember.circuit ?: "",
            eglise = laicMember.eglise ?: "",
            circuit = laicMember.circuit ?: "",
            dateModification = laicMember.dateModification?.toString() ?: System.currentTimeMillis().toString(),
            creePar = "",
            photo = laicMember.photoUrl
                    )
    }

    private fun convertPastoralToApiMembre(pastoralMember: com.normera.app.data.model.PastoralMember): com.normera.app.data.models.Membre {
                    // dateAdhesion, dateCreation and dateModification are set to the current time
                    // on every conversion, so the same stored pastor shows different dates on each
                    // read. statut is always ACTIF and profession is always null.
                    return com.normera.app.data.models.Membre(
            id = pastoralMember.id.toString(),
            nom = pastoralMember.nom,
            prenom = pastoralMember.prenom,
            dateNaissance = null,
            sexe = if (pastoralMember.genre == com.normera.app.data.model.Genre.HOMME) "Homme" else "Femme",
            telephone = pastoralMember.contact,
            email = pastoralMember.email,
            adresse = null,
            profession = null,
            dateAdhesion = System.currentTimeMillis().toString(), // Utiliser la date actuelle comme fallback
            typeCorps = "PASTORAL",
            statut = "ACTIF", // Les pasteurs sont toujours considérés comme actifs
            egliseId = pastoralMember.eglise ?: "",
            circuitId = pastoralMember.circuit ?: "",
            district = pastoralMember.district,
            // Nom du poste avec chaque mot en majuscule initiale
            fonction = pastoralMember.poste.name.replace("_", " ").lowercase().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } },
            dateCreation = System.currentTimeMillis().toString(),
            egliseNom = pastoralMember.eglise ?: "",
            circuitNom = pastoralMember.circuit ?: "",
            eglise = pastoralMember.eglise ?: "",
            circuit = pastoralMember.circuit ?: "",
            dateModification = System.currentTimeMillis().toString(),
            creePar = "",
            photo = pastoralMember.photoUrl
                    )
    }
}
