/*
 * Wraps one ObjectBox store with a box per entity type (play history, favorites, downloads, video
 * sources, super sources, parse sources, TV box configs and failed play URLs) and offers query,
 * upsert, dedup and delete helpers for each. init must run before anything else, because every box
 * is a lateinit property assigned only there; touching one earlier throws
 * UninitializedPropertyAccessException. The source and config saves share one upsert pattern: find
 * an existing row by a natural key (key, sourceKey or url), copy its id into the incoming entity
 * so put overwrites it, and stamp updateTime. Browse-style reads also read a shared-preferences
 * flag and drop groups listed by SourceGroups.hidden.
 */
package app.database

import android.content.Context

import io.objectbox.Box as EntityBox

import boxstore.MyObjectBox

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils

import com.lanritor.video.dbentity.DbCollect_ as CollectColumns
import com.lanritor.video.dbentity.DbCollect
import com.lanritor.video.dbentity.DbDownLoad
import com.lanritor.video.dbentity.DbErrorPlayUrl
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.video.dbentity.DbSuperVideoSource
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.video.dbentity.DbVideoSource
import com.lanritor.video.dbentity.DbDownLoad_ as DownloadColumns
import com.lanritor.video.dbentity.DbErrorPlayUrl_ as ErrorPlayUrlColumns
import com.lanritor.video.dbentity.DbHistory_ as HistoryColumns
import com.lanritor.video.dbentity.DbParseSource_ as ParseSourceColumns
import com.lanritor.video.dbentity.DbSuperVideoSource_ as SuperVideoSourceColumns
import com.lanritor.video.dbentity.DbTvBox_ as TvBoxColumns
import com.lanritor.video.dbentity.DbVideoSource_ as VideoSourceColumns

import config.SourceGroups

import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

object VideoDatabase {
    
    /**
     * The single store behind every box below; it is opened once in init and never closed here.
     */
    lateinit var boxStore: BoxStore
    
    /**
     * Each box is bound in init; reading any of them before init has run throws.
     */
    lateinit var dbHistory: EntityBox<DbHistory>
    lateinit var dbCollect: EntityBox<DbCollect>
    lateinit var dbDownload: EntityBox<DbDownLoad>
    lateinit var dbVideoSource: EntityBox<DbVideoSource>
    lateinit var dbSuperVideoSource: EntityBox<DbSuperVideoSource>
    lateinit var dbParseSource: EntityBox<DbParseSource>
    lateinit var dbTvBox: EntityBox<DbTvBox>
    lateinit var dbErrorPlayUrl: EntityBox<DbErrorPlayUrl>
    
    fun init(context: Context) {
        boxStore = MyObjectBox.builder().androidContext(context).build()
        // Converts bytes to megabytes by dividing by 1024 twice, e.g. 3,145,728 bytes logs 3.0M;
        // the value is only logged.
        val size = boxStore.sizeOnDisk().toDouble() / 1024 / 1024
        LogUtils.d("当前数据库大小为${size}M")
        dbHistory = boxStore.boxFor(DbHistory::class.java)
        dbCollect = boxStore.boxFor(DbCollect::class.java)
        dbDownload = boxStore.boxFor(DbDownLoad::class.java)
        dbVideoSource = boxStore.boxFor(DbVideoSource::class.java)
        dbSuperVideoSource = boxStore.boxFor(DbSuperVideoSource::class.java)
        dbParseSource = boxStore.boxFor(DbParseSource::class.java)
        dbTvBox = boxStore.boxFor(DbTvBox::class.java)
        dbErrorPlayUrl = boxStore.boxFor(DbErrorPlayUrl::class.java)
    }
    
    // 错误播放链接
    fun containsErrorPlayUrl(url: String): Boolean {
        // Loads every stored URL and scans the list, so the cost grows with the table; matching is
        // exact, case-sensitive String equality.
        return getErrorPlayUrls().contains(url)
    }

