/*
 * Turns loosely typed key-value maps, such as records received during sync, into the app's model
 * entities, with one mapping function per entity type. Each mapper reads fields by fixed key names
 * through safe casts, so a missing key or a value of the wrong type does not make the read fail;
 * the field falls back to 0, an empty string, false, null or a chosen enum constant. Numeric
 * fields are read as Number and then narrowed, so a value held as Int, Long or Double is accepted
 * by any numeric field. Enum fields go through parseEnum or parseEnumNullable. The object holds no
 * state, so the mappers can be called in any order.
 */
package com.normera.app.sync

import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.TypeDepense
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole

/**
 * Mappers de conversion Map -> entites du modele.
 */
object SyncMappers {

    // ==================== HELPERS ====================

    /**
     * Convertit une chaine en valeur d'enum (d'abord en majuscules, puis telle quelle),
     * ou renvoie [default] si la valeur est absente ou inconnue.
     */
    inline fun <reified T : Enum<T>> parseEnum(value: String?, default: T): T {
        // Callers pass `map[key] as? String`, so both a missing key and a non-string value arrive
        // here as null and return the default without any lookup.
        if (value == null) return default
        return try {
            // The first try uppercases the input with the locale-independent uppercase(), so
            // "homme" becomes "HOMME" and resolves to Genre.HOMME. enumValueOf throws when no
            // constant has exactly that name, which sends control to the catch.
            enumValueOf<T>(value.uppercase())
        } catch (_: Exception) {
            // The second try uses the raw string, which can only succeed for a constant whose name
            // is not all capitals. If this also throws, the default is returned, so this function
            // never propagates a lookup failure.
            try { enumValueOf<T>(value) } catch (_: Exception) { default }
        }
    }

    /**
     * Comme [parseEnum], mais renvoie null si la valeur est absente.
     */
    inline fun <reified T : Enum<T>> parseEnumNullable(value: String?, default: T): T? {
        // This is the only difference from parseEnum: absent input gives null, while a present but
        // unrecognised string still gives the default. A null result therefore always means "no
        // value", never "bad value".
        if (value == null) return null
        return try {
            // The same two-step lookup as parseEnum follows, first uppercased, then the raw
            // string.
            enumValueOf<T>(value.uppercase())
        } catch (_: Exception) {
            try { enumValueOf<T>(value) } catch (_: Exception) { default }
        }
    }

    // ==================== LAIC MEMBER ====================

    fun mapLaicMember(map: Map<String, Any>): LaicMember {
        // The id is narrowed with toInt(), so a Double such as 12.9 becomes 12. statut defaults to
        // 1, not 0, when absent. district falls back to "" while eglise and circuit stay null.
        // dateNaissance is read as a string here, but dateInscription, dateCreation and
        // dateModification are read as numbers, so a string in those keys gives null.
        return LaicMember(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            nom = map["nom"] as? String ?: "",
            prenom = map["prenom"] as? String ?: "",
            contact = map["contact"] as? String ?: "",
            email = map["email"] as? String,
            genre = parseEnum(map["genre"] as? String, Genre.HOMME),
            poste = parseEnum<LaicPoste>(map["poste"] as? String, LaicPoste.MISSIONNAIRE),
            eglise = map["eglise"] as? String,
            circuit = map["circuit"] as? String,
            district = map["district"] as? String ?: "",
            photoUrl = map["photoUrl"] as? String,
            dateNaissance = map["dateNaissance"] as? String,
            lieuNaissance = map["lieuNaissance"] as? String,
            adresse = map["adresse"] as? String,
            dateInscription = (map["dateInscription"] as? Number)?.toLong(),
            statut = (map["statut"] as? Number)?.toInt() ?: 1,
            notes = map["notes"] as? String,
            profession = map["profession"] as? String,
            position = (map["position"] as? Number)?.toInt() ?: 0,
            membreDistrictBureau = map["membreDistrictBureau"] as? Boolean ?: false,
            membreCircuitBureau = map["membreCircuitBureau"] as? Boolean ?: false,
            membreEgliseBureau = map["membreEgliseBureau"] as? Boolean ?: false,
            dateCreation = (map["dateCreation"] as? Number)?.toLong(),
            dateModification = (map["dateModification"] as? Number)?.toLong()
        )
    }

    // ==================== PASTORAL MEMBER ====================

