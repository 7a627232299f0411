/*
 * Maps a RegistreDeces onto one row of registre_deces, binding its ten columns in the order
 * createQuery lists them; this table has no observations column.
 */
package com.normera.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.RegistreDeces

internal class RegistreDecesInsertAdapter : EntityInsertAdapter<RegistreDeces>() {
	/**
	 * An id of 0 becomes NULL through nullif, so the row is not stored under key 0.
	 */
	protected override fun createQuery(): String = "INSERT OR REPLACE INTO `registre_deces` (`id`,`eglise`,`circuit`,`district`,`date`,`nombre`,`dateModification`,`nombreEnfants`,`nombreHommes`,`nombreFemmes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

	protected override fun bind(statement: SQLiteStatement, entity: RegistreDeces) {
		// Bind indexes start at 1 and must follow the column list; reordering one without the
		// other writes values into the wrong columns.
		statement.bindLong(1, entity.id.toLong())
		statement.bindText(2, entity.eglise)
		statement.bindText(3, entity.circuit)
		statement.bindText(4, entity.district)
		statement.bindLong(5, entity.date)
		statement.bindLong(6, entity.nombre.toLong())
		val _tmpDateModification: Long? = entity.dateModification
		if (_tmpDateModification == null) {
			statement.bindNull(7)
		} else {
			statement.bindLong(7, _tmpDateModification)
		}
		statement.bindLong(8, entity.nombreEnfants.toLong())
		statement.bindLong(9, entity.nombreHommes.toLong())
		statement.bindLong(10, entity.nombreFemmes.toLong())
	}
}
