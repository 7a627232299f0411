package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.ContributionEntity

internal class ContributionEntityDeleteAdapter : EntityDeleteOrUpdateAdapter<ContributionEntity>() {
	protected override fun createQuery(): String = "DELETE FROM `contributions` WHERE `id` = ?"

	protected override fun bind(statement: SQLiteStatement, entity: ContributionEntity) {
		statement.bindLong(1, entity.id)
	}
}
