package com.galnolor.common.utils

/** [LinkUtils] under the name the message list screen uses (openAppOrWeb). */
typealias AppLinkUtils = LinkUtils
