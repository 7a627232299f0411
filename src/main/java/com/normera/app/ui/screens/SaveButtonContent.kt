/*
 * Fills a button's row with an 18 dp graphic and the "Sauvegarder" label. The graphic is a
 * progress spinner while isFormLoading is true and a save icon otherwise. The caller switches
 * between the two by setting that flag around its save work.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.BackgroundWhite

@Composable
internal fun RowScope.SaveButtonContent(isFormLoading: MutableState<Boolean>) {
  // Spinner while the form is being saved, save icon otherwise
  if (isFormLoading.value) {
    // The spinner has the same 18 dp size as the icon it replaces, so the label does not shift
    // when loading starts or stops.
    CircularProgressIndicator(
      modifier = Modifier.size(18.dp),
      color = BackgroundWhite,
      strokeWidth = 2.dp
    )
  } else {
    Icon(
      imageVector = Icons.Default.Save,
      contentDescription = null,
      modifier = Modifier.size(18.dp)
    )
  }
  // This gap separates the graphic from the label in both states.
  Spacer(modifier = Modifier.width(8.dp))
  Text("Sauvegarder")
}
