/*
 * Retrofit interface that declares the HTTP endpoints as suspend functions. Each returns a
 * Response wrapping an ApiResponse envelope, so callers can check the HTTP status before reading
 * the body. List endpoints take page and size, and most also take an optional lastSync. Retrofit
 * leaves out a query parameter whose value is null, so the default sends no filter. Create and
 * update calls send the model as the JSON body.
 */
package com.normera.app.data.api

import com.normera.app.data.models.ApiResponse
import com.normera.app.data.models.Activite
import com.normera.app.data.models.Annonce
import com.normera.app.data.models.Circuit
import com.normera.app.data.models.District
import com.normera.app.data.models.Eglise
import com.normera.app.data.models.Membre
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, and these relative paths resolve against the base
 * URL of the Retrofit instance.
 */
interface NormeraApiService {
    
    // ========== AUTHENTIFICATION ==========
    @POST("auth/login")
    suspend fun login(@Body loginRequest: LoginRequest): Response<ApiResponse<LoginResponse>>
    
    /**
     * Returns the same LoginResponse envelope as the password login, so callers can share one
     * response handler.
     */
    @POST("auth/login-pin")
    suspend fun loginWithPin(@Body request: PinLoginRequest): Response<ApiResponse<LoginResponse>>

    /**
     * The token string becomes the Authorization header value exactly as given, so any scheme
     * prefix must already be in it.
     */
    @POST("auth/logout")
    suspend fun logout(@Header("Authorization") token: String): Response<ApiResponse<Unit>>

    // ========== USERS ==========
    @POST("users/create")
    suspend fun createUser(@Body request: CreateUserRequest): Response<ApiResponse<CreateUserResponse>>
    
    // ========== DISTRICTS ==========
    @GET("districts")
    suspend fun getDistricts(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("lastSync") lastSync: Long? = null
    ): Response<ApiResponse<PaginatedResponse<District>>>
    
    // ========== EGLISES ==========
    @GET("eglises")
    suspend fun getEglises(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("lastSync") lastSync: Long? = null
    ): Response<ApiResponse<PaginatedResponse<Eglise>>>
    
    @POST("eglises")
    suspend fun createEglise(@Body eglise: Eglise): Response<ApiResponse<Eglise>>
    
    /**
     * The id goes into the URL path, and the full Eglise is also sent as the body.
     */
    @PUT("eglises/{id}")
    suspend fun updateEglise(
        @Path("id") id: Int,
        @Body eglise: Eglise
    ): Response<ApiResponse<Eglise>>
    
    // ========== MEMBRES ==========
    @GET("membres")
    suspend fun getMembres(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("query") query: String? = null
    ): Response<ApiResponse<PaginatedResponse<Membre>>>
    
    // ========== CIRCUITS ==========
    @GET("circuits")
    suspend fun getCircuits(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("lastSync") lastSync: Long? = null
    ): Response<ApiResponse<PaginatedResponse<Circuit>>>
    
    // ========== ACTIVITES ==========
    @GET("activites")
    suspend fun getActivites(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("lastSync") lastSync: Long? = null
    ): Response<ApiResponse<PaginatedResponse<Activite>>>
    
    // ========== ANNONCES ==========
    @GET("annonces")
    suspend fun getAnnonces(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("lastSync") lastSync: Long? = null
    ): Response<ApiResponse<PaginatedResponse<Annonce>>>

    @POST("annonces")
    suspend fun createAnnonce(@Body annonce: Annonce): Response<ApiResponse<Annonce>>

    // ========== ACTIVITES (création) ==========
    @POST("activites")
    suspend fun createActivite(@Body activite: Activite): Response<ApiResponse<Activite>>

}
