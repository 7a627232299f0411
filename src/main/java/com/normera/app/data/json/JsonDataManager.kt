/*
 * Keeps one JSON file in the app's private files directory as an offline journal of entity changes
 * that are waiting to be sent or that came back from the server. Every public mutator runs the
 * same cycle under one mutex: it reads the whole file into JsonDataStructure, changes the
 * in-memory lists, then writes the whole file back after copying the previous file to a backup.
 * Local edits enter through recordChange or recordChanges as unsynced wrappers keyed by the entity
 * id. A sync step then flags them with markAllAsSynced or markAsSyncedByIds, and cleanupSynced
 * drops the flagged entries. Server data arrives through updateWithDownloadedData and is stored as
 * already synced.
 */
package com.normera.app.data.json

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.normera.app.data.api.NullSafeEnumTypeAdapterFactory
import com.normera.app.data.api.NullSafePrimitiveAdapterFactory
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
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Gestionnaire de données JSON pour la fonctionnalité hors ligne et synchronisation.
 * Gère le fichier data.json contenant toutes les entités marquées pour synchronisation.
 */
@Singleton
class JsonDataManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        /**
         * Resolved against context.filesDir; the backup name is this name plus BACKUP_SUFFIX, so
         * both files sit side by side in the same directory.
         */
        private const val DATA_JSON_FILE = "data.json"
        private const val BACKUP_SUFFIX = ".backup"
    }

    /**
     * One instance serves both loadData and saveData, so dates are written and read with the same
     * pattern; the trailing 'Z' in that pattern is a quoted literal character, not a zone field.
     * Pretty printing only changes the file's layout.
     */
    private val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .registerTypeAdapterFactory(NullSafeEnumTypeAdapterFactory)
        .registerTypeAdapterFactory(NullSafePrimitiveAdapterFactory)
        .setPrettyPrinting()
        .create()

    /**
     * Getters build a new File object on each access; no file handle is kept between calls.
     */
    private val dataFile: File get() = File(context.filesDir, DATA_JSON_FILE)

    private val backupFile: File get() = File(context.filesDir, "$DATA_JSON_FILE$BACKUP_SUFFIX")

    /**
     * Serializes the load-modify-save cycle of the public mutators so that two coroutines cannot
     * load the same snapshot and overwrite each other's changes. The kotlinx Mutex is not
     * reentrant: code inside withLock must call loadData and saveData directly, never another
     * method here that takes this lock, or it suspends forever.
     */
    private val mutex = Mutex()

    /**
     * Structure principale du fichier data.json.
     */
    data class JsonDataStructure(
        val metadata: Metadata = Metadata(),
        val entities: Entities = Entities(),
        val conflicts: List<Conflict> = emptyList(),
        val syncLog: List<SyncLogEntry> = emptyList()
    )

    /**
     * Fields are var so the sync methods can update them in place on the loaded copy. syncStatus
     * becomes "pending" in recordChange and recordChanges and "synced" in the two mark methods;
     * lastSyncTimestamp stays 0 until a mark method runs.
     */
    data class Metadata(
        var deviceId: String = "unknown",
        var lastSyncTimestamp: Long = 0L,
        var version: Int = 1,
        var syncStatus: String = "pending"
    )

    /**
     * One mutable list per entity type, so the mutators can add, replace or remove entries in
     * place and then save the same object. Gson reads each list's element type from the field's
     * declared generic type. A new entity type therefore needs a field here plus a branch in every
     * when and in every per-list sequence below.
     */
    data class Entities(
        val laicMembers: MutableList<JsonEntityWrapper<LaicMember>> = mutableListOf(),
        val pastoralMembers: MutableList<JsonEntityWrapper<PastoralMember>> = mutableListOf(),
        val eglises: MutableList<JsonEntityWrapper<Eglise>> = mutableListOf(),
        val circuits: MutableList<JsonEntityWrapper<Circuit>> = mutableListOf(),
        val districts: MutableList<JsonEntityWrapper<District>> = mutableListOf(),
        val activites: MutableList<JsonEntityWrapper<Activite>> = mutableListOf(),
        val annonces: MutableList<JsonEntityWrapper<Annonce>> = mutableListOf(),
        val nouveauxChretiens: MutableList<JsonEntityWrapper<NouveauChretien>> = mutableListOf(),
        val registresDominical: MutableList<JsonEntityWrapper<RegistreDominical>> = mutableListOf(),
        val registresTransfert: MutableList<JsonEntityWrapper<RegistreTransfert>> = mutableListOf(),
        val registresMariage: MutableList<JsonEntityWrapper<RegistreMariage>> = mutableListOf(),
        val registresBapteme: MutableList<JsonEntityWrapper<RegistreBapteme>> = mutableListOf(),
        val registresDeces: MutableList<JsonEntityWrapper<RegistreDeces>> = mutableListOf(),
        val registresNaissance: MutableList<JsonEntityWrapper<RegistreNaissance>> = mutableListOf(),
        val budgets: MutableList<JsonEntityWrapper<Budget>> = mutableListOf(),
        val contributions: MutableList<JsonEntityWrapper<ContributionEntity>> = mutableListOf(),
        val depenses: MutableList<JsonEntityWrapper<Depense>> = mutableListOf(),
        val typesContributions: MutableList<JsonEntityWrapper<TypeContributionPersonnalise>> = mutableListOf(),
        val users: MutableList<JsonEntityWrapper<User>> = mutableListOf(),
        val transferts: MutableList<JsonEntityWrapper<Transfert>> = mutableListOf(),
        val projets: MutableList<JsonEntityWrapper<Projet>> = mutableListOf(),
        val documents: MutableList<JsonEntityWrapper<Document>> = mutableListOf(),
        val shareCounts: MutableList<JsonEntityWrapper<ShareCount>> = mutableListOf()
    )

    /**
     * One journal entry: the entity snapshot, the operation name, the recording time in
     * milliseconds and the producing device ("server" for downloaded entries). synced is a var so
     * the mark methods can flip it in place; locally recorded entries start false and downloaded
     * ones start true.
     */
    data class JsonEntityWrapper<T>(
        val entity: T,
        val operation: String,
        val timestamp: Long,
        var synced: Boolean = false,
        val deviceId: String
    )

    data class Conflict(
        val entityType: String,
        val entityId: Long,
        val localData: String,
        val remoteData: String,
        val timestamp: Long,
        var resolved: Boolean = false
    )

    /**
     * One synchronization log line; errorMessage defaults to null, so an entry can leave it out.
     * addSyncLogEntry keeps these in insertion order, oldest first.
     */
    data class SyncLogEntry(
        val timestamp: Long,
        val direction: String,
        val status: String,
        val recordsCount: Int,
        val errorMessage: String? = null
    )

    /**
     * Charge les données depuis data.json.
     */
    suspend fun loadData(): JsonDataStructure = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; read and parse failures are caught below and reach the caller
        // as a fallback structure instead of an exception.
        return@withContext try {
            if (!dataFile.exists()) {
                // A missing file is the first-run case: it yields an empty structure with default
                // metadata and does not consult the backup.
                return@withContext JsonDataStructure() // Fichier absent : structure vide
            }

            val jsonString = dataFile.readText()
            // Gson returns null for empty input, such as a zero-length file, so that case also
            // becomes an empty structure instead of going to the backup.
            gson.fromJson(jsonString, JsonDataStructure::class.java) ?: JsonDataStructure()
        } catch (e: Exception) {
            // When the main file is unreadable or malformed, this tries the backup written by the
            // previous saveData, and starts empty if that also fails or is absent. The backup is
            // only read here; it is not restored over the main file.
            android.util.Log.e("JsonDataManager", "Erreur lors du chargement de data.json", e)
            // Essayer de charger depuis le backup
            loadBackup() ?: JsonDataStructure()
        }
    }

    /**
     * Sauvegarde les données dans data.json.
     */
    suspend fun saveData(data: JsonDataStructure): Boolean = withContext(Dispatchers.IO) {
        // Returns false instead of throwing, so callers such as recordChange report failure
        // through their Boolean result.
        return@withContext try {
            // Sauvegarder le backup actuel
            if (dataFile.exists()) {
                // The copy happens before the write, so if the write below throws, loadData can
                // still recover the state from the previous successful save. Each save replaces
                // the backup, so only one generation is kept.
                dataFile.copyTo(backupFile, overwrite = true)
            }

            // Écrire le nouveau contenu
            val jsonString = gson.toJson(data)
            // The whole structure is rewritten on every save, replacing the file's previous
            // content.
            dataFile.writeText(jsonString)
            true
        } catch (e: Exception) {
            android.util.Log.e("JsonDataManager", "Erreur lors de la sauvegarde de data.json", e)
            false
        }
    }

    /**
     * Enregistre une opération dans le fichier JSON.
     */
    suspend fun <T> recordChange(
        entity: T,
        operation: String,
        deviceId: String
    ): Boolean {
        // The lock is held across load, modify and save, so the change is applied to the latest
        // file contents.
        return mutex.withLock {
        val data = loadData()
        // The wrapper's timestamp is taken once here and is the recording time, not any time
        // stored inside the entity.
        val timestamp = System.currentTimeMillis()

        // synced starts false, so the entry counts as pending until a mark method flags it.
        val wrapper = JsonEntityWrapper(
            entity = entity,
            operation = operation,
            timestamp = timestamp,
            synced = false,
            deviceId = deviceId
        )

        // Ajouter l'entité au bon tableau selon son type
        // REMPLACEMENT : si une entité avec le même ID existe déjà,
        // on la remplace pour éviter les doublons dans data.json.
        // La règle CREATE+UPDATE fusionnés → CREATE est préservée.
        when (entity) {
            is LaicMember -> data.entities.laicMembers.addOrUpdate(wrapper)
            is PastoralMember -> data.entities.pastoralMembers.addOrUpdate(wrapper)
            is Eglise -> data.entities.eglises.addOrUpdate(wrapper)
            is Circuit -> data.entities.circuits.addOrUpdate(wrapper)
            is District -> data.entities.districts.addOrUpdate(wrapper)
            is Activite -> data.entities.activites.addOrUpdate(wrapper)
            is Annonce -> data.entities.annonces.addOrUpdate(wrapper)
            is NouveauChretien -> data.entities.nouveauxChretiens.addOrUpdate(wrapper)
            is RegistreDominical -> data.entities.registresDominical.addOrUpdate(wrapper)
            is RegistreTransfert -> data.entities.registresTransfert.addOrUpdate(wrapper)
            is RegistreMariage -> data.entities.registresMariage.addOrUpdate(wrapper)
            is RegistreBapteme -> data.entities.registresBapteme.addOrUpdate(wrapper)
            is RegistreDeces -> data.entities.registresDeces.addOrUpdate(wrapper)
            is RegistreNaissance -> data.entities.registresNaissance.addOrUpdate(wrapper)
            is Budget -> data.entities.budgets.addOrUpdate(wrapper)
            is ContributionEntity -> data.entities.contributions.addOrUpdate(wrapper)
            is Depense -> data.entities.depenses.addOrUpdate(wrapper)
            is TypeContributionPersonnalise -> data.entities.typesContributions.addOrUpdate(wrapper)
            is User -> data.entities.users.addOrUpdate(wrapper)
            is Transfert -> data.entities.transferts.addOrUpdate(wrapper)
            is Projet -> data.entities.projets.addOrUpdate(wrapper)
            is Document -> data.entities.documents.addOrUpdate(wrapper)
            is ShareCount -> data.entities.shareCounts.addOrUpdate(wrapper)
        }

        // Mettre à jour le statut de synchronisation
        data.metadata.syncStatus = "pending"

        // An entity whose type matches no branch is not stored, but the file is still saved with
        // status pending. The method returns saveData's Boolean result.
        saveData(data)
        }
    }

    /**
     * Enregistre plusieurs opérations dans le fichier JSON.
     */
    suspend fun recordChanges(
        entities: List<Any>,
        operation: String,
        deviceId: String
    ): Boolean {
        // Same cycle as recordChange, but a whole batch shares one lock, one file read and one
        // file write.
        return mutex.withLock {
        val data = loadData()
        // One timestamp for the whole batch, so every wrapper from this call carries the same
        // value.
        val timestamp = System.currentTimeMillis()

        // If two entities in the batch share an id, they end as one entry holding the later
        // entity. The operation is the same for the whole batch, so the merge rule keeps that
        // operation.
        for (entity in entities) {
            val wrapper = JsonEntityWrapper(
                entity = entity,
                operation = operation,
                timestamp = timestamp,
                synced = false,
                deviceId = deviceId
            )

            // The elements are typed Any, so any type not listed here is skipped without error.
            when (entity) {
                is LaicMember -> data.entities.laicMembers.addOrUpdate(wrapper)
                is PastoralMember -> data.entities.pastoralMembers.addOrUpdate(wrapper)
                is Eglise -> data.entities.eglises.addOrUpdate(wrapper)
                is Circuit -> data.entities.circuits.addOrUpdate(wrapper)
                is District -> data.entities.districts.addOrUpdate(wrapper)
                is Activite -> data.entities.activites.addOrUpdate(wrapper)
                is Annonce -> data.entities.annonces.addOrUpdate(wrapper)
                is NouveauChretien -> data.entities.nouveauxChretiens.addOrUpdate(wrapper)
                is RegistreDominical -> data.entities.registresDominical.addOrUpdate(wrapper)
                is RegistreTransfert -> data.entities.registresTransfert.addOrUpdate(wrapper)
                is RegistreMariage -> data.entities.registresMariage.addOrUpdate(wrapper)
                is RegistreBapteme -> data.entities.registresBapteme.addOrUpdate(wrapper)
                is RegistreDeces -> data.entities.registresDeces.addOrUpdate(wrapper)
                is RegistreNaissance -> data.entities.registresNaissance.addOrUpdate(wrapper)
                is Budget -> data.entities.budgets.addOrUpdate(wrapper)
                is ContributionEntity -> data.entities.contributions.addOrUpdate(wrapper)
                is Depense -> data.entities.depenses.addOrUpdate(wrapper)
                is TypeContributionPersonnalise -> data.entities.typesContributions.addOrUpdate(wrapper)
                is User -> data.entities.users.addOrUpdate(wrapper)
                is Transfert -> data.entities.transferts.addOrUpdate(wrapper)
                is Projet -> data.entities.projets.addOrUpdate(wrapper)
                is Document -> data.entities.documents.addOrUpdate(wrapper)
                is ShareCount -> data.entities.shareCounts.addOrUpdate(wrapper)
            }
        }

        // Status becomes pending even when the batch was empty and nothing was added.
        data.metadata.syncStatus = "pending"
        saveData(data)
        }
    }

    /**
     * Ajoute ou remplace une entrée dans la liste selon l'ID de l'entité.
     *
     * - Si une entité avec le même ID existe déjà :
     *   → On remplace le wrapper existant, en préservant l'opération CREATE lors d'une mise à jour
     *     si l'enregistrement original était encore une création jamais envoyée au serveur.
     * - Sinon :
     *   → On ajoute simplement le nouveau wrapper.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> MutableList<JsonEntityWrapper<T>>.addOrUpdate(entry: JsonEntityWrapper<*>) {
        // Generics are erased at runtime, so nothing checks the entity type here. Each caller's
        // when branch must pick the list whose type matches the entity.
        val wrapper = entry as JsonEntityWrapper<T>
        // The lookup key is the reflected id. Entities whose id field is missing or is neither Int
        // nor Long all resolve to 0, so they match one another.
        val entityId = extractId(wrapper.entity)
        // Linear scan: each call costs time in proportion to the list size, so a batch of n
        // records costs about n times that.
        val existingIndex = indexOfFirst { extractId(it.entity) == entityId }
        if (existingIndex != -1) {
            // Worked cases. A stored CREATE with synced false followed by a new UPDATE keeps
            // CREATE, so the server still receives a creation. A stored CREATE already synced
            // followed by UPDATE becomes UPDATE. A stored unsynced CREATE followed by DELETE
            // becomes DELETE.
            val existing = this[existingIndex]
            // Préserver CREATE lors d'une mise à jour si la création n'a jamais été envoyée au serveur
            val mergedOperation = if (existing.operation == "CREATE" && !existing.synced && wrapper.operation == "UPDATE") {
                "CREATE"
            } else {
                wrapper.operation
            }

            // The new wrapper replaces the old one whole: its entity, timestamp, deviceId and
            // synced false are kept, and only the operation may come from the merge above.
            this[existingIndex] = wrapper.copy(operation = mergedOperation)
        } else {
            // No entry has this id yet, so the wrapper is appended, keeping new ids in recording
            // order.
            this.add(wrapper)
        }
    }

    /**
     * Extrait l'ID d'une entité par réflexion (fonctionne pour toutes les data classes avec champ 'id').
     * Retourne 0 si l'ID est introuvable.
     */
    private fun extractId(entity: Any?): Long {
        // Any failure becomes 0: a null entity (the !! throws), a class with no field named id, or
        // refused access.
        return try {
            // getDeclaredField searches only the entity's own class, not its superclasses, so an
            // id inherited from a parent class is not found and yields 0.
            val idField = entity!!.javaClass.getDeclaredField("id")
            idField.isAccessible = true
            // Int ids are widened to Long so both kinds compare equal with the Long sets used by
            // markAsSyncedByIds; for example, Int 42 and Long 42 both give 42L. Any other id type,
            // such as String, gives 0.
            when (val idVal = idField.get(entity)) {
                is Int -> idVal.toLong()
                is Long -> idVal
                else -> 0L
            }
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Marque toutes les entrées comme synchronisées.
     */
    suspend fun markAllAsSynced(): Boolean {
        // Flags every stored entry, not only those from a given upload, then stamps the metadata.
        return mutex.withLock {
        val data = loadData()

        // Each list is named explicitly. A type added to Entities also needs a line here, or its
        // entries are never flagged by this method.
        data.entities.laicMembers.markList()
        data.entities.pastoralMembers.markList()
        data.entities.eglises.markList()
        data.entities.circuits.markList()
        data.entities.districts.markList()
        data.entities.activites.markList()
        data.entities.annonces.markList()
        data.entities.nouveauxChretiens.markList()
        data.entities.registresDominical.markList()
        data.entities.registresTransfert.markList()
        data.entities.registresMariage.markList()
        data.entities.registresBapteme.markList()
        data.entities.registresDeces.markList()
        data.entities.registresNaissance.markList()
        data.entities.budgets.markList()
        data.entities.contributions.markList()
        data.entities.depenses.markList()
        data.entities.typesContributions.markList()
        data.entities.users.markList()
        data.entities.transferts.markList()
        data.entities.projets.markList()
        data.entities.documents.markList()
        data.entities.shareCounts.markList()

        // Status and time are set even when every list was empty.
        data.metadata.syncStatus = "synced"
        data.metadata.lastSyncTimestamp = System.currentTimeMillis()

        saveData(data)
        }
    }

    /**
     * The out projection lets one helper accept every typed list. It only flips synced on existing
     * wrappers and never adds or removes entries.
     */
    private fun MutableList<out JsonEntityWrapper<*>>.markList() {
        forEach { it.synced = true }
    }

    /**
     * Marque les entrées comme synchronisées par type et ID.
     */
    suspend fun markAsSyncedByIds(sentEntities: Map<String, Set<Long>>): Boolean {
        // Only entries whose id appears under their own type's key are flagged; entries with other
        // ids stay pending.
        return mutex.withLock {
        val data = loadData()

        // Keys are snake_case type names that must match what the caller builds. A missing or
        // misspelled key leaves that whole list untouched and raises no error.
        sentEntities["laic_members"]?.let { ids -> data.entities.laicMembers.markListByIds(ids) }
        sentEntities["pastoral_members"]?.let { ids -> data.entities.pastoralMembers.markListByIds(ids) }
        sentEntities["eglises"]?.let { ids -> data.entities.eglises.markListByIds(ids) }
        sentEntities["circuits"]?.let { ids -> data.entities.circuits.markListByIds(ids) }
        sentEntities["districts"]?.let { ids -> data.entities.districts.markListByIds(ids) }
        sentEntities["activites"]?.let { ids -> data.entities.activites.markListByIds(ids) }
        sentEntities["annonces"]?.let { ids -> data.entities.annonces.markListByIds(ids) }
        sentEntities["nouveaux_chretiens"]?.let { ids -> data.entities.nouveauxChretiens.markListByIds(ids) }
        sentEntities["registre_dominical"]?.let { ids -> data.entities.registresDominical.markListByIds(ids) }
        sentEntities["registre_transfert"]?.let { ids -> data.entities.registresTransfert.markListByIds(ids) }
        sentEntities["registre_mariage"]?.let { ids -> data.entities.registresMariage.markListByIds(ids) }
        sentEntities["registre_bapteme"]?.let { ids -> data.entities.registresBapteme.markListByIds(ids) }
        sentEntities["registre_deces"]?.let { ids -> data.entities.registresDeces.markListByIds(ids) }
        sentEntities["registre_naissance"]?.let { ids -> data.entities.registresNaissance.markListByIds(ids) }
        sentEntities["budgets"]?.let { ids -> data.entities.budgets.markListByIds(ids) }
        sentEntities["contributions"]?.let { ids -> data.entities.contributions.markListByIds(ids) }
        sentEntities["depenses"]?.let { ids -> data.entities.depenses.markListByIds(ids) }
        sentEntities["types_contributions"]?.let { ids -> data.entities.typesContributions.markListByIds(ids) }
        sentEntities["users"]?.let { ids -> data.entities.users.markListByIds(ids) }
        sentEntities["transferts"]?.let { ids -> data.entities.transferts.markListByIds(ids) }
        sentEntities["projets"]?.let { ids -> data.entities.projets.markListByIds(ids) }
        sentEntities["documents"]?.let { ids -> data.entities.documents.markListByIds(ids) }
        sentEntities["share_counts"]?.let { ids -> data.entities.shareCounts.markListByIds(ids) }

        // Status turns synced even if some entries remain unsynced, for example those whose ids
        // were not in the map.
        data.metadata.syncStatus = "synced"
        data.metadata.lastSyncTimestamp = System.currentTimeMillis()

        saveData(data)
        }
    }

    /**
     * Ids are compared after extractId, so an entity whose id can't be read matches only when the
     * set contains 0.
     */
    private fun MutableList<out JsonEntityWrapper<*>>.markListByIds(ids: Set<Long>) {
        forEach { wrapper ->
            if (extractId(wrapper.entity) in ids) {
                wrapper.synced = true
            }
        }
    }

    /**
     * Nettoie les entrées synchronisées.
     */
    suspend fun cleanupSynced(): Boolean {
        // Removes every entry whose synced flag is true. This includes entries written by
        // updateWithDownloadedData, which are stored as synced from the start. Metadata and the
        // sync log are left as they are.
        return mutex.withLock {
        val data = loadData()

        data.entities.laicMembers.removeSynced()
        data.entities.pastoralMembers.removeSynced()
        data.entities.eglises.removeSynced()
        data.entities.circuits.removeSynced()
        data.entities.districts.removeSynced()
        data.entities.activites.removeSynced()
        data.entities.annonces.removeSynced()
        data.entities.nouveauxChretiens.removeSynced()
        data.entities.registresDominical.removeSynced()
        data.entities.registresTransfert.removeSynced()
        data.entities.registresMariage.removeSynced()
        data.entities.registresBapteme.removeSynced()
        data.entities.registresDeces.removeSynced()
        data.entities.registresNaissance.removeSynced()
        data.entities.budgets.removeSynced()
        data.entities.contributions.removeSynced()
        data.entities.depenses.removeSynced()
        data.entities.typesContributions.removeSynced()
        data.entities.users.removeSynced()
        data.entities.transferts.removeSynced()
        data.entities.projets.removeSynced()
        data.entities.documents.removeSynced()
        data.entities.shareCounts.removeSynced()

        saveData(data)
        }
    }

    /**
     * removeAll works on the list itself, so Entities keeps the same list instance and the save
     * below writes the trimmed lists.
     */
    private fun <T> MutableList<JsonEntityWrapper<T>>.removeSynced() {
        removeAll { it.synced }
    }

    /**
     * Met à jour le fichier avec les données téléchargées depuis le serveur.
     */
    suspend fun updateWithDownloadedData(changes: com.normera.app.data.api.SyncChanges) {
        // saveData's result is not returned, so callers cannot tell whether the downloaded data
        // reached the file.
        mutex.withLock {
        val data = loadData()

        // Declared locally because only this method uses it; unlike addOrUpdate, it applies no
        // CREATE merging.
        fun <T> MutableList<JsonEntityWrapper<T>>.upsertDownloaded(entities: List<com.normera.app.data.api.SyncEntity<T>>) {
            for (syncEntity in entities) {
                // Matches by reflected id, as addOrUpdate does. A downloaded entity replaces any
                // local entry with the same id, whether or not that local entry was already
                // synced.
                val entityId = extractId(syncEntity.entity)
                // Remplacer si l'entité existe déjà
                val idx = indexOfFirst { extractId(it.entity) == entityId }
                // Stored as synced with deviceId "server", so these entries never count as pending
                // local changes. The timestamp is the download time, and the operation is stored
                // as the name of syncEntity.operation.
                val wrapper = JsonEntityWrapper(
                    entity = syncEntity.entity,
                    operation = syncEntity.operation.name,
                    timestamp = System.currentTimeMillis(),
                    synced = true,
                    deviceId = "server"
                )
                // Replacing keeps the entry's position in the list; new ids are appended at the
                // end.
                if (idx != -1) this[idx] = wrapper else add(wrapper)
            }
        }

        // Each SyncChanges list is passed straight to its matching Entities list, so a new entity
        // type needs a pairing line here as well.
        data.entities.laicMembers.upsertDownloaded(changes.laicMembers)
        data.entities.pastoralMembers.upsertDownloaded(changes.pastoralMembers)
        data.entities.eglises.upsertDownloaded(changes.eglises)
        data.entities.circuits.upsertDownloaded(changes.circuits)
        data.entities.districts.upsertDownloaded(changes.districts)
        data.entities.activites.upsertDownloaded(changes.activites)
        data.entities.annonces.upsertDownloaded(changes.annonces)
        data.entities.nouveauxChretiens.upsertDownloaded(changes.nouveauxChretiens)
        data.entities.registresDominical.upsertDownloaded(changes.registresDominical)
        data.entities.registresTransfert.upsertDownloaded(changes.registresTransfert)
        data.entities.registresMariage.upsertDownloaded(changes.registresMariage)
        data.entities.registresBapteme.upsertDownloaded(changes.registresBapteme)
        data.entities.registresDeces.upsertDownloaded(changes.registresDeces)
        data.entities.registresNaissance.upsertDownloaded(changes.registresNaissance)
        data.entities.budgets.upsertDownloaded(changes.budgets)
        data.entities.contributions.upsertDownloaded(changes.contributions)
        data.entities.depenses.upsertDownloaded(changes.depenses)
        data.entities.typesContributions.upsertDownloaded(changes.typesContributions)
        data.entities.users.upsertDownloaded(changes.users)
        data.entities.transferts.upsertDownloaded(changes.transferts)
        data.entities.projets.upsertDownloaded(changes.projets)
        data.entities.documents.upsertDownloaded(changes.documents)
        data.entities.shareCounts.upsertDownloaded(changes.shareCounts)

        saveData(data)
        }
    }

    /**
     * Ajoute une entrée de log de synchronisation.
     */
    suspend fun addSyncLogEntry(entry: SyncLogEntry): Boolean {
        return mutex.withLock {
        val data = loadData()
        // The loaded log is copied into a new mutable list because syncLog is a read-only List.
        // Only the single oldest entry is removed per call: with 50 stored, adding one gives 51
        // and the first is dropped, leaving 50.
        val newLog = data.syncLog.toMutableList().apply {
            add(entry)
            // Garder seulement les 50 dernières entrées
            if (size > 50) removeAt(0)
        }

        // copy replaces only syncLog; metadata, entities and conflicts are saved as they were
        // loaded.
        saveData(data.copy(syncLog = newLog))
        }
    }

    /**
     * Charge les données depuis le backup.
     */
    private fun loadBackup(): JsonDataStructure? {
        // Does not switch dispatcher itself; its only caller is loadData, which already runs on
        // IO.
        return try {
            if (backupFile.exists()) {
                val jsonString = backupFile.readText()
                // Can return null for an empty backup, which loadData then turns into an empty
                // structure.
                gson.fromJson(jsonString, JsonDataStructure::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            // A failure is reported only as null, with nothing logged, so a broken backup leads
            // loadData to an empty structure without any trace.
            null
        }
    }
}
