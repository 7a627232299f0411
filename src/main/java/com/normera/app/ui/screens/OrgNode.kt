/*
 * Tree node pairing a role and colour with optional members and child nodes.
 */
package com.normera.app.ui.screens

import androidx.compose.ui.graphics.Color

data class OrgNode(val role: String, val subtitle: String = "", val color: Color, val members: List<Any> = emptyList(), val children: List<OrgNode> = emptyList())
