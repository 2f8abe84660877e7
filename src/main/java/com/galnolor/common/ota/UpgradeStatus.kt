/*
 * Upgrade states, each pairing a level that rises in declaration order with its own constant name.
 */
package com.galnolor.common.ota

/**
 * 升级状态，扩展了附加状态，和升级过程中的状态.
 */
enum class UpgradeStatus(val level: Int, val status: String) {
    /**
     * The only negative level, placed below INITIAL at 0.
     */
    IS_UP_TO_DATE(-1, "IS_UP_TO_DATE"),
    INITIAL(0, "INITIAL"),
    DOWNLOADING(1, "DOWNLOADING"),
    INSTALL_INITIAL(2, "INSTALL_INITIAL"),
    LOW_BATTERY(3, "LOW_BATTERY"),
    INSTALLING(4, "INSTALLING"),
    INSTALL_SUCCESS(5, "INSTALL_SUCCESS"),
    SUCCESS(6, "SUCCESS");
}
