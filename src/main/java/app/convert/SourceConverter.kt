package app.convert

import app.bean.ParseBean
import app.bean.SiteBean
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.video.dbentity.DbVideoSource

/**
 * Turns the parts of a TVBox config into stored sources of the subscription they came from.
 */
object SourceConverter {
    fun toVideoSource(site: SiteBean, tvBox: DbTvBox) = DbVideoSource(
        key = site.key,
        name = site.name,
        type = site.type,
        api = site.api,
        searchable = site.searchable,
        jar = site.jar,
        tvboxUrl = tvBox.url
    )

    fun toParseSource(parse: ParseBean, subscribeUrl: String) = DbParseSource(
        sourceKey = subscribeUrl + "#" + parse.name,
        name = parse.name,
        title = parse.name,
        url = parse.url,
        tvboxUrl = subscribeUrl
    )
}
