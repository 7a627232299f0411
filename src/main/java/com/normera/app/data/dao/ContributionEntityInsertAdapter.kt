package com.normera.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.ContributionEntity

internal class ContributionEntityInsertAdapter : EntityInsertAdapter<ContributionEntity>() {
	protected override fun createQuery(): String =
			"INSERT OR ABORT INTO `contributions` (`id`,`typeContribution`,`montant`,`contributeur`,`methodePayement`,`dateContribution`,`district`,`circuit`,`eglise`,`description`,`numeroRecu`,`dateCreation`,`creePar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

	protected override fun bind(statement: SQLiteStatement, entity: ContributionEntity) {
		statement.bindLong(1, entity.id)
		statement.bindText(2, entity.typeContribution)
		statement.bindLong(3, entity.montant)
		val _tmpContributeur: String? = entity.contributeur
		if (_tmpContributeur == null) {
			statement.bindNull(4)
		} else {
			statement.bindText(4, _tmpContributeur)
		}
		statement.bindText(5, entity.methodePayement)
		statement.bindText(6, entity.dateContribution)
		statement.bindText(7, entity.district)
		val _tmpCircuit: String? = entity.circuit
		if (_tmpCircuit == null) {
			statement.bindNull(8)
		} else {
			statement.bindText(8, _tmpCircuit)
		}
		val _tmpEglise: String? = entity.eglise
		if (_tmpEglise == null) {
			statement.bindNull(9)
		} else {
			statement.bindText(9, _tmpEglise)
		}
		val _tmpDescription: String? = entity.description
		if (_tmpDescription == null) {
			statement.bindNull(10)
		} else {
			statement.bindText(10, _tmpDescription)
		}
		val _tmpNumeroRecu: String? = entity.numeroRecu
		if (_tmpNumeroRecu == null) {
			statement.bindNull(11)
		} else {
			statement.bindText(11, _tmpNumeroRecu)
		}
		statement.bindText(12, entity.dateCreation)
		statement.bindText(13, entity.creePar)
	}
}