    fun addErrorPlayUrl(url: String) {
        // The early return keeps each URL stored at most once through this method.
        if (containsErrorPlayUrl(url)) return
        val db = DbErrorPlayUrl()
        db.url = url
        dbErrorPlayUrl.put(db)
    }

    fun getErrorPlayUrls(): List<String> {
        // Newest rows come first by createTime; the !! throws NullPointerException if any stored
        // row has a null url.
        return dbErrorPlayUrl.query().orderDesc(ErrorPlayUrlColumns.createTime).build().find().map { it.url!! }
    }
    
    // 解析源
    fun saveParseSource(entity: DbParseSource) {
        val builder = dbParseSource.query()
        // sourceKey is the natural key for this upsert, compared case-sensitively.
        builder.equal(ParseSourceColumns.sourceKey, entity.sourceKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
        val query = builder.build()
        if (query.count() > 0) {
            // findFirst cannot be null here because the count was positive; if several rows share
            // the key, only the id of the first one returned is reused.
            val db = query.findFirst()!!
            entity.id = db.id
            // updateTime is refreshed only when an existing row is overwritten; a new row keeps
            // whatever value the entity already carries.
            entity.updateTime = TimeUtils.getNowDate().time
        } else {
            // An id of 0 makes ObjectBox put insert a new row and assign a fresh id, so a stale id
            // on the entity cannot overwrite an unrelated row.
            entity.id = 0
        }
        dbParseSource.put(entity)
    }
    
    fun containsParseSourceName(name: String): Boolean {
        val builder = dbParseSource.query()
        builder.equal(ParseSourceColumns.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return builder.build().count() > 0
    }
    
    // 找不到时抛出 NoSuchElementException
    fun getParseSourceByKey(sourceKey: String): DbParseSource {
        val list = dbParseSource.query()
            .equal(ParseSourceColumns.sourceKey, sourceKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().find()
        return list.first()
    }
    
    fun getParseSourcesOrdered(): List<DbParseSource> {
        // In descending order true sorts above false, so enabled sources come first, then those
        // with higher sort values.
        return dbParseSource.query()
            .orderDesc(ParseSourceColumns.enable)
            .orderDesc(ParseSourceColumns.sort)
            .build().find()
    }
    
    /**
     * Keeps only rows that are both enabled and visible, highest sort first; the video and super
     * variants add no ordering.
     */
    fun getVisibleParseSources(): List<DbParseSource> {
        val builder = dbParseSource.query()
        builder.equal(ParseSourceColumns.enable, true)
        builder.equal(ParseSourceColumns.visible, true).orderDesc(ParseSourceColumns.sort)
        return builder.build().find()
    }
    
    fun getDisabledParseSources(): List<DbParseSource> {
        // Loads the whole table and filters in memory instead of adding a query condition.
        return dbParseSource.query().build().find().filter { it.enable == false }
    }
    
    fun deleteParseSourcesByTvbox(tvboxUrl: String) {
        val builder = dbParseSource.query()
        builder.equal(ParseSourceColumns.tvboxUrl, tvboxUrl, QueryBuilder.StringOrder.CASE_SENSITIVE)
        // Deletes every parse source whose tvboxUrl matches exactly, so all entries imported from
        // one config go together.
        dbParseSource.remove(builder.build().find())
    }
    
    fun deleteParseSource(id: Long) {
        dbParseSource.remove(id)
    }
    
    fun clearParseSources() {
        dbParseSource.removeAll()
    }
    
    /**
     * For each url, keeps the first row the inner query returns and deletes the rest. For example,
     * three rows sharing a url lose the second and third, and later loop passes over those removed
     * items re-query and find only one row, so nothing more is deleted. The inner query has no
     * ordering, so the survivor is not necessarily the enabled or highest-sort row.
     */
    fun removeDuplicateParseSources() {
        val all = getParseSourcesOrdered()
        for (item in all) {
            val sameItems = dbParseSource.query()
                .equal(ParseSourceColumns.url, item.url, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find()
            if (sameItems.size >= 2) {
                dbParseSource.remove(sameItems.subList(1, sameItems.size))
            }
        }
    }
    
    fun removeDisabledParseSources() {
        // Same in-memory filter as getDisabledParseSources, followed by a batch remove.
        val disabledItems = dbParseSource.query().build().find().filter { it.enable == false }
        dbParseSource.remove(disabledItems)
    }
    
    // 标准视频源
    fun saveVideoSource(entity: DbVideoSource) {
        // Upserts video sources keyed on key, following the same id-reuse rules as
        // saveParseSource.
        val builder = dbVideoSource.query()
        builder.equal(VideoSourceColumns.key, entity.key, QueryBuilder.StringOrder.CASE_SENSITIVE)
        val query = builder.build()
        if (query.count() > 0) {
            val db = query.findFirst()!!
            entity.id = db.id
            entity.updateTime = TimeUtils.getNowDate().time
        } else {
            entity.id = 0
        }
        dbVideoSource.put(entity)
    }
    
    fun getOrderedVideoSources(): List<DbVideoSource> {
        return dbVideoSource.query()
            .orderDesc(VideoSourceColumns.enable)
            .orderDesc(VideoSourceColumns.sort)
            .build().find()
    }
    
    /**
     * Keeps enabled and visible rows but applies no ordering, so the result comes in the store's
     * default order.
     */
    fun getVisibleVideoSources(): List<DbVideoSource> {
        val builder = dbVideoSource.query()
        builder.equal(VideoSourceColumns.enable, true)
        builder.equal(VideoSourceColumns.visible, true)
        return builder.build().find()
    }
    
    fun getDisabledVideoSources(): List<DbVideoSource> {
        return dbVideoSource.query().build().find().filter { it.enable == false }
    }
    
    fun deleteVideoSourcesByTvbox(tvboxUrl: String) {
        val builder = dbVideoSource.query()
        builder.equal(VideoSourceColumns.tvboxUrl, tvboxUrl, QueryBuilder.StringOrder.CASE_SENSITIVE)
        val query = builder.build()
        // Deletes each matched source's local jar file at jarUrl, when present, before the rows
        // are removed; the query is run twice, once for the files and once for the removal.
        query.find().forEach {
            if (FileUtils.isFileExists(it.jarUrl)) {
                FileUtils.delete(it.jarUrl)
            }
        }
        dbVideoSource.remove(query.find())
    }
    
    fun deleteVideoSource(id: Long) {
        dbVideoSource.remove(id)
    }
    
    fun removeDuplicateVideoSources() {
        val all = getOrderedVideoSources()
        for (item in all) {
            val builder = dbVideoSource.query()
            // Only type 0 rows take part: duplicates are matched by api among type 0 rows, and
            // rows of any other type are never removed here even when their api repeats.
            builder.equal(VideoSourceColumns.type, 0)
            builder.equal(VideoSourceColumns.api, item.api, QueryBuilder.StringOrder.CASE_SENSITIVE)
            val sameItems = builder.build().find()
            if (sameItems.size >= 2) {
                dbVideoSource.remove(sameItems.subList(1, sameItems.size))
            }
        }
    }
    
    fun removeDisabledVideoSources() {
        val disabledItems = dbVideoSource.query().build().find().filter { it.enable == false }
        dbVideoSource.remove(disabledItems)
    }
    
    fun getBrowseVideoSources(): List<DbVideoSource> {
        // The flag is re-read on every call; with the default false, groups listed by
        // SourceGroups.hidden are excluded.
        val isAdult = SPStaticUtils.getBoolean("wbg.video.browse.watch.mode", false)
        val builder = dbVideoSource.query()
        builder.equal(VideoSourceColumns.enable, true)
        builder.equal(VideoSourceColumns.visible, true)
        // searchable is stored as an Int, with 1 for searchable and 0 otherwise, as written by
        // setSearchableByTvboxUrl.
        builder.equal(VideoSourceColumns.searchable, 1)
        builder.equal(VideoSourceColumns.browsable, true)
        if (!isAdult) {
            val adultEntries = SourceGroups.hidden()
            adultEntries.forEach {
                // Query conditions are ANDed, so a row stays only if its group differs from every
                // hidden entry; an empty hidden list adds no condition.
                builder.notEqual(VideoSourceColumns.group, it, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }
        }
        builder.orderDesc(VideoSourceColumns.sort)
        return builder.build().find()
    }
    
    /**
     * Returns null when no row has this key.
     */
    fun getVideoSourceByKey(key: String): DbVideoSource? {
        val builder = dbVideoSource.query()
        builder.equal(VideoSourceColumns.key, key, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return builder.build().findFirst()
    }
    
    fun getVideoSourceById(id: Long): DbVideoSource? {
        val builder = dbVideoSource.query()
        // Looks up the row through a query on the id column and returns null when none matches.
        builder.equal(VideoSourceColumns.id, id)
        return builder.build().findFirst()
    }
    
    fun getVideoSourcesByGroup(group: String): List<DbVideoSource> {
        val isAdult = SPStaticUtils.getBoolean("wbg.video.browse.watch.mode", false)
        val builder = dbVideoSource.query()
        builder.equal(VideoSourceColumns.enable, true)
        builder.equal(VideoSourceColumns.visible, true)
        builder.equal(VideoSourceColumns.searchable, 1)
        // a source blocked from search has status 0
        builder.notEqual(VideoSourceColumns.status, 0)
        // Conditions and ordering are combined when the query is built, so adding the sort before
        // the group filter does not change the result.
        builder.orderDesc(VideoSourceColumns.sort)
        // An empty group means no group filter, so every visible, searchable source across all
        // groups is returned.
        if (group.isNotEmpty()) {
            builder.equal(VideoSourceColumns.group, group, QueryBuilder.StringOrder.CASE_SENSITIVE)
        }
        if (!isAdult) {
            val adultEntries = SourceGroups.hidden()
            adultEntries.forEach {
                builder.notEqual(VideoSourceColumns.group, it, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }
        }
        return builder.build().find()
    }
    
    /**
     * Turns the Boolean into the stored 1 or 0 and writes each row through saveVideoSource, which
     * finds it again by key, keeps its id and refreshes updateTime.
     */
    fun setSearchableByTvboxUrl(tvboxUrl: String, searchable: Boolean) {
        val builder = dbVideoSource.query()
        builder.equal(VideoSourceColumns.tvboxUrl, tvboxUrl, QueryBuilder.StringOrder.CASE_SENSITIVE)
        val sources = builder.build().find()
        sources.forEach {
            if (searchable) {
                it.searchable = 1
            } else {
                it.searchable = 0
            }
            saveVideoSource(it)
        }
    }
    
    fun clearVideoSources() {
        dbVideoSource.removeAll()
    }
    
    // 超级源
    fun saveSuperVideoSource(entity: DbSuperVideoSource) {
        // Upserts super sources keyed on key, with the same id-reuse and updateTime rules as the
        // other source saves.
        val builder = dbSuperVideoSource.query()
        builder.equal(SuperVideoSourceColumns.key, entity.key, QueryBuilder.StringOrder.CASE_SENSITIVE)
        val query = builder.build()
        if (query.count() > 0) {
            val db = query.findFirst()!!
            entity.id = db.id
            entity.updateTime = TimeUtils.getNowDate().time
        } else {
            entity.id = 0
        }
        dbSuperVideoSource.put(entity)
    }
    
    fun getOrderedSuperVideoSources(): List<DbSuperVideoSource> {
        return dbSuperVideoSource.query()
            .orderDesc(SuperVideoSourceColumns.enable)
            .orderDesc(SuperVideoSourceColumns.sort)
            .build().find()
    }
    
    /**
     * Keeps enabled and visible super sources with no ordering applied.
     */
    fun getVisibleSuperVideoSources(): List<DbSuperVideoSource> {
        val builder = dbSuperVideoSource.query()
        builder.equal(SuperVideoSourceColumns.enable, true)
        builder.equal(SuperVideoSourceColumns.visible, true)
        return builder.build().find()
    }
    
    fun getDisabledSuperVideoSources(): List<DbSuperVideoSource> {
        return dbSuperVideoSource.query().build().find().filter { it.enable == false }
    }
    
    fun deleteSuperVideoSource(id: Long) {
        dbSuperVideoSource.remove(id)
    }
    
    fun getSuperVideoSourceById(id: Long): DbSuperVideoSource? {
        val builder = dbSuperVideoSource.query()
        builder.equal(SuperVideoSourceColumns.id, id)
        return builder.build().findFirst()
    }
    
    fun getSuperVideoSourceByKey(key: String): DbSuperVideoSource? {
        val builder = dbSuperVideoSource.query()
        builder.equal(SuperVideoSourceColumns.key, key, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return builder.build().findFirst()
    }
    
    fun removeDuplicateSuperVideoSources() {
        val all = getOrderedSuperVideoSources()
        for (item in all) {
            val builder = dbSuperVideoSource.query()
            // Duplicates are matched by key; the first row the query returns survives and the
            // others are removed.
            builder.equal(SuperVideoSourceColumns.key, item.key, QueryBuilder.StringOrder.CASE_SENSITIVE)
            val sameItems = builder.build().find()
            if (sameItems.size >= 2) {
                dbSuperVideoSource.remove(sameItems.subList(1, sameItems.size))
            }
        }
    }
    
    fun removeDisabledSuperVideoSources() {
        // Loads every super source, keeps those with enable false, and removes them in one batch.
        val disabledItems = dbSuperVideoSource.query().build().find().filter { it.enable == false }
        dbSuperVideoSource.remove(disabledItems)
    }
    
    fun clearSuperVideoSources() {
        dbSuperVideoSource.removeAll()
    }
    
    // 配置
    fun upsertTvBox(entity: DbTvBox) {
        // TV box configs are upserted keyed on url, compared case-sensitively.
        val builder = dbTvBox.query()
        builder.equal(TvBoxColumns.url, entity.url, QueryBuilder.StringOrder.CASE_SENSITIVE)
        val query = builder.build()
        if (query.count() > 0) {
            val db = query.findFirst()!!
            entity.id = db.id
            entity.updateTime = TimeUtils.getNowDate().time
        } else {
            entity.id = 0
        }
        dbTvBox.put(entity)
    }
    
    fun getEnabledTvBox(): DbTvBox? {
        val builder = dbTvBox.query()
        builder.equal(TvBoxColumns.enable, true)
        // The query has no ordering, so if several configs are enabled, which one is returned is
        // not defined here; getEnabledTvBoxes returns them newest first instead.
        return builder.build().findFirst()
    }
    
    fun getEnabledTvBoxes(): List<DbTvBox> {
        return dbTvBox.query()
            .equal(TvBoxColumns.enable, true)
            .orderDesc(TvBoxColumns.createTime)
            .build().find()
    }
    
    fun getTvBoxes(): List<DbTvBox> {
        // Enabled configs are listed first, with no secondary ordering.
        return dbTvBox.query()
            .orderDesc(TvBoxColumns.enable)
            .build().find()
    }
    
    fun getTvBoxByUrl(url: String): DbTvBox? {
        val builder = dbTvBox.query()
        builder.equal(TvBoxColumns.url, url, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return builder.build().findFirst()
    }
    
    fun deleteTvBoxByUrl(url: String) {
        val entity = getTvBoxByUrl(url)
        // Does nothing when no config has this url.
        entity?.let { deleteTvBox(it) }
    }
    
    fun deleteTvBox(entity: DbTvBox) {
        // Removes the config's local file at filePath, when present, before deleting the row.
        if (FileUtils.isFileExists(entity.filePath)) {
            FileUtils.delete(entity.filePath)
        }
        dbTvBox.remove(entity)
    }
    
    /**
     * Delegates to upsertTvBox, so both names behave identically.
     */
    fun saveTvBox(entity: DbTvBox) = upsertTvBox(entity)
    
    // 历史
    fun saveHistory(entity: DbHistory) {
        // History rows are matched by name, so a new play of the same title overwrites its earlier
        // row.
        val builder = dbHistory.query()
        builder.equal(HistoryColumns.name, entity.name, QueryBuilder.StringOrder.CASE_SENSITIVE)
        val query = builder.build()
        if (query.count() > 0) {
            val db = query.findFirst()!!
            entity.id = db.id
            // An incoming progress of 0 keeps the stored position: if the stored progress is 5400
            // and the entity arrives with 0, 5400 is saved. The second findFirst runs the query
            // again to read it.
            if (entity.progress == 0L) {
                entity.progress = query.findFirst()!!.progress
            }
        }
        // Unlike the source upserts, updateTime is stamped on both insert and update;
        // getLatestHistory and getHistoryPage order by it.
        entity.updateTime = TimeUtils.getNowDate().time
        dbHistory.put(entity)
    }
    
    fun findHistoryByName(name: String?): DbHistory? {
        val builder = dbHistory.query()
        builder.equal(HistoryColumns.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
        builder.orderDesc(HistoryColumns.updateTime)
        // When several rows share the name, the most recently updated one is returned.
        return builder.build().findFirst()
    }
    
    fun getLatestHistory(): DbHistory? {
        return dbHistory.query().orderDesc(HistoryColumns.updateTime).build().findFirst()
    }
    
    fun getHistoryPage(pageIndex: Int): List<DbHistory> {
        // Pages are 1-based with 10 rows each: page 1 reads offset 0, and page 3 reads offset 20,
        // which is rows 21 to 30. toLong is applied before multiplying.
        return dbHistory.query().orderDesc(HistoryColumns.updateTime).build().find((pageIndex - 1).toLong() * 10, 10)
    }
    
    fun deleteHistory(id: Long) {
        dbHistory.remove(id)
    }
    
    fun clearHistory() {
        dbHistory.removeAll()
    }
    
    // 收藏
    fun addCollect(entity: DbCollect) {
        // A plain put with no duplicate check, unlike the source saves; an entity with id 0 is
        // inserted as a new row.
        dbCollect.put(entity)
    }
    
    fun getCollect(name: String?, from: String?): DbCollect? {
        val builder = dbCollect.query()
        builder.equal(CollectColumns.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
        // Conditions are ANDed by default, so the row must match both name and sourceKey exactly.
        builder.and()
        builder.equal(CollectColumns.sourceKey, from, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return builder.build().findFirst()
    }
    
    fun getCollectPage(pageIndex: Int): List<DbCollect> {
        // Pages are 1-based with 20 rows each, newest createTime first; page 2 starts at offset
        // 20.
        return dbCollect.query().orderDesc(CollectColumns.createTime).build().find((pageIndex - 1).toLong() * 20, 20)
    }
    
    fun deleteCollect(id: Long) {
        dbCollect.remove(id)
    }
    
    fun deleteCollect(entity: DbCollect) {
        dbCollect.remove(entity)
    }
    
    // 下载
    fun addDownload(entity: DbDownLoad) {
        // A plain put with no lookup, so repeated calls with id 0 add separate rows.
        dbDownload.put(entity)
    }
    
    fun getDownloadByTaskId(taskId: Long): DbDownLoad? {
        val builder = dbDownload.query()
        // Matches on taskId and returns null when no download has it.
        builder.equal(DownloadColumns.taskId, taskId)
        return builder.build().findFirst()
    }
    
    fun getDownloads(): List<DbDownLoad> {
        // Returns all downloads, newest createTime first, with no paging.
        return dbDownload.query().orderDesc(DownloadColumns.createTime).build().find()
    }
    
    fun deleteDownload(id: Long) {
        dbDownload.remove(id)
    }
}
