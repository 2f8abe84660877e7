package com.galnolor.common.repository

/**
 * Name the account module uses for the common repository (policy, red dot and user message
 * requests): [AnkerRepository], registered once in common/di.
 */
typealias CommonRepository = AnkerRepository
