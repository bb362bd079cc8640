/*
 * Gson fills one instance by reflection from a single JSON object, matching each @SerializedName
 * key to its field, and fills the nested row classes the same way for every element of each array.
 * The top level carries four scalar values and nine lists, one per row type, and each getter hands
 * out the field itself, so a caller holding a list holds the very object this instance keeps.
 * Nothing here checks or converts values: a missing key leaves false, 0 or null, and a value Gson
 * cannot read as its field's number type, such as 4.5 or "abc" for an int, fails the whole parse.
 */
package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply of ApiInterface.eventShow: the whole sync payload that the splash, OTP, login and
 * dashboard screens copy into Realm (events, the customer, bookings, interests, speakers, the
 * M-Classroom items and their licences). A list key missing from the JSON stays null.
 */
public class OtpCheck {

    /**
     * A reply without a "success" key gives the same false as an explicit false, so isSuccess
     * cannot tell the two apart.
     */
    @Expose
    @SerializedName("success")
    private boolean success;
    /**
     * A number in the JSON; the callers only turn it into text.
     */
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * Kept as the text the server sent; nothing in this class parses it, so its format is whatever
     * the callers expect.
     */
    @Expose
    @SerializedName("currentdate")
    private String currentdate;
    /**
     * A String field also takes a JSON number, keeping its digits as written, so 1.10 stays "1.10"
     * rather than becoming 1.1.
     */
    @Expose
    @SerializedName("appversion")
    private String appversion;
    /**
     * Gson builds an ArrayList for each List field, so an empty JSON array gives an empty list and
     * only a missing key or JSON null gives null.
     */
    @Expose
    @SerializedName("eventDetails")
    private List<EventDetail> eventDetails;
    /**
     * A list even though it holds the signed-in customer, so a reader must check both null and
     * empty before taking an element.
     */
    @Expose
    @SerializedName("customerData")
    private List<CustomerData> customerData;
    /**
     * Rows are kept in the order and number the JSON gives; nothing here merges or deduplicates
     * them, so one eventId can appear in several rows.
     */
    @Expose
    @SerializedName("customerEvent")
    private List<CustomerEvent> customerEvent;
    /**
     * The key string, spelled "eventIntrested", is what must match the server; the Java field name
     * can change without breaking the parse.
     */
    @Expose
    @SerializedName("eventIntrested")
    private List<Intrested_event> eventIntrested;
    @Expose
    @SerializedName("speaker")
    private List<Speaker> speaker;
    /**
     * Kept apart from speaker: a Speaker row has no event id, so which events a speaker belongs to
     * comes only from these rows.
     */
    @Expose
    @SerializedName("speakermapp")
    private List<speakermapp> speakermapp;
    /**
     * The field is named getSpeaker_review, hence the getter getGetSpeaker_review (Kotlin
     * callers read it as the property getSpeaker_review).
     */
    @Expose
    @SerializedName("getSpeaker_review")
    private List<Speaker_review> getSpeaker_review;
    /**
     * Holds every item the server sent, including those with action 1; any skipping happens in the
     * code that reads this list.
     */
    @Expose
    @SerializedName("mclassRoomslist")
    private List<MclassRoom> mclassRoomslist;
    /**
     * Not keyed by product: finding the row for one product means scanning the list for its
     * producecode.
     */
    @Expose
    @SerializedName("licenseStatuses")
    private List<LicenseStatus> licenseStatuses;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the raw number; a reply without "status" gives 0, which a caller cannot tell from a
     * sent 0.
     */
    public int getStatus() {
        return status;
    }

    public String getCurrentdate() {
        return currentdate;
    }

    public String getAppversion() {
        return appversion;
    }

    /**
     * Returns the list itself, not a copy, so adding to or clearing it changes what later calls
     * return; it is null when the key was missing.
     */
    public List<EventDetail> getEventDetails() {
        return eventDetails;
    }

    public List<CustomerData> getCustomerData() {
        return customerData;
    }

    public List<CustomerEvent> getCustomerEvent() {
        return customerEvent;
    }

    public List<Intrested_event> getEventIntrested() {
        return eventIntrested;
    }

    public List<Speaker> getSpeaker() {
        return speaker;
    }

    /**
     * The getter keeps a lowercase s after get, matching the type's own name, so call sites must
     * use getspeakermapp exactly.
     */
    public List<speakermapp> getspeakermapp() {
        return speakermapp;
    }

    public List<Speaker_review> getGetSpeaker_review() {
        return getSpeaker_review;
    }

