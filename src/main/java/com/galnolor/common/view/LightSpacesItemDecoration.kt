package com.galnolor.common.view

/**
 * The same decoration as the one in common.widget, under this package's name.
 */
typealias LightSpacesItemDecoration = com.galnolor.common.widget.LightSpacesItemDecoration
