package com.normera.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.Annonce
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.AnnonceViewModel

@Composable
internal fun ApprobationAnnonceItem(
    index: Int,
    annoncesEnAttente: List<Annonce>,
    annonceViewModel: AnnonceViewModel,
    navController: NavController,
    showErrorMessage: MutableState<String>
) {
    val annonce = annoncesEnAttente[index]
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { navController.navigate("detail_annonce/${annonce.id}") },
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = annonce.titre,
                style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = annonce.contenu,
                style = MaterialTheme.typography.bodySmall.copy(color = textGray),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = "Par ${annonce.auteur} • ${annonce.dateCreation}",
                style = MaterialTheme.typography.labelSmall.copy(color = textGray)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (UserSession.canApproveAnnonces()) {
                    OutlinedButton(
                        onClick = {
                            annonceViewModel.approuverAnnonce(
                                annonceId = annonce.id,
                                approuver = false,
                                onSuccess = {},
                                onError = { showErrorMessage.value = it }
                            )
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text("Rejeter", color = Color.Red)
                    }
                    Button(
                        onClick = {
                            annonceViewModel.approuverAnnonce(
                                annonceId = annonce.id,
                                approuver = true,
                                onSuccess = {},
                                onError = { showErrorMessage.value = it }
                            )
                        },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = green)
                    ) {
                        Text("Approuver")
                    }
                }
                if (UserSession.canPublishAnnonces()) {
                    Button(
                        onClick = { annonceViewModel.publierAnnonce(annonce.id) },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = blue)
                    ) {
                        Text("Publier")
                    }
                }
            }
        }
    }
}
