package com.normera.app.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.TextTertiary

/**
 * Vertical line linking one level of the org chart to the single level below it.
 */
@Composable
fun OrgConnector() {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
    ) {
        val x = size.width / 2
        drawLine(TextTertiary, Offset(x, 0f), Offset(x, size.height), strokeWidth = 2.dp.toPx())
    }
}

/**
 * Line that leaves the level above and splits into two branches towards the cards below.
 */
@Composable
fun OrgConnectorBranch() {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
    ) {
        val stroke = 2.dp.toPx()
        val middle = size.width / 2
        val left = size.width / 4
        val right = size.width * 3 / 4
        val y = size.height / 2
        drawLine(TextTertiary, Offset(middle, 0f), Offset(middle, y), strokeWidth = stroke)
        drawLine(TextTertiary, Offset(left, y), Offset(right, y), strokeWidth = stroke)
        drawLine(TextTertiary, Offset(left, y), Offset(left, size.height), strokeWidth = stroke)
        drawLine(TextTertiary, Offset(right, y), Offset(right, size.height), strokeWidth = stroke)
    }
}
