package app.bean

/**
 * A parse of a TVBox config ("parses"); type 1 is a JSON parse api.
 */
class ParseBean {
    var name: String = ""
    var url: String = ""
    var ext: String = ""
    var type: Int = 0
}
