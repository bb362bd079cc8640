/*
 * Realm-persisted licence row for the customer's M-Classroom product: its key, device, product
 * code, status, and download, start and end dates, with all dates as text. The tests read it with
 * findFirst as the single licence row. They change product_status and the dates to switch the
 * content screens between the demo, subscribe and ended cases.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The licence state of one M-Classroom product for the customer ("Demo" or licensed, with
 * its dates), as MyMigration builds the table at schema version 2.
 */
public class MclassLicensetatus extends RealmObject {

    /**
     * Unique per license_status_id; cust_id and produce_code are plain ints with no constraint.
     */
    @PrimaryKey
    private int license_status_id;
    private String licensekey_id;
    private int cust_id;
    private String device_id;
    private int produce_code;
    /**
     * Plain text compared by value: the tests store "Demo" and "License". A licence whose end date
     * has passed gets the ended dialog, even for a demo item.
     */
    private String product_status;
    private String download_date;
    /**
     * The tests use dates in the form 2021-01-01 10:00:00.000000+0530, which the daily audio
     * screen shows as 01 Jan 2021.
     */
    private String start_date;
    private String end_date;
    private String isactive;

    public MclassLicensetatus() {
    }

    public int getLicense_status_id() {
        return license_status_id;
    }

    public void setLicense_status_id(int license_status_id) {
        this.license_status_id = license_status_id;
    }

    public String getLicensekey_id() {
        return licensekey_id;
    }

    public void setLicensekey_id(String licensekey_id) {
        this.licensekey_id = licensekey_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getProduce_code() {
        return produce_code;
    }

    public void setProduce_code(int produce_code) {
        this.produce_code = produce_code;
    }

    public String getProduct_status() {
        return product_status;
    }

    public void setProduct_status(String product_status) {
        this.product_status = product_status;
    }

    public String getDownload_date() {
        return download_date;
    }

    public void setDownload_date(String download_date) {
        this.download_date = download_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }
}
