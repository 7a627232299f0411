package com.normera.app.ui.screens

import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.utils.TitreUtils

/**
 * Libellé d'un titre pastoral; no title gives an empty label.
 */
fun TitrePastoral?.titreLabel(): String = this?.let { TitreUtils.getTitreDisplayName(it) } ?: ""
