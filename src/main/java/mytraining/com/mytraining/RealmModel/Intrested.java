/*
 * Realm-persisted row linking a customer to an event they marked as interested, with its creation
 * and update stamps kept as text.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The customer's "interested" flag on an event (status 1 = interested); one row per int_id.
 */
public class Intrested extends RealmObject {

    /**
     * Only int_id is unique; eventid and customerid carry no constraint, so a query on that
     * customer and event pair may return more than one row.
     */
    @PrimaryKey
    private int int_id;
    private int eventid;
    /**
     * A new object starts at 0, not the interested value 1, until this is set.
     */
    private int status;
    private int customerid;
    private String createdon;
    private String updatedon;
    private String edate;

    public Intrested() {
    }

    public int getInt_id() {
        return int_id;
    }

    public void setInt_id(int int_id) {
        this.int_id = int_id;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCustomerid() {
        return customerid;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }
}
