/*
 * Lists the three kinds of change a SyncEntity can carry.
 */
package com.normera.app.data.api

enum class SyncOperation {
    CREATE,
    UPDATE,
    DELETE
}
