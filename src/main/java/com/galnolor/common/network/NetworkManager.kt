package com.galnolor.common.network

/**
 * Name some modules use for the shared Retrofit holder, [AnkerNetwork].
 */
typealias NetworkManager = AnkerNetwork
