package com.galnolor.common.repository

/**
 * Name AccountAreaViewModel uses for the repository that fetches the policy info:
 * [AnkerRepository].
 */
typealias PolicyRepository = AnkerRepository
