package com.normera.app.ui.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.*

// The navGraph* calls of NavGraph.kt, each joined to the class or screen that holds its route's body.
// NavHost provides each destination's back stack entry as the LocalViewModelStoreOwner.

@Composable
private fun entry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

private fun NavBackStackEntry.arg(name: String): String = arguments?.getString(name) ?: ""

@Composable internal fun AnimatedContentScope.navGraphSplashScreen(nav: NavHostController) = SplashRoute(nav)(this, entry())
@Composable internal fun navGraphInstallationScreen(nav: NavHostController) = InstallationScreen(nav)
@Composable internal fun navGraphLockScreen(nav: NavHostController) = LockScreen(nav)
@Composable internal fun navGraphLoginScreen(nav: NavHostController) = LoginScreen(nav)
@Composable internal fun AnimatedContentScope.navGraphWelcomeScreen(nav: NavHostController) = BienvenueRoute(nav)(this, entry())
@Composable internal fun navGraphDashboardScreen(nav: NavHostController) = DashboardScreen(nav)
@Composable internal fun AnimatedContentScope.navGraphAnnuairesScreen(nav: NavHostController) = AnnuairesRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphOrganigrammesScreen(nav: NavHostController) = OrganigrammesRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphDetailMembreScreen(nav: NavHostController) = MemberDetailRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphOptimizedAnnouncementsScreen(nav: NavHostController) = AnnoncesOptimizedRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphOptimizedActivitiesScreen(nav: NavHostController) = ActivitesOptimizedRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphOptimizedStatisticsScreen(nav: NavHostController) = OptimizedStatisticsRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphPublicDistrictStatisticsWrapper(nav: NavHostController) = StatisticsScreenPublic(nav)
@Composable internal fun AnimatedContentScope.navGraphRegistresScreen(nav: NavHostController) = RegistresRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphBudgetContributionsScreen(nav: NavHostController) = BudgetContributionsRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphDistrictSummaryScreen(nav: NavHostController) = SyntheseDistrictRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphProfilScreen(nav: NavHostController) = ProfilRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphRapportsScreen(nav: NavHostController) = RapportsRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphReglagesScreen(nav: NavHostController) = ReglagesRoute(nav)(this, entry())
@Composable internal fun navGraphRoleManagementScreen(nav: NavHostController) = GestionPermissionsAvanceesScreen(nav)
@Composable internal fun navGraphAdvancedPermissionManagementScreen(nav: NavHostController) = GestionPermissionsAvanceesScreen(nav)
@Composable internal fun navGraphGestionUtilisateursScreen(nav: NavHostController) = GestionUtilisateursScreen(nav)
@Composable internal fun navGraphActivitesPubliquesScreen(nav: NavHostController) = ListeActivitesScreen(nav, isVisiteurForce = true)
@Composable internal fun navGraphDistrictSummaryDetailScreen(nav: NavHostController) = DetailsSyntheseScreen(nav)
@Composable internal fun navGraphDistrictManagementScreen(nav: NavHostController) = GestionDistrictsScreen(nav)
@Composable internal fun navGraphGestionCircuitsScreen(nav: NavHostController) = GestionCircuitsScreen(nav)
@Composable internal fun navGraphCircuitsScreen(navController: NavHostController) = GestionCircuitsScreen(navController)
@Composable internal fun navGraphListeCircuitsScreen(nav: NavHostController) = GestionCircuitsScreen(nav)
@Composable internal fun navGraphGestionEglisesScreen(nav: NavHostController) = GestionEglisesScreen(nav)
@Composable internal fun navGraphCreateUserScreen(nav: NavHostController) = CreerUtilisateurScreen(nav)
@Composable internal fun navGraphEditUserScreen(nav: NavHostController) = ModifierUtilisateurScreen(nav, entry().arg("userId").toLongOrNull() ?: 0L)
@Composable internal fun AnimatedContentScope.navGraphFinancialManagementScreen(nav: NavHostController) = GestionFinanciereRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphGestionTypesContributionsScreen(nav: NavHostController) = GestionTypesContributionsRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphLogsAuditScreen(nav: NavHostController) = LogsAuditRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphPersonnelInfoScreenWrapper(nav: NavHostController) = InformationsPersonnellesRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphAddBudgetScreen(nav: NavHostController) = AjoutBudgetRoute(nav)(this, entry())
@Composable internal fun navGraphAddCircuitScreen(nav: NavHostController) = AjoutCircuitScreen(nav)
@Composable internal fun navGraphAddDistrictScreen(nav: NavHostController) = AjoutDistrictScreen(nav)
@Composable internal fun navGraphEditDistrictScreen(nav: NavHostController) = ModifierDistrictScreen(nav, entry().arg("districtId").toLongOrNull() ?: 0L)
@Composable internal fun navGraphEditCircuitScreen(nav: NavHostController) = ModifierCircuitScreen(nav, entry().arg("circuitId").toLongOrNull() ?: 0L)
@Composable internal fun navGraphEditEgliseScreen(nav: NavHostController) = ModifierEgliseScreen(nav, entry().arg("egliseId").toLongOrNull() ?: 0L)
@Composable internal fun navGraphAddEgliseScreen(nav: NavHostController) = AjoutEgliseScreen(nav)
@Composable internal fun navGraphTransfertMembreScreen(onNavigateBack: () -> Unit) = TransfertMembreScreen(onNavigateBack)
@Composable internal fun navGraphMemberRegistrationScreen(nav: NavHostController, context: Context) = InscriptionMembreScreen(nav, context)
@Composable internal fun navGraphRegistreTransfertTestActivityCompose(onNavigateBack: () -> Unit) = TestRegistreTransfertScreen(onNavigateBack)
@Composable internal fun navGraphDetailMembrePastoralScreen(nav: NavHostController) = MemberDetailScreen(nav, entry().arg("membreId").toIntOrNull() ?: 0, isPastoral = true)
@Composable internal fun AnimatedContentScope.navGraphDetailMembreLaicScreen(nav: NavHostController) = DetailMembreLaicRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphListeNouveauxChretiensScreen(nav: NavHostController) = ListeNouveauxChretiensRoute(nav)(this, entry())
@Composable internal fun AnimatedContentScope.navGraphAjoutMembreNouveauChretienScreen(nav: NavHostController) = AjoutNouveauChretienRoute(nav)(this, entry())