    public List<MclassRoom> getMclassRoomslist() {
        return mclassRoomslist;
    }

    public List<LicenseStatus> getLicenseStatuses() {
        return licenseStatuses;
    }

    /**
     * One event, copied into AllEventModel. startDate is "dd/MM/yyyy". Serializable because the
     * favourites screen puts the list into a Bundle.
     */
    public static class EventDetail implements Serializable {

        /**
         * Ids arrive as JSON numbers; a value above 2147483647 cannot be read into an int field
         * and fails the whole parse.
         */
        @Expose
        @SerializedName("eventId")
        private int eventId;
        @Expose
        @SerializedName("eventName")
        private String eventName;
        @Expose
        @SerializedName("startDate")
        private String startDate;
        /**
         * endDate has no format fixed here, so code that parses it must check what the server
         * sends.
         */
        @Expose
        @SerializedName("endDate")
        private String endDate;
        @Expose
        @SerializedName("address1")
        private String address1;
        @Expose
        @SerializedName("address2")
        private String address2;
        @Expose
        @SerializedName("locationLink")
        private String locationLink;
        /**
         * sechudel and itinerary are free text as sent; their key spellings must stay as the
         * server writes them even if the Java names change.
         */
        @Expose
        @SerializedName("sechudel")
        private String sechudel;
        @Expose
        @SerializedName("itinerary")
        private String itinerary;
        /**
         * edate is kept as text and not parsed in this class.
         */
        @Expose
        @SerializedName("edate")
        private String edate;
        /**
         * eventimg and image_path are both plain strings; how they combine into an image location
         * is left to the callers.
         */
        @Expose
        @SerializedName("eventimg")
        private String eventimg;
        /**
         * Held as an int, so a pin code sent as the string "010203" is parsed by Gson into 10203
         * and loses its leading zero.
         */
        @Expose
        @SerializedName("pincode")
        private int pincode;
        @Expose
        @SerializedName("stateId")
        private int stateId;
        @Expose
        @SerializedName("cityId")
        private int cityId;
        /**
         * A String here but an int in MclassRoom; the two row types share only the key name.
         */
        @Expose
        @SerializedName("action")
        private String action;
        @Expose
        @SerializedName("image_path")
        private String image_path;
        /**
         * grndflr, balcony and their disc fields are kept as text, so a value must be parsed
         * before any arithmetic on it.
         */
        @Expose
        @SerializedName("grndflr")
        private String grndflr;
        @Expose
        @SerializedName("balcony")
        private String balcony;
        @Expose
        @SerializedName("grndflrdisc")
        private String grndflrdisc;
        @Expose
        @SerializedName("balconydisc")
        private String balconydisc;
        @Expose
        @SerializedName("event_type")
        private String event_type;
        /**
         * The key keeps the spelling promo_vediolink, which the server must send for this field to
         * be filled.
         */
        @Expose
        @SerializedName("promo_vediolink")
        private String promo_vediolink;
        /**
         * isparent is text, not a boolean, so a check against it must use the exact string the
         * server sends.
         */
        @Expose
        @SerializedName("isparent")
        private String isparent;

        public int getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        public String getLocationLink() {
            return locationLink;
        }

        public String getSechudel() {
            return sechudel;
        }

        public String getItinerary() {
            return itinerary;
        }

        public String getEdate() {
            return edate;
        }

        public String getEventimg() {
            return eventimg;
        }

        public int getPincode() {
            return pincode;
        }

        public int getStateId() {
            return stateId;
        }

        public int getCityId() {
            return cityId;
        }

        public String getAction() {
            return action;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getGrndflr() {
            return grndflr;
        }

        public String getBalcony() {
            return balcony;
        }

        public String getGrndflrdisc() {
            return grndflrdisc;
        }

        public String getBalconydisc() {
            return balconydisc;
        }

        public String getEvent_type() {
            return event_type;
        }

        public String getPromo_vediolink() {
            return promo_vediolink;
        }

        public String getIsparent() {
            return isparent;
        }
    }

    /**
     * The signed-in customer, copied into CustomerDataModel. auth_key is a number (the interest
     * call sends it as a long). Serializable for the same Bundle as EventDetail.
     */
    public static class CustomerData implements Serializable {

