/*
 * Holds two Long ids, localId and newId, as an immutable pair.
 */
package com.normera.app.data.api

data class NewIdMapping(val localId: Long, val newId: Long)
