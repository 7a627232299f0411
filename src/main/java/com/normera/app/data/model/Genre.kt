/*
 * Two bare constants, HOMME and FEMME, with no attached label.
 */
package com.normera.app.data.model

enum class Genre { HOMME, FEMME }
