/*
 * Maps a RegistreTransfert onto one row of registre_transfert. Unlike the other register adapters,
 * it binds egliseOrigine and egliseDestination instead of eglise, circuit and district, and it
 * uses its own column order.
 */
package com.normera.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.RegistreTransfert

internal class RegistreTransfertInsertAdapter : EntityInsertAdapter<RegistreTransfert>() {
	protected override fun createQuery(): String = "INSERT OR REPLACE INTO `registre_transfert` (`id`,`egliseOrigine`,`egliseDestination`,`autreEglise`,`nombre`,`date`,`observations`,`dateModification`,`motif`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

	protected override fun bind(statement: SQLiteStatement, entity: RegistreTransfert) {
		statement.bindLong(1, entity.id.toLong())
		statement.bindText(2, entity.egliseOrigine)
		statement.bindText(3, entity.egliseDestination)
		// SQLite has no boolean type, so autreEglise is stored as 1 for true and 0 for false.
		val _tmp: Int = if (entity.autreEglise) 1 else 0
		statement.bindLong(4, _tmp.toLong())
		statement.bindLong(5, entity.nombre.toLong())
		statement.bindLong(6, entity.date)
		// Here observations comes before dateModification (index 7, then 8), and motif at index 9
		// is nullable too.
		val _tmpObservations: String? = entity.observations
		if (_tmpObservations == null) {
			statement.bindNull(7)
		} else {
			statement.bindText(7, _tmpObservations)
		}
		val _tmpDateModification: Long? = entity.dateModification
		if (_tmpDateModification == null) {
			statement.bindNull(8)
		} else {
			statement.bindLong(8, _tmpDateModification)
		}
		val _tmpMotif: String? = entity.motif
		if (_tmpMotif == null) {
			statement.bindNull(9)
		} else {
			statement.bindText(9, _tmpMotif)
		}
	}
}
