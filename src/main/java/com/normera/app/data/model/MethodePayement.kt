/*
 * Fixed set of payment methods; declaration order sets each constant's ordinal.
 */
package com.normera.app.data.model

enum class MethodePayement {
    ESPECES,
    CHEQUE,
    VIREMENT,
    MOBILE_MONEY,
    CARTE_BANCAIRE
}
