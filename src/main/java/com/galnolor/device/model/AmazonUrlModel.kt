/*
 * An immutable pair of strings, one named app and one named web.
 */
package com.galnolor.device.model

data class AmazonUrlModel(val app: String, val web: String)
