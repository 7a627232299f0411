/*
 * Maps a RegistreDominical onto one row of registre_dominical, with eleven placeholders filled in
 * column order. Unlike the other register adapters, it has no nombre column; four counts (hommes,
 * femmes, enfants, nouveauxFideles) fill indexes 6 to 9.
 */
package com.normera.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.RegistreDominical

internal class RegistreDominicalInsertAdapter : EntityInsertAdapter<RegistreDominical>() {
	protected override fun createQuery(): String = "INSERT OR REPLACE INTO `registre_dominical` (`id`,`eglise`,`circuit`,`district`,`date`,`hommes`,`femmes`,`enfants`,`nouveauxFideles`,`dateModification`,`observations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

	protected override fun bind(statement: SQLiteStatement, entity: RegistreDominical) {
		statement.bindLong(1, entity.id.toLong())
		statement.bindText(2, entity.eglise)
		statement.bindText(3, entity.circuit)
		statement.bindText(4, entity.district)
		statement.bindLong(5, entity.date)
		// Int counts are widened with toLong because bindLong takes a Long.
		statement.bindLong(6, entity.hommes.toLong())
		statement.bindLong(7, entity.femmes.toLong())
		statement.bindLong(8, entity.enfants.toLong())
		statement.bindLong(9, entity.nouveauxFideles.toLong())
		// dateModification and observations are nullable and sit at indexes 10 and 11 here, later
		// than in the other registers.
		val _tmpDateModification: Long? = entity.dateModification
		if (_tmpDateModification == null) {
			statement.bindNull(10)
		} else {
			statement.bindLong(10, _tmpDateModification)
		}
		val _tmpObservations: String? = entity.observations
		if (_tmpObservations == null) {
			statement.bindNull(11)
		} else {
			statement.bindText(11, _tmpObservations)
		}
	}
}
