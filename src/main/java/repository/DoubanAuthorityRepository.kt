/*
 * Queries the meta server's douban search and comments paths through CategoryRepository.fetch.
 * Both calls use its base url and return null when the request fails or the body does not parse.
 */
package repository

import com.google.gson.reflect.TypeToken
import com.lanritor.video.entity.CommentData
import com.lanritor.video.entity.DoubanAuthoritySearchItem

/**
 * Title search on the Douban-like endpoint of the meta server.
 */
object DoubanAuthorityRepository {
    suspend fun searchAuthority(name: String): List<DoubanAuthoritySearchItem>? = CategoryRepository.fetch(
        "${CategoryRepository.baseUrl}/douban/search?q=${CategoryRepository.encode(name)}",
        object : TypeToken<List<DoubanAuthoritySearchItem>>() {}.type
    )

    /**
     * Only the id is url-encoded, and page goes into the query unchanged.
     */
    suspend fun fetchComments(id: String, page: Int): List<CommentData>? = CategoryRepository.fetch(
        "${CategoryRepository.baseUrl}/douban/comments?id=${CategoryRepository.encode(id)}&page=$page",
        object : TypeToken<List<CommentData>>() {}.type
    )
}
