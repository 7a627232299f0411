package com.normera.app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Red
import kotlinx.coroutines.delay

@Composable
fun rememberMessageState(): MutableState<MessageState> = remember { mutableStateOf(MessageState()) }

fun MutableState<MessageState>.showError(message: String) {
    value = MessageState(message, MessageType.ERROR, true)
}

fun MutableState<MessageState>.showSuccess(message: String) {
    value = MessageState(message, MessageType.SUCCESS, true)
}

fun MutableState<MessageState>.dismiss() {
    value = value.copy(isVisible = false)
}

@JvmName("showErrorIn")
fun showError(messageState: MutableState<MessageState>, message: String) = messageState.showError(message)

@JvmName("showSuccessIn")
fun showSuccess(messageState: MutableState<MessageState>, message: String) = messageState.showSuccess(message)

@JvmName("dismissIn")
fun dismiss(messageState: MutableState<MessageState>) = messageState.dismiss()

/**
 * Affiche le message visible de messageState, coloré selon son type ; il se ferme seul après
 * quelques secondes ou par le bouton OK, tous deux par onDismiss.
 */
@Composable
fun MessageSnackbar(
    messageState: MutableState<MessageState>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val state = messageState.value
    if (!state.isVisible) return

    LaunchedEffect(state) {
        delay(4000)
        onDismiss()
    }

    val containerColor: Color = when (state.type) {
        MessageType.SUCCESS -> Green
        MessageType.ERROR -> Red
        MessageType.WARNING -> Orange
        MessageType.INFO -> Blue
    }

    Snackbar(
        modifier = modifier.padding(16.dp),
        containerColor = containerColor,
        contentColor = Color.White,
        action = {
            TextButton(onClick = onDismiss) {
                Text("OK", color = Color.White)
            }
        }
    ) {
        Text(state.message)
    }
}
