/*
 * Gives ContributionEntity a second name, so both names refer to one type.
 */
package com.normera.app.data.model

typealias Contribution = ContributionEntity