    fun mapPastoralMember(map: Map<String, Any>): PastoralMember {
        // The nullability is the opposite of the lay mapper: here contact may be null and email
        // falls back to "". A missing or unknown poste becomes PASTEUR_EGLISE and a missing or
        // unknown titre becomes REV. The three bureau flags each default to false independently.
        return PastoralMember(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            nom = map["nom"] as? String ?: "",
            prenom = map["prenom"] as? String ?: "",
            contact = map["contact"] as? String,
            email = map["email"] as? String ?: "",
            genre = parseEnum(map["genre"] as? String, Genre.HOMME),
            photoUrl = map["photoUrl"] as? String,
            poste = parseEnum<PastoralPoste>(map["poste"] as? String, PastoralPoste.PASTEUR_EGLISE),
            titre = parseEnum<TitrePastoral>(map["titre"] as? String, TitrePastoral.REV),
            position = (map["position"] as? Number)?.toInt() ?: 0,
            eglise = map["eglise"] as? String,
            circuit = map["circuit"] as? String,
            district = map["district"] as? String ?: "",
            membreDistrictBureau = map["membreDistrictBureau"] as? Boolean ?: false,
            membreCircuitBureau = map["membreCircuitBureau"] as? Boolean ?: false,
            membreEgliseBureau = map["membreEgliseBureau"] as? Boolean ?: false,
            dateCreation = (map["dateCreation"] as? Number)?.toLong(),
            dateModification = (map["dateModification"] as? Number)?.toLong()
        )
    }

    // ==================== ANNONCE ====================

    fun mapAnnonce(map: Map<String, Any>): Annonce {
        // The id is read as Long. dateCreation, datePublication and the other date fields are
        // strings, but dateModification is read as a number, so a dateModification sent as text
        // maps to null. A missing or unrecognised statut gives PUBLIEE, a missing cible gives
        // TOUS, and nombreVues defaults to 0.
        return Annonce(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            titre = map["titre"] as? String ?: "",
            contenu = map["contenu"] as? String ?: "",
            typeAnnonce = parseEnum<TypeAnnonce>(map["typeAnnonce"] as? String, TypeAnnonce.GENERALE),
            priorite = parseEnum<PrioriteAnnonce>(map["priorite"] as? String, PrioriteAnnonce.NORMALE),
            dateCreation = map["dateCreation"] as? String ?: "",
            datePublication = map["datePublication"] as? String,
            dateExpiration = map["dateExpiration"] as? String,
            dateEvenement = map["dateEvenement"] as? String,
            lieuEvenement = map["lieuEvenement"] as? String,
            auteur = map["auteur"] as? String ?: "",
            auteurRole = map["auteurRole"] as? String ?: "",
            statut = parseEnum<StatutAnnonce>(map["statut"] as? String, StatutAnnonce.PUBLIEE),
            eglise = map["eglise"] as? String,
            circuit = map["circuit"] as? String,
            district = map["district"] as? String,
            cible = parseEnum<CibleAnnonce>(map["cible"] as? String, CibleAnnonce.TOUS),
            imageUrl = map["imageUrl"] as? String,
            lienExterne = map["lienExterne"] as? String,
            nombreVues = (map["nombreVues"] as? Number)?.toInt() ?: 0,
            validePar = map["validePar"] as? String,
            dateValidation = map["dateValidation"] as? String,
            commentaireValidation = map["commentaireValidation"] as? String,
            fichierJoint = map["fichierJoint"] as? String,
            dateModification = (map["dateModification"] as? Number)?.toLong()
        )
    }

    // ==================== ACTIVITE ====================

    fun mapActivite(map: Map<String, Any>): Activite {
        return Activite(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            titre = map["titre"] as? String ?: "",
            description = map["description"] as? String ?: "",
            dateDebut = map["dateDebut"] as? String ?: "",
            dateFin = map["dateFin"] as? String ?: "",
            heureDebut = map["heureDebut"] as? String ?: "",
            heureFin = map["heureFin"] as? String ?: "",
            lieu = map["lieu"] as? String ?: "",
            organisateur = map["organisateur"] as? String ?: "",
            typeActivite = parseEnum<TypeActivite>(map["typeActivite"] as? String, TypeActivite.AUTRE),
            statut = parseEnum<StatutActivite>(map["statut"] as? String, StatutActivite.PLANIFIEE),
            eglise = map["eglise"] as? String,
            circuit = map["circuit"] as? String,
            district = map["district"] as? String ?: "",
            participants = (map["participants"] as? Number)?.toInt() ?: 0,
            budget = (map["budget"] as? Number)?.toDouble() ?: 0.0,
            dateCreation = map["dateCreation"] as? String ?: "",
            creePar = map["creePar"] as? String ?: "",
            publiee = map["publiee"] as? Boolean ?: false,
            dateModification = (map["dateModification"] as? Number)?.toLong(),
            image = map["image"] as? String,
            fichierJoint = map["fichierJoint"] as? String,
            dateActivite = map["dateActivite"] as? String
        )
    }

