/*
 * Builds the app's navigation graph with Compose Navigation, binding each string route to a screen
 * function that receives the shared NavHostController. On every recomposition it reads the current
 * back-stack route and hands it to ScreenSyncBridge before the NavHost is emitted, so the bridge
 * is recomposed with each destination change. Navigation starts at "splash", and screens move
 * between routes through the controller they receive. Many routes share one target,
 * navGraphMainActivity, which is given only the controller and not the route that matched.
 */
package com.normera.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.normera.app.sync.ScreenSyncBridge

/**
 * The caller creates and owns the controller, so the back stack is kept across recompositions of
 * NavGraph, and every route below is registered on that same instance.
 */
@Composable
fun NavGraph(navController: NavHostController) {
    // Reading .value of this Compose State subscribes NavGraph to back-stack changes. The
    // safe-call chain yields null while no entry exists yet. The value is the route pattern, e.g.
    // "detail_membre/{memberId}/{isPastoral}", not the filled-in path.
    val currentDestination = navController.currentBackStackEntryAsState().value?.destination?.route

    // Receives null on the first composition, before NavHost has pushed the start destination.
    ScreenSyncBridge(currentDestination)

    // startDestination has to equal one of the route strings registered below, or NavHost cannot
    // resolve its first screen.
    NavHost(
        navController = navController,
        startDestination = "splash"
    ) {
        // Écrans de base
        composable("splash") { navGraphSplashScreen(navController) }
        composable("installation") { navGraphInstallationScreen(navController) }
        composable("lock") { navGraphLockScreen(navController) }
        composable("login") { navGraphLoginScreen(navController) }
        composable("bienvenue") { navGraphWelcomeScreen(navController) }

        // Tableau de bord
        composable("home") { navGraphDashboardScreen(navController) }

        // Annuaires et organigrammes
        composable("annuaires") { navGraphAnnuairesScreen(navController) }
        composable("organigrammes") { navGraphOrganigrammesScreen(navController) }
        // Without a navArgument list, both placeholders are read as strings, so callers navigate
        // with both segments filled, e.g. "detail_membre/42/true". The lambda ignores its back
        // stack entry, so the screen sees the arguments only through the controller.
        composable("detail_membre/{memberId}/{isPastoral}") { navGraphDetailMembreScreen(navController) }

        // Écrans de base optimisés
        composable("annonces_optimized") { navGraphOptimizedAnnouncementsScreen(navController) }
        composable("activites_optimized") { navGraphOptimizedActivitiesScreen(navController) }

        // Écrans analytics et rapports
        composable("statistics") { navGraphOptimizedStatisticsScreen(navController) }
        composable("statistiques_district_public") { navGraphPublicDistrictStatisticsWrapper(navController) }
        composable("registres") { navGraphRegistresScreen(navController) }
        composable("budget_contributions") { navGraphBudgetContributionsScreen(navController) }
        composable("synthese_district") { navGraphDistrictSummaryScreen(navController) }

        // Profil, rapports, réglages et permissions
        composable("profil") { navGraphProfilScreen(navController) }
        composable("rapports") { navGraphRapportsScreen(navController) }
        composable("reglages") { navGraphReglagesScreen(navController) }
        composable("gestion_roles") { navGraphRoleManagementScreen(navController) }
        composable("gestion_permissions_avancees") { navGraphAdvancedPermissionManagementScreen(navController) }

        // Gestion des utilisateurs
        composable("gestion_utilisateurs") { navGraphGestionUtilisateursScreen(navController) }

        // Écrans d'annonces et d'activités
        composable("liste_annonces") { navGraphMainActivity(navController) }
        composable("annonces_publiques") { navGraphMainActivity(navController) }
        composable("liste_activites") { navGraphMainActivity(navController) }
        composable("activites_publiques") { navGraphActivitesPubliquesScreen(navController) }
        composable("ajout_activite") { navGraphMainActivity(navController) }
        composable("ajout_annonce") { navGraphMainActivity(navController) }
        composable("details_synthese") { navGraphDistrictSummaryDetailScreen(navController) }

        // Écrans de détail et de modification
        composable("detail_annonce/{annonceId}") { navGraphMainActivity(navController) }
        composable("detail_activite/{activiteId}") { navGraphMainActivity(navController) }
        composable("modifier_annonce/{annonceId}") { navGraphMainActivity(navController) }
        composable("modifier_activite/{activiteId}") { navGraphMainActivity(navController) }

        // Écrans d'approbation
        composable("approbation") { navGraphMainActivity(navController) }
        composable("approbation_annonces") { navGraphMainActivity(navController) }

        // Écrans de rapports
        composable("rapport_district") { navGraphMainActivity(navController) }
        composable("rapport_circuits") { navGraphMainActivity(navController) }
        composable("rapport_eglises") { navGraphMainActivity(navController) }
        composable("rapport_activites") { navGraphMainActivity(navController) }
        composable("rapport_annonces_activites") { navGraphMainActivity(navController) }
        composable("rapport_consolide") { navGraphMainActivity(navController) }


        // Gestion des districts
        composable("gestion_districts") { navGraphDistrictManagementScreen(navController) }

        // Gestion des circuits
        composable("gestion_circuits") { navGraphGestionCircuitsScreen(navController) }
        composable("circuits") { navGraphCircuitsScreen(navController = navController) }

        // Liste unifiée des circuits
        composable("liste_circuits") { navGraphListeCircuitsScreen(navController) }

        // Gestion des églises
        composable("gestion_eglises") { navGraphGestionEglisesScreen(navController) }

        // Création d'utilisateur
        composable("creer_utilisateur") { navGraphCreateUserScreen(navController) }

        // Modification d'utilisateur
        composable("modifier_utilisateur/{userId}") { navGraphEditUserScreen(navController) }

        // Gestion financière
        composable("gestion_financiere") { navGraphFinancialManagementScreen(navController) }

        // Gestion des types de contributions
        composable("gestion_types_contributions") { navGraphGestionTypesContributionsScreen(navController) }

        // Logs d'audit
        composable("logs_audit") { navGraphLogsAuditScreen(navController) }

        // Ajout et modification de membres
        composable("ajout_membre_laic") { navGraphMainActivity(navController) }
        // membreId is a query parameter rather than a path segment, e.g.
        // "ajout_membre_pastoral?membreId=7". This differs from the path form used by the two
        // modifier_membre routes below.
        composable("ajout_membre_pastoral?membreId={membreId}") { navGraphMainActivity(navController) }
        composable("modifier_membre_laic/{membreId}") { navGraphMainActivity(navController) }
        composable("modifier_membre_pastoral/{membreId}") { navGraphMainActivity(navController) }

        // Informations personnelles et écrans financiers
        composable("informations_personnelles") { navGraphPersonnelInfoScreenWrapper(navController) }
        composable("ajout_budget") { navGraphAddBudgetScreen(navController) }
        composable("ajout_contribution") { navGraphMainActivity(navController) }
        composable("ajout_depense") { navGraphMainActivity(navController) }

        // Création et modification d'entités
        composable("ajout_circuit") { navGraphAddCircuitScreen(navController) }
        composable("ajout_district") { navGraphAddDistrictScreen(navController) }
        composable("modifier_district/{districtId}") { navGraphEditDistrictScreen(navController) }
        composable("modifier_circuit/{circuitId}") { navGraphEditCircuitScreen(navController) }
        composable("modifier_eglise/{egliseId}") { navGraphEditEgliseScreen(navController) }

        // Ajout d'église
        composable("ajout_eglise") { navGraphAddEgliseScreen(navController) }

        // Gestion des transferts
        composable("transfert_membre") {
            // Unlike most entries, this screen gets no controller, only a back callback.
            // popBackStack returns false and does nothing when there is no entry to go back to.
            navGraphTransfertMembreScreen(
                onNavigateBack = {
                    navController.popBackStack()
                }
            )
        }

        // Inscription de membre
        composable("inscription_membre?type={type}") {
            // LocalContext.current is read inside the destination's composable lambda, so it is
            // the Context of the composition hosting NavHost. The {type} query argument is not
            // passed directly.
            navGraphMemberRegistrationScreen(navController, LocalContext.current)
        }

        // Test fonctionnalités
        composable("test_registre_transfert") {
            // Like transfert_membre, this entry only exposes a way back, so the screen cannot
            // navigate forward through this graph.
            navGraphRegistreTransfertTestActivityCompose(
                onNavigateBack = {
                    navController.popBackStack()
                }
            )
        }

        // Member details are reachable here and through detail_membre with its isPastoral flag.
        // The two routes call different screen functions.
        composable("detail_membre_pastoral/{membreId}") {
            navGraphDetailMembrePastoralScreen(navController)
        }

        composable("detail_membre_laic/{membreId}") {
            navGraphDetailMembreLaicScreen(navController)
        }

        // Nouveaux chrétiens
        composable("liste_nouveaux_chretiens") { navGraphListeNouveauxChretiensScreen(navController) }
        // The last route registered. New routes are added inside this NavHost builder block so
        // they exist before any navigate call uses them.
        composable("ajout_nouveau_chretien") { navGraphAjoutMembreNouveauChretienScreen(navController) }
    }
}
