/*
 * Renders the body of an exposed dropdown for choosing a payment method: a read-only outlined
 * field shows the current choice and anchors a menu that lists every string in methodesPayement.
 * The chosen value and the open flag are two MutableState objects owned by the caller. Clicking an
 * item writes the choice and closes the menu, while dismissing only closes it. Opening has to come
 * from the enclosing ExposedDropdownMenuBox, because this code only ever sets the expanded flag to
 * false. The same flag drives the arrow direction and its tint, which is Crimson600 when open and
 * TextTertiary when closed.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.Crimson600
import com.normera.app.ui.theme.TextTertiary

/**
 * The opt-in is needed because ExposedDropdownMenuBoxScope, its menuAnchor modifier and
 * ExposedDropdownMenu are experimental Material3 APIs. As a scope extension, this function can
 * only be called inside an ExposedDropdownMenuBox content lambda.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.PaymentMethodDropdownContent(
    methodePayementDelegate: MutableState<String>,
    expandedMethodeDelegate: MutableState<Boolean>,
    methodesPayement: List<String>
) {
    // Read-only field acting as the anchor of the dropdown
    OutlinedTextField(
        value = methodePayementDelegate.value,
        onValueChange = {},
        readOnly = true,
        label = {
            Text(
                "Méthode de Paiement",
                style = MaterialTheme.typography.labelMedium
            )
        },
        leadingIcon = {
            Icon(
                Icons.Default.Payment,
                contentDescription = null,
                tint = Crimson600,
                modifier = Modifier.size(20.dp)
            )
        },
        trailingIcon = {
            Icon(
                if (expandedMethodeDelegate.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = "Dropdown",
                tint = if (expandedMethodeDelegate.value) Crimson600 else TextTertiary,
                modifier = Modifier.size(20.dp)
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor()
    )

    // Menu déroulant
    ExposedDropdownMenu(
        expanded = expandedMethodeDelegate.value,
        onDismissRequest = {
            expandedMethodeDelegate.value = false
        }
    ) {
        // Items follow list order. An empty list opens an empty menu, and duplicate strings
        // produce separate items that each write the same value.
        methodesPayement.forEach { methode ->
            DropdownMenuItem(
                text = {
                    Text(methode)
                },
                onClick = {
                    methodePayementDelegate.value = methode
                    expandedMethodeDelegate.value = false
                },
                leadingIcon = {
                    Icon(
                        Icons.Default.Payment,
                        contentDescription = methode,
                        tint = Crimson600,
                        modifier = Modifier.size(18.dp)
                    )
                }
            )
        }
    }
}
