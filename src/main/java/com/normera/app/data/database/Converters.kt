/*
 * Lets Room store each listed enum type in a text column and read it back. Every from* function
 * writes the constant's name, and every to* function turns the stored text back into a constant.
 * Most readers use valueOf, which accepts only an exact constant name and otherwise throws
 * IllegalArgumentException. Renaming or removing a constant therefore breaks loading rows saved
 * under the old name. The two poste types read through resolver objects instead.
 */
package com.normera.app.data.database

import androidx.room.TypeConverter
import com.normera.app.data.model.ActionAudit
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.LaicPosteResolver
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.PastoralPosteResolver
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.PrioriteNotification
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeContribution
import com.normera.app.data.model.TypeDepense
import com.normera.app.data.model.TypeDocument
import com.normera.app.data.model.TypeNotification
import com.normera.app.data.model.UserRole

class Converters {
    /**
     * For example, a role column holding text that is not one of UserRole's constant names makes
     * toUserRole throw when the row is loaded.
     */
    @TypeConverter fun fromUserRole(value: UserRole): String = value.name
    @TypeConverter fun toUserRole(value: String): UserRole = UserRole.valueOf(value)

    @TypeConverter fun fromLaicPoste(value: LaicPoste): String = value.name
    /**
     * LaicPoste is read through LaicPosteResolver.resolveOrNonAffecte rather than valueOf, so how
     * unrecognised text is handled is decided there.
     */
    @TypeConverter fun toLaicPoste(value: String): LaicPoste = LaicPosteResolver.resolveOrNonAffecte(value)

    @TypeConverter fun fromPastoralPoste(value: PastoralPoste): String = value.name
    /**
     * When PastoralPosteResolver.resolve returns null, the value falls back to
     * PastoralPoste.PASTEUR_EGLISE. Loading never fails here, but an unrecognised poste reads back
     * as that constant.
     */
    @TypeConverter fun toPastoralPoste(value: String): PastoralPoste = PastoralPosteResolver.resolve(value) ?: PastoralPoste.PASTEUR_EGLISE

    @TypeConverter fun fromTitrePastoral(value: TitrePastoral): String = value.name
    @TypeConverter fun toTitrePastoral(value: String): TitrePastoral = TitrePastoral.valueOf(value)

    @TypeConverter fun fromTypeDocument(value: TypeDocument): String = value.name
    @TypeConverter fun toTypeDocument(value: String): TypeDocument = TypeDocument.valueOf(value)

    @TypeConverter fun fromTypeNotification(value: TypeNotification): String = value.name
    @TypeConverter fun toTypeNotification(value: String): TypeNotification = TypeNotification.valueOf(value)

    @TypeConverter fun fromPrioriteNotification(value: PrioriteNotification): String = value.name
    @TypeConverter fun toPrioriteNotification(value: String): PrioriteNotification = PrioriteNotification.valueOf(value)

    @TypeConverter fun fromActionAudit(value: ActionAudit): String = value.name
    @TypeConverter fun toActionAudit(value: String): ActionAudit = ActionAudit.valueOf(value)

    // Activité
    @TypeConverter
    fun fromTypeActivite(value: TypeActivite): String = value.name
    @TypeConverter
    fun toTypeActivite(value: String): TypeActivite = TypeActivite.valueOf(value)

    @TypeConverter
    fun fromStatutActivite(value: StatutActivite): String = value.name
    @TypeConverter
    fun toStatutActivite(value: String): StatutActivite = StatutActivite.valueOf(value)

    @TypeConverter
    fun fromTypeAnnonce(value: TypeAnnonce): String = value.name
    @TypeConverter
    fun toTypeAnnonce(value: String): TypeAnnonce = TypeAnnonce.valueOf(value)

    // Priorité
    @TypeConverter
    fun fromPrioriteAnnonce(value: PrioriteAnnonce): String = value.name
    @TypeConverter
    fun toPrioriteAnnonce(value: String): PrioriteAnnonce = PrioriteAnnonce.valueOf(value)

    // Statut
    @TypeConverter
    fun fromStatutAnnonce(value: StatutAnnonce): String = value.name
    @TypeConverter
    fun toStatutAnnonce(value: String): StatutAnnonce = StatutAnnonce.valueOf(value)

    /**
     * The return types are inferred, String and CibleAnnonce, and Room uses these to pair the two
     * functions with CibleAnnonce columns.
     */
    @TypeConverter fun fromCibleAnnonce(value: CibleAnnonce) = value.name
    @TypeConverter fun toCibleAnnonce(value: String) = CibleAnnonce.valueOf(value)

    @TypeConverter fun fromTypeBudget(value: TypeBudget): String = value.name
    @TypeConverter fun toTypeBudget(value: String): TypeBudget = TypeBudget.valueOf(value)

    @TypeConverter fun fromStatutBudget(value: StatutBudget): String = value.name
    @TypeConverter fun toStatutBudget(value: String): StatutBudget = StatutBudget.valueOf(value)

    @TypeConverter fun fromTypeContribution(value: TypeContribution): String = value.name
    @TypeConverter fun toTypeContribution(value: String): TypeContribution = TypeContribution.valueOf(value)

    @TypeConverter fun fromFrequenceContribution(value: FrequenceContribution): String = value.name
    @TypeConverter fun toFrequenceContribution(value: String): FrequenceContribution = FrequenceContribution.valueOf(value)

    /**
     * Same name/valueOf pairing as the rest: the text written by fromNiveauApplication is exactly
     * what toNiveauApplication expects.
     */
    @TypeConverter fun fromNiveauApplication(value: NiveauApplication): String = value.name
    @TypeConverter fun toNiveauApplication(value: String): NiveauApplication = NiveauApplication.valueOf(value)

    @TypeConverter fun fromTypeDepense(value: TypeDepense): String = value.name
    @TypeConverter fun toTypeDepense(value: String): TypeDepense = TypeDepense.valueOf(value)

    @TypeConverter fun fromMethodePayement(value: MethodePayement): String = value.name
    @TypeConverter fun toMethodePayement(value: String): MethodePayement = MethodePayement.valueOf(value)

    // Genre
    @TypeConverter fun fromGenre(value: Genre): String = value.name
    /**
     * valueOf is case-sensitive, so a stored name that differs from a Genre constant only in
     * letter case still throws.
     */
    @TypeConverter fun toGenre(value: String): Genre = Genre.valueOf(value)
}