    // ==================== EGLISE ====================

    fun mapEglise(map: Map<String, Any>): Eglise {
        // The id is a Long while circuitId is narrowed to Int and defaults to 0.
        // pasteurResponsable (falling back to "") and pasteur (nullable) are read from two
        // separate keys and are not reconciled. budgetAnnuel accepts any numeric type as a Double.
        return Eglise(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            nom = map["nom"] as? String ?: "",
            circuitNom = map["circuitNom"] as? String ?: "",
            districtNom = map["districtNom"] as? String ?: "",
            adresse = map["adresse"] as? String ?: "",
            pasteurResponsable = map["pasteurResponsable"] as? String ?: "",
            nombreMembres = (map["nombreMembres"] as? Number)?.toInt() ?: 0,
            nombreActivites = (map["nombreActivites"] as? Number)?.toInt() ?: 0,
            budgetAnnuel = (map["budgetAnnuel"] as? Number)?.toDouble() ?: 0.0,
            circuitId = (map["circuitId"] as? Number)?.toInt() ?: 0,
            pasteur = map["pasteur"] as? String,
            dateModification = (map["dateModification"] as? Number)?.toLong()
        )
    }

    // ==================== CIRCUIT ====================

    fun mapCircuit(map: Map<String, Any>): Circuit {
        // Every text field falls back to "" except email, which stays null when absent. The counts
        // default to 0 and budgetAnnuel to 0.0.
        return Circuit(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            nom = map["nom"] as? String ?: "",
            districtNom = map["districtNom"] as? String ?: "",
            region = map["region"] as? String ?: "",
            pasteurResponsable = map["pasteurResponsable"] as? String ?: "",
            nombreEglises = (map["nombreEglises"] as? Number)?.toInt() ?: 0,
            nombreMembres = (map["nombreMembres"] as? Number)?.toInt() ?: 0,
            budgetAnnuel = (map["budgetAnnuel"] as? Number)?.toDouble() ?: 0.0,
            email = map["email"] as? String
        )
    }

    // ==================== DISTRICT ====================

    fun mapDistrict(map: Map<String, Any>): District {
        // Unlike most mappers here, dateCreation is read as a string rather than a number. email,
        // secretaireSurintendant and description stay null when absent; the other text fields fall
        // back to "".
        return District(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            nom = map["nom"] as? String ?: "",
            code = map["code"] as? String ?: "",
            region = map["region"] as? String ?: "",
            surintendant = map["surintendant"] as? String ?: "",
            nombreCircuits = (map["nombreCircuits"] as? Number)?.toInt() ?: 0,
            nombreEglises = (map["nombreEglises"] as? Number)?.toInt() ?: 0,
            budgetAnnuel = (map["budgetAnnuel"] as? Number)?.toDouble() ?: 0.0,
            pays = map["pays"] as? String ?: "",
            adresse = map["adresse"] as? String ?: "",
            telephone = map["telephone"] as? String ?: "",
            email = map["email"] as? String,
            secretaireSurintendant = map["secretaireSurintendant"] as? String,
            dateCreation = map["dateCreation"] as? String,
            description = map["description"] as? String
        )
    }

    // ==================== NOUVEAU CHRETIEN ====================

