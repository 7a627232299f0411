package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * Card listing (name, count) pairs under two column headers, in the order given.
 */
@Composable
fun NamedCountListCard(title: String, nameHeader: String, countHeader: String, items: List<Pair<String, Int>>) {
    Card(
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        border = BorderStroke(1.dp, Color.LightGray.copy(0.5f)),
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold, fontSize = 14.sp, color = textGray)
            Spacer(Modifier.height(8.dp))
            Row(Modifier.fillMaxWidth()) {
                Text(nameHeader, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = textGray, modifier = Modifier.weight(1f))
                Text(countHeader, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = textGray)
            }
            HorizontalDivider(Modifier.padding(vertical = 4.dp))
            if (items.isEmpty()) {
                Text("Aucune donnée", color = Color.Gray, fontSize = 13.sp)
            }
            items.forEach { (name, count) ->
                Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                    Text(name, fontSize = 13.sp, color = textBlack, modifier = Modifier.weight(1f))
                    Text(count.toString(), fontSize = 13.sp, fontWeight = FontWeight.Bold, color = textBlack)
                }
            }
        }
    }
}
