package com.normera.app.data.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rejoue une requête après une erreur réseau ou une réponse 5xx, au plus maxRetries fois, en
 * doublant l'attente entre deux essais (de initialDelayMs jusqu'à maxDelayMs).
 */
class RetryInterceptor(
    private val maxRetries: Int,
    private val initialDelayMs: Long,
    private val maxDelayMs: Long
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        var delayMs = initialDelayMs
        while (true) {
            try {
                val response = chain.proceed(chain.request())
                if (response.code < 500 || attempt >= maxRetries) return response
                response.close()
            } catch (e: IOException) {
                if (attempt >= maxRetries || chain.call().isCanceled()) throw e
            }
            attempt++
            Thread.sleep(delayMs)
            delayMs = (delayMs * 2).coerceAtMost(maxDelayMs)
        }
    }
}