    fun mapNouveauChretien(map: Map<String, Any>): NouveauChretien {
        // This is the only mapper whose result can depend on the clock. An absent or non-numeric
        // dateInscription is replaced with System.currentTimeMillis(), so mapping the same map
        // twice can give different values. dateNaissance and dateBapteme are numeric here, unlike
        // LaicMember's string dateNaissance. estBaptise defaults to false, a missing statut gives
        // NOUVEAU and a missing genre gives HOMME.
        return NouveauChretien(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            nom = map["nom"] as? String ?: "",
            prenoms = map["prenoms"] as? String ?: "",
            telephone = map["telephone"] as? String,
            eglise = map["eglise"] as? String ?: "",
            circuit = map["circuit"] as? String ?: "",
            district = map["district"] as? String ?: "",
            dateInscription = (map["dateInscription"] as? Number)?.toLong() ?: System.currentTimeMillis(),
            dateNaissance = (map["dateNaissance"] as? Number)?.toLong(),
            adresse = map["adresse"] as? String,
            profession = map["profession"] as? String,
            situeMatrimoniale = map["situeMatrimoniale"] as? String,
            estBaptise = map["estBaptise"] as? Boolean ?: false,
            dateBapteme = (map["dateBapteme"] as? Number)?.toLong(),
            observations = map["observations"] as? String,
            inscritPar = map["inscritPar"] as? String,
            statut = parseEnum(map["statut"] as? String, StatutNouveauChretien.NOUVEAU),
            genre = parseEnum(map["genre"] as? String, Genre.HOMME)
        )
    }

    // ==================== REGISTRES PASTORAUX ====================

    fun mapRegistreDominical(map: Map<String, Any>): RegistreDominical {
        // hommes, femmes, enfants and nouveauxFideles are each read on their own, defaulting to 0;
        // no total is derived. A missing date gives 0 rather than null, so a record without a date
        // still carries a numeric value.
        return RegistreDominical(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            eglise = map["eglise"] as? String ?: "",
            circuit = map["circuit"] as? String ?: "",
            district = map["district"] as? String ?: "",
            date = (map["date"] as? Number)?.toLong() ?: 0,
            hommes = (map["hommes"] as? Number)?.toInt() ?: 0,
            femmes = (map["femmes"] as? Number)?.toInt() ?: 0,
            enfants = (map["enfants"] as? Number)?.toInt() ?: 0,
            nouveauxFideles = (map["nouveauxFideles"] as? Number)?.toInt() ?: 0,
            dateModification = (map["dateModification"] as? Number)?.toLong(),
            observations = map["observations"] as? String
        )
    }

    /**
     * No eglise, circuit or district keys are read; the origin and destination churches are taken
     * as plain strings. The id is read as Long, while the other register mappers narrow it to Int.
     * autreEglise defaults to false.
     */
    fun mapRegistreTransfert(map: Map<String, Any>): RegistreTransfert {
        // date falls back to 0 and nombre to 0. motif and observations stay null when absent.
        return RegistreTransfert(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            egliseOrigine = map["egliseOrigine"] as? String ?: "",
            egliseDestination = map["egliseDestination"] as? String ?: "",
            autreEglise = map["autreEglise"] as? Boolean ?: false,
            nombre = (map["nombre"] as? Number)?.toInt() ?: 0,
            date = (map["date"] as? Number)?.toLong() ?: 0,
            observations = map["observations"] as? String,
            dateModification = (map["dateModification"] as? Number)?.toLong(),
            motif = map["motif"] as? String
        )
    }

    /**
     * This mapper has the same shape as the other register mappers: location strings fall back to
     * "", date and nombre to 0, and dateModification and observations to null.
     */
    fun mapRegistreMariage(map: Map<String, Any>): RegistreMariage {
        // The id is narrowed to Int, so a Long id above Int.MAX_VALUE wraps rather than failing.
        return RegistreMariage(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            eglise = map["eglise"] as? String ?: "",
            circuit = map["circuit"] as? String ?: "",
            district = map["district"] as? String ?: "",
            date = (map["date"] as? Number)?.toLong() ?: 0,
            nombre = (map["nombre"] as? Number)?.toInt() ?: 0,
            dateModification = (map["dateModification"] as? Number)?.toLong(),
            observations = map["observations"] as? String
        )
    }

    /**
     * nombre, nombreEnfants and nombreAdultes are read from separate keys and stored as given. No
     * relation between them is computed or enforced, so {"nombre":5} alone yields 5, 0 and 0.
     */
    fun mapRegistreBapteme(map: Map<String, Any>): RegistreBapteme {
        // Each count defaults to 0 and date defaults to 0 when absent or non-numeric.
        return RegistreBapteme(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            eglise = map["eglise"] as? String ?: "",
            circuit = map["circuit"] as? String ?: "",
            district = map["district"] as? String ?: "",
            date = (map["date"] as? Number)?.toLong() ?: 0,
            nombre = (map["nombre"] as? Number)?.toInt() ?: 0,
            dateModification = (map["dateModification"] as? Number)?.toLong(),
            nombreEnfants = (map["nombreEnfants"] as? Number)?.toInt() ?: 0,
            nombreAdultes = (map["nombreAdultes"] as? Number)?.toInt() ?: 0,
            observations = map["observations"] as? String
        )
    }

