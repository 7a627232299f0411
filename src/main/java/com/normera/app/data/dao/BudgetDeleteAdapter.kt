package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.Budget

internal class BudgetDeleteAdapter : EntityDeleteOrUpdateAdapter<Budget>() {
	protected override fun createQuery(): String = "DELETE FROM `budgets` WHERE `id` = ?"

	protected override fun bind(statement: SQLiteStatement, entity: Budget) {
		statement.bindLong(1, entity.id)
	}
}
