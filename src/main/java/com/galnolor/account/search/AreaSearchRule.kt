package com.galnolor.account.search

/** The area list's search rule is the account module's AreaFilter (matches(constraint, item)). */
typealias AreaSearchRule = com.galnolor.account.filter.AreaFilter
