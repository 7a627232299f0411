package com.normera.app.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Synchronisation avec le serveur central (chemins sous sync/ et api/images, voir AppModule)
 */
interface SyncApiService {

    @POST("sync/upload")
    suspend fun uploadChanges(@Body changes: SyncChanges): Response<ApiResponse<SyncResult>>

    @GET("sync/download")
    suspend fun downloadChanges(@Query("lastSync") lastSync: Long?): Response<ApiResponse<SyncChanges>>

    @GET("sync/status")
    suspend fun getSyncStatus(): Response<ApiResponse<SyncStatus>>

    @POST("api/images/upload")
    suspend fun uploadImage(
        @Query("type") type: String,
        @Query("entityId") entityId: Long,
        @Body request: ImageUploadRequest
    ): Response<ApiResponse<ImageUploadResponse>>
}
