/*
 * Empty marker interface for the common module, extending ModuleInitService.
 */
package com.galnolor.common.service

interface CommonModuleService : ModuleInitService {

}
