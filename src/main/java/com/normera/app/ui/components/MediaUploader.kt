/*
 * Two composables let the user pick a file through the system content picker, check it in a
 * coroutine and report the result through two callbacks. Both run
 * MediaUtils.validateAndGetMediaInfo on the returned URI. An error, a failed duration check or a
 * thrown exception becomes an onError message followed by onMediaSelected(null), and a good file
 * is passed on as its MediaInfo. A local isValidating flag disables the button and shows a spinner
 * while the check runs. MediaUploader draws its preview only from the selectedMedia it is given,
 * so the caller must store what arrives in onMediaSelected and pass it back.
 */
package com.normera.app.ui.components

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.VideoFile
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.utils.MediaInfo
import com.normera.app.utils.MediaType
import com.normera.app.utils.MediaUtils
import kotlinx.coroutines.launch

/**
 * Full picker with a status button, a fixed hint card and a preview card for selectedMedia. The
 * component holds no copy of the selection: choosing, rejecting and removing a file all go through
 * onMediaSelected. The preview only changes once the caller recomposes it with a new
 * selectedMedia.
 */
@Composable
fun MediaUploader(
    selectedMedia: MediaInfo? = null,
    onMediaSelected: (MediaInfo?) -> Unit,
    onError: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition so the launcher callback, which runs later, can hand it to the
    // validator.
    val context = LocalContext.current
    // The scope belongs to this composition, so leaving the screen cancels a validation that is
    // still running.
    val scope = rememberCoroutineScope()
    // The flag survives recomposition through remember, but it is not saved across recreation of
    // the activity.
    val isValidating = remember { mutableStateOf(false) }
    
    // GetContent gives a null URI when the user backs out of the picker, so the let below then
    // does nothing and the flag and the selection stay as they were.
    val mediaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let { mediaUri ->
            scope.launch {
                // Set before validation starts so the button turns disabled and shows the spinner
                // for the whole check.
                isValidating.value = true
                try {
                    val mediaInfo = MediaUtils.validateAndGetMediaInfo(context, mediaUri)
                    
                    // The order of checks matters: the validator's own error comes first. A
                    // MediaInfo with both an error and a bad duration reports only the error text,
                    // and the duration message appears only for error-free files.
                    when {
                        mediaInfo.error != null -> {
                            onError(mediaInfo.error)
                            // Sends null so that a rejected pick also clears any earlier selection
                            // the caller still holds.
                            onMediaSelected(null)
                        }
                        !mediaInfo.isValidDuration -> {
                            // The 5–180 second range in this text is not checked here. It only
                            // repeats what isValidDuration is assumed to enforce, so changing one
                            // without the other makes the message wrong.
                            onError("La durée du média doit être entre 5 et 180 secondes")
                            onMediaSelected(null)
                        }
                        else -> {
                            onMediaSelected(mediaInfo)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from validation ends up as this generic text, and the
                    // exception itself is dropped.
                    onError("Erreur lors de la validation du média")
                    onMediaSelected(null)
                } finally {
                    // Runs on success, rejection and exception alike, so the button always becomes
                    // usable again.
                    isValidating.value = false
                }
            }
        }
    }
    
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Media selection button
        OutlinedButton(
            onClick = { mediaLauncher.launch("*/*") },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isValidating.value,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = if (selectedMedia != null) Green else Orange
            ),
            border = BorderStroke(
                1.dp,
                if (selectedMedia != null) Green else Orange
            )
        ) {
            // The spinner branch takes priority, so during a re-pick the label says "validating"
            // even when a file is already selected.
            if (isValidating.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Orange,
                    strokeWidth = 2.dp
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text("Validation en cours...")
            } else {
                Icon(
                    imageVector = when {
                        // The check icon and the green border follow selectedMedia, not the last
                        // pick, so they stay green until the caller clears the selection.
                        selectedMedia != null -> Icons.Filled.CheckCircle
                        else -> Icons.Filled.CloudUpload
                    },
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = if (selectedMedia != null) "Média sélectionné" else "Importer un média",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
        
        // Information card
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = Blue.copy(alpha = 0.1f)
            ),
            border = BorderStroke(1.dp, Blue.copy(alpha = 0.3f))
        ) {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "Formats acceptés: MP4, AVI, MP3, WAV, etc. • Durée: 5s - 3min",
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.Medium
                    ),
                    color = Blue
                )
            }
        }
        
        // Selected media preview
        selectedMedia?.let { media ->
            Card(
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (media.isValidDuration) 
                        Green.copy(alpha = 0.1f) else Color.Red.copy(alpha = 0.1f)
                ),
                border = BorderStroke(
                    1.dp,
                    if (media.isValidDuration) Green.copy(alpha = 0.3f) else Color.Red.copy(alpha = 0.3f)
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = when (media.type) {
                                    MediaType.VIDEO -> Icons.Filled.VideoFile
                                    MediaType.AUDIO -> Icons.Filled.AudioFile
                                    else -> Icons.AutoMirrored.Filled.InsertDriveFile
                                },
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = if (media.isValidDuration) Green else Color.Red
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Column {
                                // maxLines = 1 keeps a long title from pushing the close button
                                // off the row.
                                Text(
                                    text = media.title,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        color = if (media.isValidDuration) Green else Color.Red,
                                        fontWeight = FontWeight.Medium
                                    ),
                                    maxLines = 1
                                )
                                Text(
                                    text = "${media.durationFormatted} • ${media.type.name.lowercase()}",
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        color = if (media.isValidDuration) 
                                            Green.copy(alpha = 0.8f) else Color.Red.copy(alpha = 0.8f)
                                    )
                                )
                            }
                        }
                        
                        // Removal only asks the caller to drop the selection through
                        // onMediaSelected(null). The card disappears once the caller passes null
                        // back in.
                        IconButton(
                            onClick = { onMediaSelected(null) },
                            modifier = Modifier.size(24.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "Supprimer",
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                    
                    Spacer(modifier = Modifier.height(8.dp))
                    
                    // File info
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The same isValidDuration flag picks the check or error icon and the
                        // colour of the size text.
                        Icon(
                            imageVector = if (media.isValidDuration) 
                                Icons.Filled.CheckCircle else Icons.Filled.Error,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = if (media.isValidDuration) Green else Color.Red
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = media.sizeFormatted,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = if (media.isValidDuration) Green else Color.Red,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }
        }
    }
}
/**
 * Compact variant with the same picking and validation flow but no preview or hint card. It only
 * reports results through the callbacks and leaves showing the selection to the caller.
 */
