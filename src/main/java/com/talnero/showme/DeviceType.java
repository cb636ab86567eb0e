/*
 * The two device kinds that DeviceUtils.getDeviceType picks from by screen size.
 */
package com.talnero.showme;

public enum DeviceType {
    DEVICE_PHONE, DEVICE_PAD
}
