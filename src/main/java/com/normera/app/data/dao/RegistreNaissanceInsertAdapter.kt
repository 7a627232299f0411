/*
 * Maps a RegistreNaissance onto one row of registre_naissance, filling ten placeholders in column
 * order; nombreGarcons and nombreFilles follow the nullable dateModification.
 */
package com.normera.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.RegistreNaissance

internal class RegistreNaissanceInsertAdapter : EntityInsertAdapter<RegistreNaissance>() {
	/**
	 * nullif maps an id of 0 to NULL, so the row is not stored under key 0; a nonzero id replaces
	 * any existing row with that key.
	 */
	protected override fun createQuery(): String = "INSERT OR REPLACE INTO `registre_naissance` (`id`,`eglise`,`circuit`,`district`,`date`,`nombre`,`dateModification`,`nombreGarcons`,`nombreFilles`,`observations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

	protected override fun bind(statement: SQLiteStatement, entity: RegistreNaissance) {
		statement.bindLong(1, entity.id.toLong())
		statement.bindText(2, entity.eglise)
		statement.bindText(3, entity.circuit)
		statement.bindText(4, entity.district)
		statement.bindLong(5, entity.date)
		// nombre is written as given; nothing here checks it against nombreGarcons plus
		// nombreFilles.
		statement.bindLong(6, entity.nombre.toLong())
		val _tmpDateModification: Long? = entity.dateModification
		if (_tmpDateModification == null) {
			statement.bindNull(7)
		} else {
			statement.bindLong(7, _tmpDateModification)
		}
		statement.bindLong(8, entity.nombreGarcons.toLong())
		statement.bindLong(9, entity.nombreFilles.toLong())
		val _tmpObservations: String? = entity.observations
		if (_tmpObservations == null) {
			statement.bindNull(10)
		} else {
			statement.bindText(10, _tmpObservations)
		}
	}
}
