package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.textGray

/**
 * Bar chart of (day label, count) pairs, bars scaled to the largest count.
 */
@Composable
fun DailyBarChart(title: String, data: List<Pair<String, Int>>, color: Color) {
    Card(
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        border = BorderStroke(1.dp, Color.LightGray.copy(0.5f)),
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold, fontSize = 14.sp, color = textGray)
            Spacer(Modifier.height(8.dp))
            if (data.isEmpty()) {
                Text("Aucune donnée", color = Color.Gray, fontSize = 13.sp)
            } else {
                val max = data.maxOf { it.second }.coerceAtLeast(1)
                Row(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    data.forEach { (day, count) ->
                        Column(
                            modifier = Modifier.weight(1f).fillMaxHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Bottom
                        ) {
                            Text(count.toString(), fontSize = 10.sp, color = textGray)
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(0.7f * count / max)
                                    .background(color, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                            )
                            Text(day, fontSize = 10.sp, color = textGray, maxLines = 1)
                        }
                    }
                }
            }
        }
    }
}