        /**
         * A missing key leaves each of these ids at 0.
         */
        @Expose
        @SerializedName("customerid")
        private int customerid;
        @Expose
        @SerializedName("stateid")
        private int stateid;
        @Expose
        @SerializedName("cityid")
        private int cityid;
        @Expose
        @SerializedName("pincode")
        private int pincode;
        @Expose
        @SerializedName("licbranchid")
        private int licbranchid;
        @Expose
        @SerializedName("licdivisionentryid")
        private int licdivisionentryid;
        /**
         * Contact numbers are long because ten digits overflow int: 9876543210 is larger than
         * 2147483647; a leading zero does not survive in a number.
         */
        @Expose
        @SerializedName("personalcontact")
        private long personalcontact;
        @Expose
        @SerializedName("homecontact")
        private long homecontact;
        @Expose
        @SerializedName("empcontact")
        private long empcontact;
        @Expose
        @SerializedName("deacontact")
        private long deacontact;
        /**
         * A missing key gives false, the same as an explicit false.
         */
        @Expose
        @SerializedName("mdrttick")
        private boolean mdrttick;
        @Expose
        @SerializedName("deamail")
        private String deamail;
        @Expose
        @SerializedName("customername")
        private String customername;
        @Expose
        @SerializedName("gender")
        private String gender;
        @Expose
        @SerializedName("emailid")
        private String emailid;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("designation")
        private String designation;
        @Expose
        @SerializedName("statename")
        private String statename;
        @Expose
        @SerializedName("cityname")
        private String cityname;
        /**
         * birthdate and marriagedate are text with no format fixed here.
         */
        @Expose
        @SerializedName("birthdate")
        private String birthdate;
        @Expose
        @SerializedName("marriagedate")
        private String marriagedate;
        @Expose
        @SerializedName("category")
        private String category;
        /**
         * Kept as the string sent; nothing here loads or checks it.
         */
        @Expose
        @SerializedName("profilepicture")
        private String profilepicture;
        @Expose
        @SerializedName("branchname")
        private String branchname;
        @Expose
        @SerializedName("branchcode")
        private String branchcode;
        @Expose
        @SerializedName("division")
        private String division;
        @Expose
        @SerializedName("password")
        private String password;
        @Expose
        @SerializedName("employeename")
        private String employeename;
        @Expose
        @SerializedName("empmail")
        private String empmail;
        @Expose
        @SerializedName("dealername")
        private String dealername;
        @Expose
        @SerializedName("efrom")
        private String efrom;
        @Expose
        @SerializedName("edate")
        private String edate;
        @Expose
        @SerializedName("website")
        private String website;
        /**
         * maxdate is text, and nothing in this class compares it with a date.
         */
        @Expose
        @SerializedName("maxdate")
        private String maxdate;
        @Expose
        @SerializedName("auth_key")
        private long auth_key;
        /**
         * Numbers held as long; the callers narrow them to int.
         */
        @Expose
        @SerializedName("dealerid")
        private long dealerid;
        /**
         * Narrowing a long to int keeps only the low 32 bits: 2147483648L becomes -2147483648, so
         * those casts hold only while ids stay within int range.
         */
        @Expose
        @SerializedName("employeeid")
        private long employeeid;

        public int getCustomerid() {
            return customerid;
        }

        public int getStateid() {
            return stateid;
        }

        public int getCityid() {
            return cityid;
        }

        public int getPincode() {
            return pincode;
        }

        public int getLicbranchid() {
            return licbranchid;
        }

        public int getLicdivisionentryid() {
            return licdivisionentryid;
        }

        public long getPersonalcontact() {
            return personalcontact;
        }

        public long getHomecontact() {
            return homecontact;
        }

        public long getEmpcontact() {
            return empcontact;
        }

        public long getDeacontact() {
            return deacontact;
        }

        public boolean getMdrttick() {
            return mdrttick;
        }

        public String getDeamail() {
            return deamail;
        }

        public String getCustomername() {
            return customername;
        }

        public String getGender() {
            return gender;
        }

        public String getEmailid() {
            return emailid;
        }

        public String getAddress() {
            return address;
        }

        public String getDesignation() {
            return designation;
        }

        public String getStatename() {
            return statename;
        }

        public String getCityname() {
            return cityname;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getMarriagedate() {
            return marriagedate;
        }

        public String getCategory() {
            return category;
        }

        public String getProfilepicture() {
            return profilepicture;
        }

        public String getBranchname() {
            return branchname;
        }

        public String getBranchcode() {
            return branchcode;
        }

        public String getDivision() {
            return division;
        }

        public String getPassword() {
            return password;
        }

        public String getEmployeename() {
            return employeename;
        }

        public String getEmpmail() {
            return empmail;
        }

        public String getDealername() {
            return dealername;
        }

        public String getEfrom() {
            return efrom;
        }

        public String getEdate() {
            return edate;
        }

        public String getWebsite() {
            return website;
        }

        public String getMaxdate() {
            return maxdate;
        }

        public long getAuth_key() {
            return auth_key;
        }

        public long getDealerid() {
            return dealerid;
        }

        public long getEmployeeid() {
            return employeeid;
        }
    }

