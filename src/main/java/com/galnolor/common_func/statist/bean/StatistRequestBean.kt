/*
 * Request body for postStatist: a list of events, which is null until it is set, plus user and
 * phone fields that default to empty strings.
 */
package com.galnolor.common_func.statist.bean

class StatistRequestBean {
    var events : List<Events>? = null
    var user_id : String = ""
    var uuid : String = ""
    var country : String = ""
    var phone_brand : String = ""
    var phone_model : String = ""
    var phone_name : String = ""
    var http_user_agent : String = ""
    var sys_version : String = ""
}
