package com.lanritor.video.okhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP calls, run off the main thread. A request that cannot be made gives null/false.
 */
object HttpClient {
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    class Response(val code: Int, val body: String?)

    suspend fun get(url: String): Response? = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url(url).build()).execute().use { Response(it.code, it.body?.string()) }
        }.getOrNull()
    }

    /** Saves the body of url into file; true when the server answered 2xx and the file is written. */
    suspend fun download(url: String, file: File): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url(url).build()).execute().use {
                if (!it.isSuccessful) return@use false
                file.parentFile?.mkdirs()
                file.writeBytes(it.body!!.bytes())
                true
            }
        }.getOrDefault(false)
    }
}
