package com.galnolor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView used by the help page layout; inflatable from XML.
 */
class ScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
