/*
 * Holds one event record as a Realm-persisted object, keyed by event_id, with its name, dates,
 * address and location text, interest fields, media links and four fields that start at "0". Each
 * public getter or setter forwards to a matching realmGet$ or realmSet$ method from the
 * implemented proxy interface, and in this class those methods only read or write the backing
 * field. Because the public methods always dispatch through those accessors, a managed subclass
 * that overrides them can serve values from the database, while unmanaged instances keep their
 * values in memory. The constructor injects the Realm context before its default writes, since
 * those writes also go through the accessors.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.mytraining_com_mytraining_RealmModel_AllEventModelRealmProxyInterface;

import java.util.Date;

/**
 * Implementing the proxy interface makes every realmGet$/realmSet$ pair below part of a contract:
 * each persisted field needs both methods with the matching name and type, so adding a field means
 * adding its pair as well as its public wrappers.
 */
public class AllEventModel extends RealmObject
        implements mytraining_com_mytraining_RealmModel_AllEventModelRealmProxyInterface {
    /**
     * Realm keeps event_id unique among stored objects; an instance whose id was never set carries
     * the int default 0, so two such objects would both claim key 0.
     */
    @PrimaryKey
    int event_id;
    /**
     * Fields are package-private and meant to be read through the accessors; on a managed object
     * the values live in Realm, so reading these fields directly can miss stored data.
     */
    String event_name;
    /**
     * start_date is the only Date-typed field; end_date and edate hold whatever text the caller
     * sets, with no parsing or format check in this class.
     */
    Date start_date;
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
     * pincode, state_id and city_id are primitives, so an unset value reads as 0, never null.
     */
    int pincode;
    int state_id;
    int city_id;
    String intrested;
    String download_image;
    String image_path;
    String event_type;
    String promo_vediolink;
    /**
     * The inttrest_ fields are strings even where they hold ids, so comparing inttrest_eventid
     * with the int event_id needs a conversion by the caller.
     */
    String inttrest_id;
    String inttrest_eventid;
    String inttrest_status;
    String isParent;
    String VideoUrl;
    /**
     * These four are the only fields with a non-null starting value; the constructor sets each to
     * "0".
     */
    String grndflr;
    String balcony;
    String grndflrdisc;
    String balconydisc;

    /**
     * Every subclass constructor runs this one, so the injection check and the defaults apply both
     * to plain new instances and to proxy instances.
     */
    public AllEventModel() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ rather than straight to the fields, so the write reaches
        // any overriding accessor; that is why the context injection above must come first.
        // Example: new AllEventModel().getBalcony() returns "0", not null.
        realmSet$grndflr("0");
        realmSet$balcony("0");
        realmSet$grndflrdisc("0");
        realmSet$balconydisc("0");
    }

    /**
     * Public getters and setters each forward to a single accessor and add no validation, so null
     * or empty strings are stored exactly as given.
     */
    public String getVideoUrl() {
        return realmGet$VideoUrl();
    }

    public void setVideoUrl(String videoUrl) {
        realmSet$VideoUrl(videoUrl);
    }

    /**
     * isParent is held as a String, not a boolean; whatever text is set is returned unchanged.
     */
    public String getIsParent() {
        return realmGet$isParent();
    }

    public void setIsParent(String isParent) {
        realmSet$isParent(isParent);
    }

    public String getGrndflr() {
        return realmGet$grndflr();
    }

    public void setGrndflr(String grndflr) {
        realmSet$grndflr(grndflr);
    }

    public String getBalcony() {
        return realmGet$balcony();
    }

    public void setBalcony(String balcony) {
        realmSet$balcony(balcony);
    }

    public String getGrndflrdisc() {
        return realmGet$grndflrdisc();
    }

    public void setGrndflrdisc(String grndflrdisc) {
        realmSet$grndflrdisc(grndflrdisc);
    }

    public String getBalconydisc() {
        return realmGet$balconydisc();
    }

    public void setBalconydisc(String balconydisc) {
        realmSet$balconydisc(balconydisc);
    }


    /**
     * image_path and download_image are independent text fields; setting one does not change the
     * other.
     */
    public String getImage_path() {
        return realmGet$image_path();
    }

    public void setImage_path(String image_path) {
        realmSet$image_path(image_path);
    }

    public String getInttrest_id() {
        return realmGet$inttrest_id();
    }

    public void setInttrest_id(String inttrest_id) {
        realmSet$inttrest_id(inttrest_id);
    }

    public String getInttrest_eventid() {
        return realmGet$inttrest_eventid();
    }

    public void setInttrest_eventid(String inttrest_eventid) {
        realmSet$inttrest_eventid(inttrest_eventid);
    }

    public String getInttrest_status() {
        return realmGet$inttrest_status();
    }

    public void setInttrest_status(String inttrest_status) {
        realmSet$inttrest_status(inttrest_status);
    }

    /**
     * Realm rejects a change to the primary key of an object it already manages, so set event_id
     * before the object is copied into Realm.
     */
    public int getEvent_id() {
        return realmGet$event_id();
    }

    public void setEvent_id(int event_id) {
        realmSet$event_id(event_id);
    }

    public String getEvent_name() {
        return realmGet$event_name();
    }

    public void setEvent_name(String event_name) {
        realmSet$event_name(event_name);
    }

    /**
     * On an unmanaged instance this returns the same Date object held in the field, so mutating
     * the returned Date changes the stored start date too.
     */
    public Date getStart_date() {
        return realmGet$start_date();
    }

    public void setStart_date(Date start_date) {
        realmSet$start_date(start_date);
    }

    public String getEnd_date() {
        return realmGet$end_date();
    }

    public void setEnd_date(String end_date) {
        realmSet$end_date(end_date);
    }

    public String getAddress_1() {
        return realmGet$address_1();
    }

    public void setAddress_1(String address_1) {
        realmSet$address_1(address_1);
    }

    public String getAddress_2() {
        return realmGet$address_2();
    }

    public void setAddress_2(String address_2) {
        realmSet$address_2(address_2);
    }

    public String getLocation_link() {
        return realmGet$location_link();
    }

    public void setLocation_link(String location_link) {
        realmSet$location_link(location_link);
    }

    public String getSchedule() {
        return realmGet$schedule();
    }

    public void setSchedule(String schedule) {
        realmSet$schedule(schedule);
    }

    public String getItinerary() {
        return realmGet$itinerary();
    }

    public void setItinerary(String itinerary) {
        realmSet$itinerary(itinerary);
    }

    public String getEdate() {
        return realmGet$edate();
    }

    public void setEdate(String edate) {
        realmSet$edate(edate);
    }

    public String getEvent_img() {
        return realmGet$event_img();
    }

    public void setEvent_img(String event_img) {
        realmSet$event_img(event_img);
    }

    public String getAction() {
        return realmGet$action();
    }

    public void setAction(String action) {
        realmSet$action(action);
    }

    /**
     * Being an int, a pincode with a leading zero loses it: a value parsed from "012345" is stored
     * as 12345.
     */
    public int getPincode() {
        return realmGet$pincode();
    }

    public void setPincode(int pincode) {
        realmSet$pincode(pincode);
    }

    public int getState_id() {
        return realmGet$state_id();
    }

    public void setState_id(int state_id) {
        realmSet$state_id(state_id);
    }

    public int getCity_id() {
        return realmGet$city_id();
    }

    public void setCity_id(int city_id) {
        realmSet$city_id(city_id);
    }

    public String getIntrested() {
        return realmGet$intrested();
    }

    public void setIntrested(String intrested) {
        realmSet$intrested(intrested);
    }

    public String getDownload_image() {
        return realmGet$download_image();
    }

    public void setDownload_image(String download_image) {
        realmSet$download_image(download_image);
    }

    public String getEvent_type() {
        return realmGet$event_type();
    }

    public void setEvent_type(String event_type) {
        realmSet$event_type(event_type);
    }

    public String getPromo_vediolink() {
        return realmGet$promo_vediolink();
    }

    public void setPromo_vediolink(String promo_vediolink) {
        realmSet$promo_vediolink(promo_vediolink);
    }


    /**
     * The realmGet$/realmSet$ bodies here touch only the in-memory field; they are the storage for
     * unmanaged instances and the methods a proxy overrides to read and write the database
     * instead.
     */
    @Override
    public String realmGet$VideoUrl() {
        return this.VideoUrl;
    }

    @Override
    public void realmSet$VideoUrl(String videoUrl) {
        this.VideoUrl = videoUrl;
    }

    @Override
    public String realmGet$action() {
        return this.action;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public String realmGet$address_1() {
        return this.address_1;
    }

    @Override
    public void realmSet$address_1(String address_1) {
        this.address_1 = address_1;
    }

    @Override
    public String realmGet$address_2() {
        return this.address_2;
    }

    @Override
    public void realmSet$address_2(String address_2) {
        this.address_2 = address_2;
    }

    /**
     * The balcony pair, like grndflr and the two disc fields, holds text, so "0" set by the
     * constructor is a string and any arithmetic on it needs parsing by the caller.
     */
    @Override
    public String realmGet$balcony() {
        return this.balcony;
    }

    @Override
    public void realmSet$balcony(String balcony) {
        this.balcony = balcony;
    }

    @Override
    public String realmGet$balconydisc() {
        return this.balconydisc;
    }

    @Override
    public void realmSet$balconydisc(String balconydisc) {
        this.balconydisc = balconydisc;
    }

    @Override
    public int realmGet$city_id() {
        return this.city_id;
    }

    @Override
    public void realmSet$city_id(int city_id) {
        this.city_id = city_id;
    }

    @Override
    public String realmGet$download_image() {
        return this.download_image;
    }

    @Override
    public void realmSet$download_image(String download_image) {
        this.download_image = download_image;
    }

    @Override
    public String realmGet$edate() {
        return this.edate;
    }

    @Override
    public void realmSet$edate(String edate) {
        this.edate = edate;
    }

    @Override
    public String realmGet$end_date() {
        return this.end_date;
    }

    @Override
    public void realmSet$end_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * The public event_id getter and setter are thin wrappers over this pair, so calling either
     * path gives the same result.
     */
    @Override
    public int realmGet$event_id() {
        return this.event_id;
    }

    @Override
    public void realmSet$event_id(int event_id) {
        this.event_id = event_id;
    }

    @Override
    public String realmGet$event_img() {
        return this.event_img;
    }

    @Override
    public void realmSet$event_img(String event_img) {
        this.event_img = event_img;
    }

    @Override
    public String realmGet$event_name() {
        return this.event_name;
    }

    @Override
    public void realmSet$event_name(String event_name) {
        this.event_name = event_name;
    }

    @Override
    public String realmGet$event_type() {
        return this.event_type;
    }

    @Override
    public void realmSet$event_type(String event_type) {
        this.event_type = event_type;
    }

    @Override
    public String realmGet$grndflr() {
        return this.grndflr;
    }

    @Override
    public void realmSet$grndflr(String grndflr) {
        this.grndflr = grndflr;
    }

    @Override
    public String realmGet$grndflrdisc() {
        return this.grndflrdisc;
    }

    @Override
    public void realmSet$grndflrdisc(String grndflrdisc) {
        this.grndflrdisc = grndflrdisc;
    }

    @Override
    public String realmGet$image_path() {
        return this.image_path;
    }

    @Override
    public void realmSet$image_path(String image_path) {
        this.image_path = image_path;
    }

    @Override
    public String realmGet$intrested() {
        return this.intrested;
    }

    @Override
    public void realmSet$intrested(String intrested) {
        this.intrested = intrested;
    }

    @Override
    public String realmGet$inttrest_eventid() {
        return this.inttrest_eventid;
    }

    @Override
    public void realmSet$inttrest_eventid(String inttrest_eventid) {
        this.inttrest_eventid = inttrest_eventid;
    }

    @Override
    public String realmGet$inttrest_id() {
        return this.inttrest_id;
    }

    @Override
    public void realmSet$inttrest_id(String inttrest_id) {
        this.inttrest_id = inttrest_id;
    }

    @Override
    public String realmGet$inttrest_status() {
        return this.inttrest_status;
    }

    @Override
    public void realmSet$inttrest_status(String inttrest_status) {
        this.inttrest_status = inttrest_status;
    }

    @Override
    public String realmGet$isParent() {
        return this.isParent;
    }

    @Override
    public void realmSet$isParent(String isParent) {
        this.isParent = isParent;
    }

    @Override
    public String realmGet$itinerary() {
        return this.itinerary;
    }

    @Override
    public void realmSet$itinerary(String itinerary) {
        this.itinerary = itinerary;
    }

    @Override
    public String realmGet$location_link() {
        return this.location_link;
    }

    @Override
    public void realmSet$location_link(String location_link) {
        this.location_link = location_link;
    }

    /**
     * Values outside the int range cannot reach this field; a caller parsing a longer code would
     * fail before the call.
     */
    @Override
    public int realmGet$pincode() {
        return this.pincode;
    }

    @Override
    public void realmSet$pincode(int pincode) {
        this.pincode = pincode;
    }

    @Override
    public String realmGet$promo_vediolink() {
        return this.promo_vediolink;
    }

    @Override
    public void realmSet$promo_vediolink(String promo_vediolink) {
        this.promo_vediolink = promo_vediolink;
    }

    @Override
    public String realmGet$schedule() {
        return this.schedule;
    }

    @Override
    public void realmSet$schedule(String schedule) {
        this.schedule = schedule;
    }

    /**
     * This accessor returns the field reference itself, which is why the public getter shares the
     * Date with the stored state on unmanaged instances.
     */
    @Override
    public Date realmGet$start_date() {
        return this.start_date;
    }

    @Override
    public void realmSet$start_date(Date start_date) {
        this.start_date = start_date;
    }

    @Override
    public int realmGet$state_id() {
        return this.state_id;
    }

    @Override
    public void realmSet$state_id(int state_id) {
        // Like every setter here, this assigns without checks; whether a state_id or city_id
        // matches a real region is left to the caller.
        this.state_id = state_id;
    }
}
