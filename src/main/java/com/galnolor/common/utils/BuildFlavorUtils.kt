/*
 * Reports the current build environment by comparing the string stored under key_build_flavors,
 * read through SpUtil with the application context, against fixed values; each check reads the
 * value again.
 */
package com.galnolor.common.utils

import com.galnolor.common.AnkerWorkApplication

object BuildFlavorUtils {
    val instance: BuildFlavorUtils get() = this

    fun isTest(): Boolean {
        return SpUtil.getString(
            AnkerWorkApplication.appContext,
            "key_build_flavors",
            ""
        ) == "env_test"
    }

    fun isDev(): Boolean {
        return SpUtil.getString(
            AnkerWorkApplication.appContext,
            "key_build_flavors",
            ""
        ) == "env_dev"
    }

    fun isMonkey(): Boolean {
        return SpUtil.getString(
            AnkerWorkApplication.appContext,
            "key_build_flavors",
            ""
        ) == "env_monkey"
    }

    fun isOnline(): Boolean {
        val value = SpUtil.getString(
            AnkerWorkApplication.appContext,
            "key_build_flavors",
            ""
        )
        // Both the plain and the log online values count as online; an unset value matches no
        // check.
        return value == "env_online" || value == "env_online_log"
    }

}
