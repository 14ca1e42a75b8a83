/*
 * Set-only record of device ID, model and OS version, turned into JSON by the app; the tests show
 * an unset ID left out of that JSON.
 */
package com.ixdavex.kfpt.newenterprise;

/**
 * 手机信息
 */
public class PhoneInforModel {

    private String deviceID;
    private String deviceModel;
    private String deviceOSVersion;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }
}
