package com.normera.app.ui.components

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.utils.ImageUploadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Choix d'une image : l'image choisie est enregistrée (compressée) dans le stockage de l'application
 * par ImageUploadHelper, puis son chemin est remis par onImageUploaded ; la synchronisation l'envoie
 * ensuite au serveur. L'image actuelle est affichée au-dessus du bouton.
 */
@Composable
fun ImageUploadComponent(
    currentImageUrl: String?,
    onImageUploaded: (String) -> Unit,
    onUploadError: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isUploading = remember { mutableStateOf(false) }

    val imageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let { imageUri ->
            scope.launch {
                isUploading.value = true
                try {
                    val path = withContext(Dispatchers.IO) {
                        ImageUploadHelper.uploadImage(context, imageUri, "images")
                    }
                    if (path != null) onImageUploaded(path)
                    else onUploadError("Impossible d'enregistrer l'image")
                } catch (e: Exception) {
                    onUploadError("Erreur lors de l'import de l'image: ${e.message}")
                } finally {
                    isUploading.value = false
                }
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (!currentImageUrl.isNullOrBlank()) {
            ImageDisplayComponent(imageUrl = currentImageUrl, modifier = Modifier.fillMaxWidth())
        }

        OutlinedButton(
            onClick = { imageLauncher.launch("image/*") },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isUploading.value,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = if (currentImageUrl.isNullOrBlank()) Orange else Green
            ),
            border = BorderStroke(1.dp, if (currentImageUrl.isNullOrBlank()) Orange else Green)
        ) {
            if (isUploading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Orange,
                    strokeWidth = 2.dp
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text("Import en cours...")
            } else {
                Icon(
                    imageVector = Icons.Default.AddPhotoAlternate,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(if (currentImageUrl.isNullOrBlank()) "Ajouter une image" else "Changer l'image")
            }
        }
    }
}
