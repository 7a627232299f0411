package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.Depense

internal class DepenseDeleteAdapter : EntityDeleteOrUpdateAdapter<Depense>() {
	protected override fun createQuery(): String = "DELETE FROM `depenses` WHERE `id` = ?"

	protected override fun bind(statement: SQLiteStatement, entity: Depense) {
		statement.bindLong(1, entity.id)
	}
}