/** The routes of NavGraph.kt that call navGraphMainActivity, told apart by their route pattern. */
@Composable
internal fun AnimatedContentScope.navGraphMainActivity(nav: NavHostController) {
    val entry = entry()
    when (entry.destination.route) {
        "liste_annonces" -> AnnoncesScreenOptimized(nav, false)
        "annonces_publiques" -> AnnoncesScreenOptimized(nav, true)
        "liste_activites" -> ListeActivitesScreen(nav)
        "ajout_activite" -> AjoutActiviteScreen(nav)
        "ajout_annonce" -> AjoutAnnonceScreen(nav)
        "detail_annonce/{annonceId}" -> DetailAnnonceScreen(nav, entry.arg("annonceId"))
        "detail_activite/{activiteId}" -> DetailActiviteScreen(nav, entry.arg("activiteId"))
        "modifier_annonce/{annonceId}" -> ModifierAnnonceScreen(nav, entry.arg("annonceId"))
        "modifier_activite/{activiteId}" -> ModifierActiviteScreen(nav, entry.arg("activiteId"))
        "approbation", "approbation_annonces" -> ApprobationScreen(nav)
        "rapport_district" -> RapportDistrictScreen(nav)
        "rapport_circuits" -> RapportCircuitsScreen(nav)
        "rapport_eglises" -> RapportEglisesScreen(nav)
        "rapport_activites" -> RapportActivitesScreen(nav)
        "rapport_annonces_activites" -> RapportAnnoncesActivitesScreen(nav)
        "rapport_consolide" -> RapportConsolideScreen(nav)
        "ajout_membre_laic" -> AjoutMembreLaicRoute(nav)(this, entry)
        "ajout_membre_pastoral?membreId={membreId}" -> entry.arg("membreId").toIntOrNull()
            ?.let { AjoutMembreScreen(nav, typeCorps = "pastoral", membreId = it) } ?: AjoutMembreCorpsPastoralRoute(nav)(this, entry)
        "modifier_membre_laic/{membreId}" -> ModifierMembreLaicRoute(nav)(this, entry)
        "modifier_membre_pastoral/{membreId}" -> ModifierMembrePastoralRoute(nav)(this, entry)
        "ajout_contribution" -> AjoutContributionRoute(nav)(this, entry)
        "ajout_depense" -> AjoutDepenseRoute(nav)(this, entry)
    }
}
