/*
 * Declares the user module service contract, inheriting initialization from ModuleInitService.
 */
package com.galnolor.user.service

import com.galnolor.common.service.ModuleInitService

interface UserModuleService : ModuleInitService {
}