@Composable
fun MediaUploadButton(
    onMediaSelected: (MediaInfo?) -> Unit,
    onError: (String) -> Unit,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isValidating = remember { mutableStateOf(false) }
    
    val mediaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let { mediaUri ->
            scope.launch {
                isValidating.value = true
                try {
                    // Same three outcomes as in MediaUploader: validator error, bad duration, or
                    // accepted MediaInfo.
                    val mediaInfo = MediaUtils.validateAndGetMediaInfo(context, mediaUri)
                    when {
                        mediaInfo.error != null -> {
                            // Error text from MediaInfo takes precedence over the duration check,
                            // as in the full uploader.
                            onError(mediaInfo.error)
                            onMediaSelected(null)
                        }
                        !mediaInfo.isValidDuration -> {
                            onError("La durée du média doit être entre 5 et 180 secondes")
                            onMediaSelected(null)
                        }
                        else -> {
                            onMediaSelected(mediaInfo)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure during validation becomes a generic message plus a cleared
                    // selection.
                    onError("Erreur lors de la validation du média")
                    onMediaSelected(null)
                } finally {
                    isValidating.value = false  // Reset after validation
                }
            }
        }
    }
    
    Button(
        onClick = { 
            mediaLauncher.launch("*/*") 
        },
        modifier = modifier,
        enabled = !isLoading && !isValidating.value,
        colors = ButtonDefaults.buttonColors(
            containerColor = Orange,
            contentColor = BackgroundWhite
        )
    ) {
        // While validating, the label and spinner replace the upload icon, and the spinner uses
        // the content colour so it shows on the orange background.
        if (isValidating.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = BackgroundWhite,
                strokeWidth = 2.dp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text("Validation...")
        } else {
            Icon(
                imageVector = Icons.Filled.CloudUpload,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text("Importer un média")
        }
    }
}