    /**
     * One booked ticket, copied into CustomerEventModel.
     */
    public static class CustomerEvent {

        /**
         * Carries its own eventName and dates, so a ticket can be shown without looking up the
         * matching eventDetails row.
         */
        @Expose
        @SerializedName("eventId")
        private int eventId;
        /**
         * ticketNo and seatNo are text, so values such as "A-12" keep their letters and leading
         * zeros.
         */
        @Expose
        @SerializedName("ticketNo")
        private String ticketNo;
        @Expose
        @SerializedName("seatNo")
        private String seatNo;
        @Expose
        @SerializedName("eventName")
        private String eventName;
        @Expose
        @SerializedName("startDate")
        private String startDate;
        @Expose
        @SerializedName("endDate")
        private String endDate;
        @Expose
        @SerializedName("locationLink")
        private String locationLink;
        @Expose
        @SerializedName("edate")
        private String edate;
        /**
         * The key keeps the spelling proecess_flag; a missing key reads as 0.
         */
        @Expose
        @SerializedName("proecess_flag")
        private int proecess_flag;
        /**
         * Contact numbers here are text, unlike the long contacts in CustomerData, so leading
         * zeros and separators survive.
         */
        @Expose
        @SerializedName("dealermobile")
        private String dealermobile;
        @Expose
        @SerializedName("dealername")
        private String dealername;
        @Expose
        @SerializedName("employeemobile")
        private String employeemobile;
        @Expose
        @SerializedName("employeename")
        private String employeename;
        /**
         * start_date1 and end_date1 are a second pair of date strings beside startDate and
         * endDate; their formats are not set here.
         */
        @Expose
        @SerializedName("end_date1")
        private String end_date1;
        @Expose
        @SerializedName("start_date1")
        private String start_date1;

