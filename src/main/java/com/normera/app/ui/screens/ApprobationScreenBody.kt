/*
 * Draws the approval screen from state its caller owns: a summary card of the pending
 * announcements and activities, a tab row, then either a spinner, an empty-state card or a
 * scrolling list. Tab clicks write to the caller's selectedTab, and that one value picks both the
 * highlighted tab and which pending lists are shown. Index 0 shows announcements, 1 activities and
 * 2 both. The view models, nav controller and error-message state are only passed through to each
 * row.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.viewmodel.ActiviteViewModel
import com.normera.app.viewmodel.AnnonceViewModel

/**
 * The tabs list supplies labels only. Content is chosen by the hard-coded indices 0 to 2, so the
 * labels must follow that order. Any other index gives an empty list and no empty-state message.
 */
@Composable
@Suppress("FunctionName")
internal fun ApprobationScreenBody(
  paddingValues: PaddingValues,
  annoncesEnAttente: List<Annonce>,
  activitesEnAttente: List<Activite>,
  annonceViewModel: AnnonceViewModel,
  activiteViewModel: ActiviteViewModel,
  navController: NavController,
  selectedTab: MutableIntState,
  tabs: List<String>,
  isLoadingAnnonces: State<Boolean>,
  isLoadingActivites: State<Boolean>,
  showErrorMessage: MutableState<String>,
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(backgroundLight)
      .padding(paddingValues),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Card(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
      colors = CardDefaults.cardColors(
        containerColor = backgroundWhite,
      ),
      elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp,
      ),
    ) {
      // The summary is built from the full pending lists, not the tab's filtered view, so it looks
      // the same on every tab.
      approbationCardContent(annoncesEnAttente, activitesEnAttente)
    }

    // selectedTabIndex must stay within the tabs list's range. Clicking a tab only stores its
    // index, and the resulting recomposition redraws both the tab row and the content below.
    TabRow(
      selectedTabIndex = selectedTab.value,
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
      tabs = {
        tabs.forEachIndexed { index, title ->
          Tab(
            selected = selectedTab.value == index,
            onClick = { selectedTab.intValue = index },
            text = {
              Text(
                text = title,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
              )
            },
          )
        }
      },
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Either flag shows the spinner in place of all content. On tab 0, for example, a
    // still-loading activity list also hides announcements that have already loaded.
    if (isLoadingAnnonces.value || isLoadingActivites.value) {
      Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator(color = blue)
      }
    } else {
      // Tab 2 shows both lists, so it is empty only when both are.
      if ((selectedTab.value == 0 && annoncesEnAttente.isEmpty()) ||
        (selectedTab.value == 1 && activitesEnAttente.isEmpty()) ||
        (selectedTab.value == 2 && annoncesEnAttente.isEmpty() && activitesEnAttente.isEmpty())
      ) {
        // Emptiness is judged per tab. With 3 announcements and 0 activities, tab 1 shows this
        // card, while tab 2 lists the 3 announcements.
        Card(
          modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
          colors = CardDefaults.cardColors(
            containerColor = backgroundWhite,
          ),
        ) {
          ApprobationEmptyMessage()
        }
      } else {
        // The empty check above guarantees at least one row, except when the index falls outside 0
        // to 2.
        LazyColumn(
          modifier = Modifier.fillMaxSize(),
          contentPadding = PaddingValues(16.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          if (selectedTab.value == 0 || selectedTab.value == 2) {
            // The rows get no key, so the list identifies each row by its position. Each row
            // receives its index and the whole list rather than a single item.
            items(annoncesEnAttente.size) { index ->
              ApprobationAnnonceItem(
                index = index,
                annoncesEnAttente = annoncesEnAttente,
                annonceViewModel = annonceViewModel,
                navController = navController,
                showErrorMessage = showErrorMessage,
              )
            }
          }
          // On tab 2 this block comes after the announcements, so activity rows always appear
          // below every announcement row.
          if (selectedTab.value == 1 || selectedTab.value == 2) {
            items(activitesEnAttente.size) { index ->
              ApprobationActiviteItem(
                index = index,
                activitesEnAttente = activitesEnAttente,
                activiteViewModel = activiteViewModel,
                navController = navController,
                showErrorMessage = showErrorMessage,
              )
            }
          }
        }
      }
    }
  }
}
