/*
 * Holds one event's details as a plain object: its place, dates, image references and the user's
 * interest record. It is filled through a single all-field constructor and read or changed through
 * matching getters and setters. Nothing here validates, parses or converts values, and each
 * accessor passes its field straight through.
 */
package mytraining.com.mytraining.Pojo;

public class EventPojo {
    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * without going through the setters.
     */
    int event_id;
    String event_name;
    /**
     * Dates such as start_date, end_date and edate are kept as text exactly as given, so any
     * parsing or comparison happens in calling code.
     */
    String start_date;
    String end_date;
    String address_1;
    String address_2;
    String location_link;
    String schedule;
    String itinerary;
    String edate;
    String event_img;
    String action;
    /**
     * pincode, state_id and city_id are ints and cannot hold null, while every other field is a
     * String and can.
     */
    int pincode;
    int state_id;
    int city_id;
    String intrested;
    String download_image;
    /**
     * The interest id, interest event id and status are Strings even though event_id is an int, so
     * matching an interest record to its event needs a conversion by the caller.
     */
    String inttrest_id;
    String inttrest_eventid;
    String inttrest_status;

    /**
     * Arguments are positional, and sixteen of the twenty are Strings. Passing two of them in
     * swapped order still compiles and silently stores values in the wrong fields. Nulls are
     * stored as given.
     */
    public EventPojo(int event_id, String event_name, String start_date, String end_date, String address_1, String address_2, String location_link, String schedule, String itinerary, String edate, String event_img, String action, int pincode, int state_id, int city_id, String intrested, String download_image,String inttrest_id, String inttrest_eventid,String inttrest_status) {
        this.event_id = event_id;
        this.event_name = event_name;
        this.start_date = start_date;
        this.end_date = end_date;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.location_link = location_link;
        this.schedule = schedule;
        this.itinerary = itinerary;
        this.edate = edate;
        this.event_img = event_img;
        this.action = action;
        this.pincode = pincode;
        this.state_id = state_id;
        this.city_id = city_id;

        this.intrested = intrested;
        this.download_image =download_image;

        this.inttrest_id=inttrest_id;
        this.inttrest_eventid=inttrest_eventid;
        this.inttrest_status=inttrest_status;
    }

    /**
     * Each getter returns its field unchanged and each setter overwrites it with no checks, so a
     * setter can put the object into any state, including null text fields.
     */
    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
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

    public String getAddress_1() {
        return address_1;
    }

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public String getLocation_link() {
        return location_link;
    }

    public void setLocation_link(String location_link) {
        this.location_link = location_link;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getItinerary() {
        return itinerary;
    }

    public void setItinerary(String itinerary) {
        this.itinerary = itinerary;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getEvent_img() {
        return event_img;
    }

    public void setEvent_img(String event_img) {
        this.event_img = event_img;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPincode() {
        return pincode;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getIntrested() {
        return intrested;
    }

    public void setIntrested(String intrested) {
        this.intrested = intrested;
    }

    public String getDownload_image() {
        return download_image;
    }

    public void setDownload_image(String download_image) {
        this.download_image = download_image;
    }

    public String getInttrest_id() {
        return inttrest_id;
    }

    public void setInttrest_id(String inttrest_id) {
        this.inttrest_id = inttrest_id;
    }

    public String getInttrest_eventid() {
        return inttrest_eventid;
    }

    public void setInttrest_eventid(String inttrest_eventid) {
        this.inttrest_eventid = inttrest_eventid;
    }

    public String getInttrest_status() {
        return inttrest_status;
    }

    public void setInttrest_status(String inttrest_status) {
        this.inttrest_status = inttrest_status;
    }
}
