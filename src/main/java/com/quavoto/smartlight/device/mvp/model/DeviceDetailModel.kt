/*
 * Declares an empty device-detail model class with no fields or methods.
 */
package com.quavoto.smartlight.device.mvp.model

class DeviceDetailModel {

}