        public int getEventId() {
            return eventId;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public String getEventName() {
            return eventName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getLocationLink() {
            return locationLink;
        }

        public String getEdate() {
            return edate;
        }

        public int getProecess_flag() {
            return proecess_flag;
        }

        public String getDealermobile() {
            return dealermobile;
        }

        public String getDealername() {
            return dealername;
        }

        public String getEmployeemobile() {
            return employeemobile;
        }

        public String getEmployeename() {
            return employeename;
        }

        public String getEnd_date1() {
            return end_date1;
        }

        public String getStart_date1() {
            return start_date1;
        }
    }

    /**
     * One "interested" flag, copied into Intrested. The ids arrive as text and are parsed by the
     * callers.
     */
    public static class Intrested_event {

        /**
         * A String field takes a JSON number too, as its text: "intid": 12 gives "12", so the
         * callers' parsing works either way.
         */
        @Expose
        @SerializedName("intid")
        private String intid;
        @Expose
        @SerializedName("event_id")
        private String event_id;
        /**
         * status_id is text like the two ids above and is turned into a number only by the
         * callers.
         */
        @Expose
        @SerializedName("status_id")
        private String status_id;

        public String getIntid() {
            return intid;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getStatus_id() {
            return status_id;
        }
    }

    /**
     * One speaker, copied into RealmModel.Speaker.
     */
    public static class Speaker {

        @Expose
        @SerializedName("speakerid")
        private int speakerid;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * The key is spelled imagurl; the value is kept as sent.
         */
        @Expose
        @SerializedName("imagurl")
        private String imagurl;
        @Expose
        @SerializedName("createdon")
        private String createdon;

        /**
         * getspeakerid keeps a lowercase s, unlike getSpeakerid on the other row types, so each
         * call site must use the matching spelling.
         */
        public int getspeakerid() {
            return speakerid;
        }

        public String getName() {
            return name;
        }

        public String getImagurl() {
            return imagurl;
        }

        public String getCreatedon() {
            return createdon;
        }
    }

    /**
     * One speaker-to-event link, copied into Speakermapp.
     */
    public static class speakermapp {

        @Expose
        @SerializedName("speakerid")
        private int speakerid;
        /**
         * smapid identifies the link row itself, while speakerid and eventid are the two ends it
         * joins.
         */
        @Expose
        @SerializedName("smapid")
        private int smapid;
        @Expose
        @SerializedName("eventid")
        private int eventid;
        @Expose
        @SerializedName("createdon")
        private String createdon;
        /**
         * attend_date and attend_time are separate strings; combining them into one moment is left
         * to the callers.
         */
        @Expose
        @SerializedName("attend_date")
        private String attend_date;
        @Expose
        @SerializedName("attend_time")
        private String attend_time;

        public int getSpeakerid() {
            return speakerid;
        }

        public int getSmapid() {
            return smapid;
        }

        public int getEventid() {
            return eventid;
        }

        public String getCreatedon() {
            return createdon;
        }

        public String getAttend_date() {
            return attend_date;
        }

        public String getAttend_time() {
            return attend_time;
        }
    }

    /**
     * The customer's own review of a speaker, written onto the stored Speaker.
     */
    public static class Speaker_review {

        /**
         * The review text is kept as sent and may be null when the key is missing.
         */
        @Expose
        @SerializedName("text")
        private String text;
        /**
         * rate is an int, so a fractional rating such as 4.5 cannot be read and fails the whole
         * parse.
         */
        @Expose
        @SerializedName("rate")
        private int rate;
        @Expose
        @SerializedName("speakerid")
        private int speakerid;

        public String getText() {
            return text;
        }

        public int getRate() {
            return rate;
        }

        public int getSpeakerid() {
            return speakerid;
        }
    }

    /**
     * One M-Classroom item, copied into MclassroomRealmmodel. publishdate is "dd-MMM-yyyy";
     * action 1 marks an item the splash screen skips.
     */
    public static class MclassRoom {

        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("heading_name")
        private String heading_name;
        @Expose
        @SerializedName("heading_description")
        private String heading_description;
        @Expose
        @SerializedName("content_type")
        private String content_type;
        @Expose
        @SerializedName("content_for")
        private String content_for;
        @Expose
        @SerializedName("content_status")
        private String content_status;
        /**
         * demo_version and license_version are text, kept as sent, with no check here that either
         * is present.
         */
        @Expose
        @SerializedName("demo_version")
        private String demo_version;
        @Expose
        @SerializedName("license_version")
        private String license_version;
        @Expose
        @SerializedName("saudiovideopath")
        private String saudiovideopath;
        @Expose
        @SerializedName("publishdate")
        private String publishdate;
        /**
         * enddate and edate have no format fixed here, unlike publishdate.
         */
        @Expose
        @SerializedName("enddate")
        private String enddate;
        @Expose
        @SerializedName("edate")
        private String edate;
        /**
         * A missing action key reads as 0, which differs from the skipped value 1.
         */
        @Expose
        @SerializedName("action")
        private int action;

        public int getId() {
            return id;
        }

        public String getHeading_name() {
            return heading_name;
        }

        public String getHeading_description() {
            return heading_description;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getContent_for() {
            return content_for;
        }

        public String getContent_status() {
            return content_status;
        }

        public String getDemo_version() {
            return demo_version;
        }

        public String getLicense_version() {
            return license_version;
        }

        public String getSaudiovideopath() {
            return saudiovideopath;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getEdate() {
            return edate;
        }

        public int getAction() {
            return action;
        }
    }

    /**
     * The licence state of one product for this customer, copied into MclassLicensetatus.
     */
    public static class LicenseStatus {

        @Expose
        @SerializedName("licensestatusid")
        private int licensestatusid;
        /**
         * licensekeyid is text although the other ids are ints, so any comparison with it must be
         * between strings.
         */
        @Expose
        @SerializedName("licensekeyid")
        private String licensekeyid;
        @Expose
        @SerializedName("custid")
        private int custid;
        @Expose
        @SerializedName("deviceid")
        private String deviceid;
        /**
         * producecode is an int here; a missing key reads as 0.
         */
        @Expose
        @SerializedName("producecode")
        private int producecode;
        @Expose
        @SerializedName("productstatus")
        private String productstatus;
        @Expose
        @SerializedName("downloaddate")
        private String downloaddate;
        @Expose
        @SerializedName("startdate")
        private String startdate;
        @Expose
        @SerializedName("enddate")
        private String enddate;
        /**
         * isactive is text, not a boolean, so a check must use the server's exact string.
         */
        @Expose
        @SerializedName("isactive")
        private String isactive;

        public int getLicensestatusid() {
            return licensestatusid;
        }

        public String getLicensekeyid() {
            return licensekeyid;
        }

        public int getCustid() {
            return custid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public int getProducecode() {
            return producecode;
        }

        public String getProductstatus() {
            return productstatus;
        }

        public String getDownloaddate() {
            return downloaddate;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getIsactive() {
            return isactive;
        }
    }
}