    /**
     * nombre and the breakdown by nombreEnfants, nombreHommes and nombreFemmes are each read
     * independently. This register mapper reads no observations key.
     */
    fun mapRegistreDeces(map: Map<String, Any>): RegistreDeces {
        // Location fields fall back to "" and all counts to 0. Only dateModification stays null
        // when absent.
        return RegistreDeces(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            eglise = map["eglise"] as? String ?: "",
            circuit = map["circuit"] as? String ?: "",
            district = map["district"] as? String ?: "",
            date = (map["date"] as? Number)?.toLong() ?: 0,
            nombre = (map["nombre"] as? Number)?.toInt() ?: 0,
            dateModification = (map["dateModification"] as? Number)?.toLong(),
            nombreEnfants = (map["nombreEnfants"] as? Number)?.toInt() ?: 0,
            nombreHommes = (map["nombreHommes"] as? Number)?.toInt() ?: 0,
            nombreFemmes = (map["nombreFemmes"] as? Number)?.toInt() ?: 0
        )
    }

    /**
     * nombreGarcons and nombreFilles are read separately from nombre, and each defaults to 0.
     */
    fun mapRegistreNaissance(map: Map<String, Any>): RegistreNaissance {
        // The same defaults as the other register mappers apply, and observations stays null when
        // absent.
        return RegistreNaissance(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            eglise = map["eglise"] as? String ?: "",
            circuit = map["circuit"] as? String ?: "",
            district = map["district"] as? String ?: "",
            date = (map["date"] as? Number)?.toLong() ?: 0,
            nombre = (map["nombre"] as? Number)?.toInt() ?: 0,
            dateModification = (map["dateModification"] as? Number)?.toLong(),
            nombreGarcons = (map["nombreGarcons"] as? Number)?.toInt() ?: 0,
            nombreFilles = (map["nombreFilles"] as? Number)?.toInt() ?: 0,
            observations = map["observations"] as? String
        )
    }

    // ==================== BUDGET ====================

    fun mapBudget(map: Map<String, Any>): Budget {
        // montantPrevu is read as Long, so a planned amount of 1200.5 is truncated to 1200, while
        // montantUtilise keeps its fraction as a Double. typebudget and statut are not read from
        // the map at all; every mapped budget gets FONCTIONNEMENT and ACTIF. dateModification is a
        // string here, falling back to "".
        return Budget(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            nom = map["nom"] as? String ?: "",
            description = map["description"] as? String ?: "",
            montantPrevu = (map["montantPrevu"] as? Number)?.toLong() ?: 0,
            montantUtilise = (map["montantUtilise"] as? Number)?.toDouble() ?: 0.0,
            typebudget = TypeBudget.FONCTIONNEMENT,
            statut = StatutBudget.ACTIF,
            dateDebut = map["dateDebut"] as? String ?: "",
            dateFin = map["dateFin"] as? String ?: "",
            district = map["district"] as? String ?: "",
            circuit = map["circuit"] as? String,
            eglise = map["eglise"] as? String,
            responsable = map["responsable"] as? String ?: "",
            dateCreation = map["dateCreation"] as? String ?: "",
            dateModification = map["dateModification"] as? String ?: "",
            creePar = map["creePar"] as? String ?: ""
        )
    }

    // ==================== CONTRIBUTION ====================

    fun mapContribution(map: Map<String, Any>): ContributionEntity {
        // typeContribution and methodePayement are copied as raw strings, not parsed into enums,
        // so any text passes through unchanged. montant is narrowed to Long, which drops any
        // fractional part. contributeur, circuit, eglise, description and numeroRecu stay null
        // when absent.
        return ContributionEntity(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            typeContribution = map["typeContribution"] as? String ?: "",
            montant = (map["montant"] as? Number)?.toLong() ?: 0,
            contributeur = map["contributeur"] as? String,
            methodePayement = map["methodePayement"] as? String ?: "",
            dateContribution = map["dateContribution"] as? String ?: "",
            district = map["district"] as? String ?: "",
            circuit = map["circuit"] as? String,
            eglise = map["eglise"] as? String,
            description = map["description"] as? String,
            numeroRecu = map["numeroRecu"] as? String,
            dateCreation = map["dateCreation"] as? String ?: "",
            creePar = map["creePar"] as? String ?: ""
        )
    }

