/*
 * Holds one site entry in mutable fields; the defaults cover absent values: empty strings, type
 * zero, no categories, and the three flags set to one.
 */
package app.bean

/**
 * A site of a TVBox config ("sites").
 */
class SiteBean {
    var key: String = ""
    var name: String = ""
    var type: Int = 0
    var api: String = ""
    var searchable: Int = 1
    var quickSearch: Int = 1
    var filterable: Int = 1
    var playUrl: String = ""
    var ext: String = ""
    var categories: List<String> = emptyList()
    var jar: String = ""
    var click: String = ""
}
