/*
 * Realm-persisted payment row queued for upload: event, customer, dealer, employee, seat count,
 * amount and gateway response as stored. upload_flag and booking_id are the only fields changed
 * through setters.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;

/**
 * A payment recorded on the device and not yet sent to the server (upload_flag 1); sending it
 * sets upload_flag to 0 and keeps the server's booking number.
 */
public class PayuMoneyModel extends RealmObject {

    /**
     * No field is a primary key, so Realm keeps duplicate payments as separate rows and
     * copyToRealmOrUpdate cannot be used. A row can be found for update only by querying its
     * fields, such as upload_flag equal to 1.
     */
    private int Event_id;
    private int customer_id;
    private int dealerid;
    private int employeeid;
    private int type;
    private int noofseat;
    private int upload_flag;
    private String status;
    private String paymentdate;
    private String orderid;
    /**
     * The amount is text, so here it is sent as stored and is never summed or checked as a number.
     */
    private String totalamount;
    private String eventname;
    private String pay_response;
    private String etype;
    private String booking_id;

    public PayuMoneyModel() {
    }

    public int getEvent_id() {
        return Event_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public int getDealerid() {
        return dealerid;
    }

    public int getEmployeeid() {
        return employeeid;
    }

    public int getType() {
        return type;
    }

    public int getNoofseat() {
        return noofseat;
    }

    public int getUpload_flag() {
        return upload_flag;
    }

    public void setUpload_flag(int upload_flag) {
        this.upload_flag = upload_flag;
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentdate() {
        return paymentdate;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public String getEventname() {
        return eventname;
    }

    public String getPay_response() {
        return pay_response;
    }

    public String getEtype() {
        return etype;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }
}