    // ==================== DEPENSE ====================

    fun mapDepense(map: Map<String, Any>): Depense {
        // typeDepense and methodePayement are fixed at AUTRE and ESPECES whatever the map holds.
        // montant keeps decimals as a Double. budgetId stays null when absent rather than
        // defaulting to 0. dateApprobation is numeric while dateDepense and dateCreation are
        // strings.
        return Depense(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            budgetId = (map["budgetId"] as? Number)?.toLong(),
            description = map["description"] as? String ?: "",
            montant = (map["montant"] as? Number)?.toDouble() ?: 0.0,
            typeDepense = TypeDepense.AUTRE,
            dateDepense = map["dateDepense"] as? String ?: "",
            beneficiaire = map["beneficiaire"] as? String ?: "",
            methodePayement = MethodePayement.ESPECES,
            numeroFacture = map["numeroFacture"] as? String,
            district = map["district"] as? String ?: "",
            circuit = map["circuit"] as? String,
            eglise = map["eglise"] as? String,
            approuvePar = map["approuvePar"] as? String,
            dateApprobation = (map["dateApprobation"] as? Number)?.toLong(),
            dateCreation = map["dateCreation"] as? String ?: "",
            creePar = map["creePar"] as? String ?: ""
        )
    }

    // ==================== TYPE CONTRIBUTION ====================

    fun mapTypeContributionPersonnalise(map: Map<String, Any>): TypeContributionPersonnalise {
        // frequence and niveauApplication are fixed at MENSUELLE and DISTRICT rather than read
        // from the map. estActif defaults to true, so a record without the flag maps as active,
        // while estObligatoire defaults to false. montantSuggere stays null when absent.
        return TypeContributionPersonnalise(
            id = (map["id"] as? Number)?.toLong() ?: 0,
            nom = map["nom"] as? String ?: "",
            description = map["description"] as? String,
            estObligatoire = map["estObligatoire"] as? Boolean ?: false,
            montantSuggere = (map["montantSuggere"] as? Number)?.toLong(),
            frequence = FrequenceContribution.MENSUELLE,
            niveauApplication = NiveauApplication.DISTRICT,
            district = map["district"] as? String ?: "",
            circuit = map["circuit"] as? String,
            eglise = map["eglise"] as? String,
            estActif = map["estActif"] as? Boolean ?: true,
            dateCreation = map["dateCreation"] as? String ?: "",
            dateModification = map["dateModification"] as? String ?: "",
            creePar = map["creePar"] as? String ?: "",
            roleCreateur = map["roleCreateur"] as? String ?: ""
        )
    }

    // ==================== USER ====================

    fun mapUser(map: Map<String, Any>): User {
        // genre is null when the key is absent, null when the value is not a string, and HOMME
        // when it is a string that matches no constant. role uses UserRole.valueOf on the exact
        // string, without the uppercase step of parseEnum. estActif defaults to true and codePin
        // to "".
        return User(
            id = (map["id"] as? Number)?.toInt() ?: 0,
            nom = map["nom"] as? String ?: "",
            prenom = map["prenom"] as? String ?: "",
            nomUtilisateur = map["nomUtilisateur"] as? String ?: "",
            contact = map["contact"] as? String,
            email = map["email"] as? String ?: "",
            photoUrl = map["photoUrl"] as? String,
            genre = if (map.containsKey("genre")) parseEnumNullable(map["genre"] as? String, Genre.HOMME) else null,
            role = try {
                // A missing or non-string role is replaced by the name "MEMBRE" before the lookup.
                // A lowercase name does not match a constant spelled in capitals, so it throws.
                UserRole.valueOf(map["role"] as? String ?: "MEMBRE")
            } catch (_: Exception) {
                // Any failed lookup lands here, so an absent, non-string or unknown role always
                // yields MEMBRE instead of stopping the mapping.
                UserRole.MEMBRE
            },
            district = map["district"] as? String,
            circuit = map["circuit"] as? String,
            eglise = map["eglise"] as? String,
            codePin = map["codePin"] as? String ?: "",
            dateCreation = map["dateCreation"] as? String ?: "",
            dateModification = map["dateModification"] as? String ?: "",
            estActif = map["estActif"] as? Boolean ?: true
        )
    }
}
