package repository

import com.google.gson.reflect.TypeToken
import com.lanritor.video.entity.DoubanAuthoritySearchItem

/**
 * Title search on the Douban-like endpoint of the meta server.
 */
object DoubanAuthorityRepository {
    suspend fun searchAuthority(name: String): List<DoubanAuthoritySearchItem>? = CategoryRepository.fetch(
        "${CategoryRepository.baseUrl}/douban/search?q=${CategoryRepository.encode(name)}",
        object : TypeToken<List<DoubanAuthoritySearchItem>>() {}.type
    )
}
