package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.TypeContributionPersonnalise

internal class TypeContributionPersonnaliseDeleteAdapter : EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>() {
	protected override fun createQuery(): String = "DELETE FROM `types_contributions` WHERE `id` = ?"

	protected override fun bind(statement: SQLiteStatement, entity: TypeContributionPersonnalise) {
		statement.bindLong(1, entity.id)
	}
}
