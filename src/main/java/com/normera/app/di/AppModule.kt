/*
 * Builds the app's Hilt singleton graph: one Room database and a DAO from it per table, a shared
 * OkHttp client, a tolerant Gson, two Retrofit services, and the sync and storage helpers. Each
 * outbound request passes through the client's header interceptor, which reads the auth, sync and
 * device tokens from PreferencesManager on every call and rewrites the URL to a single router
 * endpoint. A 401 response reaches the authenticator, which attempts one token refresh and replays
 * the request with the new tokens. Both Retrofit services share this client, so they share the
 * same headers, routing and refresh behaviour.
 */
package com.normera.app.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.normera.app.data.PreferencesManager
import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.api.LenientBooleanTypeAdapterFactory
import com.normera.app.data.api.NullSafeEnumTypeAdapterFactory
import com.normera.app.data.api.NullSafePrimitiveAdapterFactory
import com.normera.app.data.api.SyncApiService
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.dao.AnnonceMetricsDao
import com.normera.app.data.dao.AuditLogDao
import com.normera.app.data.dao.BudgetDao
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.dao.ContributionDao
import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.dao.DocumentDao
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.NotificationDao
import com.normera.app.data.dao.NouveauChretienDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.PermissionDao
import com.normera.app.data.dao.ProjetDao
import com.normera.app.data.dao.RegistreDao
import com.normera.app.data.dao.RolePermissionDao
import com.normera.app.data.dao.SyncQueueDao
import com.normera.app.data.dao.TransfertDao
import com.normera.app.data.dao.UserDao
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.database.SyncObserverDao
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.network.RetryInterceptor
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.repositories.impl.SyncRepositoryImpl
import com.normera.app.data.sync.FirebaseFirestoreSyncManager
import com.normera.app.data.sync.ImageDownloader
import com.normera.app.data.sync.MediaUploadService
import com.normera.app.data.sync.NativeDataPushService
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.utils.TokenRefreshHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Module principal de l'application avec injection de dépendances Hilt
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    // ==================== BASE DE DONNÉES ====================

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // Every DAO provider below asks this one database for its DAO, so all DAOs run against the
        // same Room instance.
        return AppDatabase.getDatabase(context)
    }

    /**
     * Each DAO provider takes the singleton database as its argument, so Hilt must build the
     * database before any DAO.
     */
    @Provides
    @Singleton
    fun provideDistrictDao(database: AppDatabase): DistrictDao {
        return database.districtDao()
    }

    @Provides
    @Singleton
    fun provideCircuitDao(database: AppDatabase): CircuitDao {
        return database.circuitDao()
    }

    @Provides
    @Singleton
    fun provideEgliseDao(database: AppDatabase): EgliseDao {
        return database.egliseDao()
    }

    @Provides
    @Singleton
    fun provideUserDao(database: AppDatabase): UserDao {
        return database.userDao()
    }

    @Provides
    @Singleton
    fun provideActiviteDao(database: AppDatabase): ActiviteDao {
        return database.activiteDao()
    }

    @Provides
    @Singleton
    fun provideAnnonceDao(database: AppDatabase): AnnonceDao {
        return database.annonceDao()
    }

    @Provides
    @Singleton
    fun providePastoralMemberDao(database: AppDatabase): PastoralMemberDao {
        return database.pastoralMemberDao()
    }

    @Provides
    @Singleton
    fun provideLaicMemberDao(database: AppDatabase): LaicMemberDao {
        return database.laicMemberDao()
    }

    @Provides
    @Singleton
    fun provideRegistreDao(database: AppDatabase): RegistreDao {
        return database.registreDao()
    }

    @Provides
    @Singleton
    fun provideNouveauChretienDao(database: AppDatabase): NouveauChretienDao {
        return database.nouveauChretienDao()
    }

    @Provides
    @Singleton
    fun providePermissionDao(database: AppDatabase): PermissionDao {
        return database.permissionDao()
    }

    @Provides
    @Singleton
    fun provideTransfertDao(database: AppDatabase): TransfertDao {
        return database.transfertDao()
    }

    @Provides
    @Singleton
    fun provideBudgetDao(database: AppDatabase): BudgetDao {
        return database.budgetDao()
    }

    @Provides
    @Singleton
    fun provideSyncQueueDao(database: AppDatabase): SyncQueueDao {
        return database.syncQueueDao()
    }

    @Provides
    @Singleton
    fun provideSyncObserverDao(database: AppDatabase): SyncObserverDao {
        return database.syncObserverDao()
    }

    @Provides
    @Singleton
    fun provideRolePermissionDao(database: AppDatabase): RolePermissionDao {
        return database.rolePermissionDao()
    }

    @Provides
    @Singleton
    fun provideContributionDao(database: AppDatabase): ContributionDao {
        return database.contributionDao()
    }

    @Provides
    @Singleton
    fun provideProjetDao(database: AppDatabase): ProjetDao {
        return database.projetDao()
    }

    @Provides
    @Singleton
    fun provideDocumentDao(database: AppDatabase): DocumentDao {
        return database.documentDao()
    }

    @Provides
    @Singleton
    fun provideNotificationDao(database: AppDatabase): NotificationDao {
        return database.notificationDao()
    }

    @Provides
    @Singleton
    fun provideAuditLogDao(database: AppDatabase): AuditLogDao {
        return database.auditLogDao()
    }

    @Provides
    @Singleton
    fun provideAnnonceMetricsDao(database: AppDatabase): AnnonceMetricsDao {
        return database.annonceMetricsDao()
    }

    // ==================== API RETROFIT ====================

    @Provides
    @Singleton
    fun provideAuthenticatedOkHttpClient(
        preferencesManager: PreferencesManager,
        deviceIdProvider: DeviceIdProvider
    ): OkHttpClient {
        // callTimeout caps the whole call at 120 seconds, including bounded retries and any
        // authenticator replay, even when each connect, read or write step stays within its own
        // limit.
        val builder = OkHttpClient.Builder()
            // Timeouts différenciés
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(120, TimeUnit.SECONDS)
            // Retry borné
            .addInterceptor(RetryInterceptor(2, 200L, 5000L))

        // This interceptor is added after the retry interceptor, so it sits inside it in the
        // chain. If that interceptor proceeds more than once, each attempt passes through here
        // again and reads the current tokens from preferences.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val builder = original.newBuilder()
                    .header("Accept", "application/json")
                    .header("Content-Type", "application/json")

                // Device ID
                builder.header("X-Device-Id", deviceIdProvider.getDeviceId())

                // Header Authorization
                val authToken = preferencesManager.authToken
                // A blank auth token sends no Authorization or X-Token header, so requests made
                // before login go out unauthenticated.
                if (authToken.isNotBlank()) {
                    builder.header("Authorization", "Bearer $authToken")
                    builder.header("X-Token", authToken)
                }

                // Header X-Sync-Token (pour les appels de synchronisation)
                val syncToken = preferencesManager.syncToken
                // With no stored sync token, X-Sync-Token falls back to the auth token. Example:
                // sync "" and auth "A" give X-Sync-Token "A".
                val effectiveSyncToken = syncToken.ifBlank { authToken }
                if (effectiveSyncToken.isNotBlank()) {
                    builder.header("X-Sync-Token", effectiveSyncToken)
                }

                // Appel de synchronisation : détecté par le path ou par le paramètre _route
                val routeArg = original.url.queryParameter("_route")?.trimStart('/') ?: ""
                val encodedPath = original.url.encodedPath
                // At this point the path has not yet been rewritten. A call to /sync/pull matches
                // on the path. A request that already carries _route=/sync/pull also matches,
                // because trimStart turns the value into "sync/pull".
                val isSyncCall = encodedPath.startsWith("/sync/") ||
                    encodedPath.startsWith("/api/images") ||
                    routeArg.startsWith("sync/") ||
                    routeArg.startsWith("api/images")

                // Utiliser le bon token selon le type d'appel
                val activeToken = if (isSyncCall) effectiveSyncToken.ifBlank { authToken } else authToken
                // Authorization is replaced only on sync calls where a distinct sync token is
                // stored. Example: auth "A", sync "S" and path /sync/pull send Bearer S. A
                // non-sync path keeps Bearer A. If sync is blank, activeToken equals "A" and
                // nothing changes.
                if (activeToken.isNotBlank() && activeToken != authToken) {
                    builder.header("Authorization", "Bearer $activeToken")
                    builder.header("X-Token", activeToken)
                }

                // Header X-Device-Token
                val deviceToken = preferencesManager.deviceToken
                if (deviceToken.isNotBlank()) {
                    builder.header("X-Device-Token", deviceToken)
                }

                // Toutes les requêtes passent par le routeur, le path d'origine va dans _route
                val finalUrl = original.url.newBuilder()
                    .encodedPath("/router.php")
                    .addQueryParameter("_route", original.url.encodedPath)
                    .build()
                // The original path moves into _route and the path becomes /router.php, while
                // existing query parameters stay in place. Example: /sync/pull?since=5 becomes
                // /router.php?since=5 with _route carrying /sync/pull.
                builder.url(finalUrl)

                // Only this rewritten request goes to the network, so the server and the
                // authenticator see /router.php plus _route and never the original path.
                return chain.proceed(builder.build())
            }
        })

        // Authenticator qui gère le 401 en tentant un refresh
        // automatique du sync/auth token avant de relancer la requête.
        builder.authenticator(object : Authenticator {
            // OkHttp calls this only for auth challenges. Returning null hands the failing
            // response back to the caller unchanged, and returning a request makes OkHttp send it
            // instead.
            override fun authenticate(route: Route?, response: Response): Request? {
                // Éviter les boucles infinies : ne tenter le refresh qu'une fois
                if (response.code != 401) return null
                var attempts = 0
                var r: Response? = response
                // The loop counts this response and its prior responses. A first 401 gives a count
                // of 1 and continues. A 401 that came from an earlier replay has a prior response,
                // gives 2, and stops here, so each call is refreshed at most once.
                while (r != null) { attempts++; if (attempts > 1) return null; r = r.priorResponse }

                // Tenter un refresh via TokenRefreshHelper
                if (!TokenRefreshHelper.refresh(preferencesManager)) {
                    // If the refresh reports failure, no retry happens and the 401 is returned to
                    // the caller.
                    return null
                }

                // Token renouvelé : reconstruire la requête avec le nouveau token
                val newToken = preferencesManager.authToken
                // After the refresh, the same fallback applies: a blank sync token is replaced by
                // the new auth token.
                val newSyncToken = preferencesManager.syncToken.ifBlank { newToken }
                val routeArg = response.request.url.queryParameter("_route")?.trimStart('/') ?: ""
                val isSync = routeArg.startsWith("sync/") || routeArg.startsWith("api/images") ||
                    response.request.url.encodedPath.startsWith("/sync/")
                val effective = if (isSync) newSyncToken else newToken
                // The replayed request keeps the rewritten /router.php URL. Application
                // interceptors do not see authenticator follow-ups, so sync detection here relies
                // on the _route parameter, and the tokens are set directly.
                return response.request.newBuilder()
                    .header("Authorization", "Bearer $effective")
                    .header("X-Token", effective)
                    .header("X-Sync-Token", newSyncToken)
                    .build()
            }
        })

        return builder.build()
    }

    /**
     * The three tolerant factories apply to every Retrofit response parsed with this Gson, because
     * both services below receive this same instance.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Gson configuré avec des adaptateurs tolérants pour les
        // enum / booleens / primitives
        return GsonBuilder()
            .registerTypeAdapterFactory(NullSafeEnumTypeAdapterFactory)
            .registerTypeAdapterFactory(LenientBooleanTypeAdapterFactory)
            .registerTypeAdapterFactory(NullSafePrimitiveAdapterFactory)
            .create()
    }

    @Provides
    @Singleton
    fun provideNormeraApiService(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): NormeraApiService {
        // The interceptor replaces the path with /router.php, so only the scheme, host and port of
        // this base URL reach the network; the path built from it travels in _route.
        return Retrofit.Builder()
            .baseUrl(com.normera.app.BuildConfig.endpoint("https://backend.example/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(NormeraApiService::class.java)
    }

    // Fournir FirebaseFirestoreSyncManager
    @Provides
    @Singleton
    fun provideFirebaseFirestoreSyncManager(@ApplicationContext context: Context): FirebaseFirestoreSyncManager {
        // The Firestore sync manager receives only the application context, so a singleton here
        // does not hold on to an Activity.
        return FirebaseFirestoreSyncManager(context)
    }

    // Fournir SyncRepository (interface pour injection commune)
    @Provides
    @Singleton
    fun provideSyncRepository(
        @ApplicationContext context: Context,
        database: AppDatabase,
        syncApiService: SyncApiService,
        deviceIdProvider: DeviceIdProvider,
        jsonDataManager: JsonDataManager,
        nativeDataPushService: NativeDataPushService,
        mediaUploadService: MediaUploadService,
        imageDownloader: ImageDownloader
    ): SyncRepository {
        // The repository receives the whole database rather than individual DAOs, together with
        // the API service and the helpers for device ID, JSON, pushing, media upload and image
        // download.
        return SyncRepositoryImpl(
            context = context,
            syncApiService = syncApiService,
            database = database,
            deviceIdProvider = deviceIdProvider,
            jsonDataManager = jsonDataManager,
            nativeDataPushService = nativeDataPushService,
            mediaUploadService = mediaUploadService,
            imageDownloader = imageDownloader
        )
    }

    // ==================== AUTRES ====================

    @Provides
    @Singleton
    fun provideApplicationContext(@ApplicationContext context: Context): Context {
        // Binds an unqualified Context for classes that inject Context without the qualifier,
        // always resolving to the application context.
        return context
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE keeps this preferences file readable only by this app. Every injection
        // point receives the same SharedPreferences instance.
        return context.getSharedPreferences("normera_prefs", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providePreferencesManager(@ApplicationContext context: Context): PreferencesManager {
        // PreferencesManager comes from its own getInstance, and the OkHttp client reads tokens
        // from it on each request, so the token values stored there drive every header.
        return PreferencesManager.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideDeviceIdProvider(@ApplicationContext context: Context): DeviceIdProvider {
        // The device ID from this provider goes on every request as X-Device-Id and is also passed
        // to the sync repository.
        return DeviceIdProvider(context)
    }

    @Provides
    @Singleton
    fun provideJsonDataManager(@ApplicationContext context: Context): JsonDataManager {
        return JsonDataManager(context)
    }

    @Provides
    @Singleton
    fun provideSyncApiService(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): SyncApiService {
        // This service uses the same client, Gson and base URL as NormeraApiService, so sync
        // endpoints pass through the same router rewrite, token selection and single-refresh rule.
        return Retrofit.Builder()
            .baseUrl(com.normera.app.BuildConfig.endpoint("https://backend.example/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(SyncApiService::class.java)
    }
}
