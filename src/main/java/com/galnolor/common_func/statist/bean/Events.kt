/*
 * Mutable holder for one statistics event; every field starts as an empty string.
 */
package com.galnolor.common_func.statist.bean

class Events {
    var type : String = ""
    var module : String = ""
    var name : String = ""
    var value_string : String = ""
    var time : String = ""
    var product_code : String = ""
    var sn : String = ""
    var mac : String = ""
}
