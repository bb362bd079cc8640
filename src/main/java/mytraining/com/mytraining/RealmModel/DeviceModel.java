/*
 * Realm-persisted row describing the device and its user's contact, keyed by the device identifier
 * string, with brand, model, Android version and MAC stored as text. There is one row per
 * identifier, and on a managed instance the setters work only inside a Realm write transaction.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The device registered at login, keyed by its imei_no; status is the server's reply code as
 * text ("1" once logged in).
 */
public class DeviceModel extends RealmObject {

    /**
     * Realm keeps one row per imei_no, and a managed object's primary key cannot be changed, so a
     * different device means a new row rather than an edit.
     */
    @PrimaryKey
    private String imei_no;
    private String mobile;
    private String email_id;
    private String status;
    private String bg_device_brand;
    private String bg_device_model;
    private String android_ver;
    private String device_mac;

    public DeviceModel() {
    }

    public String getImei_no() {
        return imei_no;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stored as text, so a logged-in check compares the string "1", not the number.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getBg_device_brand() {
        return bg_device_brand;
    }

    public void setBg_device_brand(String bg_device_brand) {
        this.bg_device_brand = bg_device_brand;
    }

    public String getBg_device_model() {
        return bg_device_model;
    }

    public void setBg_device_model(String bg_device_model) {
        this.bg_device_model = bg_device_model;
    }

    public String getAndroid_ver() {
        return android_ver;
    }

    public void setAndroid_ver(String android_ver) {
        this.android_ver = android_ver;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }
}
