/*
 * Maps a RegistreMariage onto one row of registre_mariage with eight placeholders: the shared
 * place and date fields, one count and two nullable fields.
 */
package com.normera.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.RegistreMariage

internal class RegistreMariageInsertAdapter : EntityInsertAdapter<RegistreMariage>() {
	/**
	 * An id of 0 is sent as NULL through nullif; on a clash with an existing key, REPLACE deletes
	 * that row and inserts this one.
	 */
	protected override fun createQuery(): String = "INSERT OR REPLACE INTO `registre_mariage` (`id`,`eglise`,`circuit`,`district`,`date`,`nombre`,`dateModification`,`observations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

	protected override fun bind(statement: SQLiteStatement, entity: RegistreMariage) {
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
		// A null observations value is bound as NULL, so the column stays empty.
		val _tmpObservations: String? = entity.observations
		if (_tmpObservations == null) {
			statement.bindNull(8)
		} else {
			statement.bindText(8, _tmpObservations)
		}
	}
}
