/*
 * Realm-persisted record of one event the customer booked or bought, keyed by event_id. It holds
 * the ticket, seat, dates, venue link and the dealer and employee contact details as plain text.
 * Each field is a stored column, and string-based Realm queries use its name, so renaming a field
 * changes the schema and needs a migration step. On a managed instance the setters write through
 * to the database and must run inside a write transaction.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A booked ticket or purchased event of the customer; one row per event_id. Unlike
 * AllEventModel, start_date here is text.
 */
public class CustomerEventModel extends RealmObject {

    /**
     * Realm enforces one row per event_id: copyToRealm with an id already stored throws, while
     * copyToRealmOrUpdate replaces the stored row's fields.
     */
    @PrimaryKey
    private int event_id;
    private String ticket_id;
    private String seat_no;
    private String event_name;
    /**
     * start_date and end_date are free text, and no format is checked here, so a Realm sort on
     * them orders by text, not by date.
     */
    private String start_date;
    private String end_date;
    private String location_link;
    private String edate;
    /**
     * 1 once the booking is processed.
     */
    private int proecess_flag;
    private String dealermobilel;
    private String dealername;
    private String employeemobile;
    private String employeename;
    private String end_date1;
    private String start_date1;

    /**
     * Realm needs this public no-argument constructor to build instances and managed proxies. A
     * new object has event_id 0 until it is set, and the key must be set before the object is
     * copied into Realm, because a managed object's primary key cannot be changed.
     */
    public CustomerEventModel() {
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getSeat_no() {
        return seat_no;
    }

    public void setSeat_no(String seat_no) {
        this.seat_no = seat_no;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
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

    public String getLocation_link() {
        return location_link;
    }

    public void setLocation_link(String location_link) {
        this.location_link = location_link;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getProecess_flag() {
        return proecess_flag;
    }

    /**
     * A new object starts at 0 until this is set.
     */
    public void setProecess_flag(int proecess_flag) {
        this.proecess_flag = proecess_flag;
    }

    public String getDealermobilel() {
        return dealermobilel;
    }

    public void setDealermobilel(String dealermobilel) {
        this.dealermobilel = dealermobilel;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getEmployeemobile() {
        return employeemobile;
    }

    public void setEmployeemobile(String employeemobile) {
        this.employeemobile = employeemobile;
    }

    public String getEmployeename() {
        return employeename;
    }

    public void setEmployeename(String employeename) {
        this.employeename = employeename;
    }

    public String getEnd_date1() {
        return end_date1;
    }

    public void setEnd_date1(String end_date1) {
        this.end_date1 = end_date1;
    }

    public String getStart_date1() {
        return start_date1;
    }

    public void setStart_date1(String start_date1) {
        this.start_date1 = start_date1;
    }
}
