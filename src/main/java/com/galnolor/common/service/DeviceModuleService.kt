/*
 * Empty marker interface for the device module, extending ModuleInitService.
 */
package com.galnolor.common.service

interface DeviceModuleService : ModuleInitService {

}
