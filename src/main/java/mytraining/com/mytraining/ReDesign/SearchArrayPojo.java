/*
 * Holds one search result as a plain mutable bean that can carry either an event or a classroom
 * item. A full constructor fills the event fields and the classroom fields, while the no-argument
 * constructor leaves every field at null or 0 for later filling through setters. The class adds no
 * logic beyond getters and setters, so each value comes back exactly as it was stored.
 */
package mytraining.com.mytraining.ReDesign;

import java.io.Serializable;
import java.util.Date;

public class SearchArrayPojo {

    /**
     * The int event_id defaults to 0 when the no-argument constructor is used, so a bean that was
     * never given an id cannot be told apart from one with id 0.
     */
    int event_id;
    /**
     * Event fields (event_name, isParent) and classroom fields (heading, description, content and
     * version flags, video path, publish and end dates, video url), all kept as raw text.
     */
    String event_name,isParent, heading_name, heading_description,content_type,content_for,content_status,demo_version, license_version, saudiovideopath,publishdate,enddate,videourl;
    /**
     * The only field typed as a Date; every other date here is a String.
     */
    Date start_date;
    String event_img;

    /**
     * The fields the dashboard's search fills and puts into Intent extras. date holds an event's
     * start Date or a classroom item's edate text, so it is typed Serializable, which
     * Intent.putExtra takes as it is; image_thumbnail holds a classroom item's Action.
     */
    String title, img_url, event_type, image_path, location_link, event_schadule, event_itinerary, description, speaker_name, event_detail;
    /**
     * Callers must cast the value back to Date or String, depending on which kind of item filled
     * it.
     */
    Serializable date;
    /**
     * An Integer rather than an int, so it can be null when the item had no Action value set.
     */
    Integer image_thumbnail;

    /**
     * Fields are assigned by position and most parameters are Strings, so swapping two arguments
     * still compiles. Note that start_date comes third and event_img fourth, ahead of isParent.
     */
    public SearchArrayPojo(int event_id, String event_name, Date start_date, String event_img, String isParent, String heading_name, String heading_description, String content_type, String content_for, String content_status, String demo_version, String license_version, String saudiovideopath, String publishdate, String enddate, String videourl) {
        this.event_id = event_id;
        this.event_name = event_name;
        this.start_date = start_date;
        this.event_img = event_img;
        this.isParent = isParent;
        this.heading_name = heading_name;
        this.heading_description = heading_description;
        this.content_type = content_type;
        this.content_for = content_for;
        this.content_status = content_status;
        this.demo_version = demo_version;
        this.license_version = license_version;
        this.saudiovideopath = saudiovideopath;
        this.publishdate = publishdate;
        this.enddate = enddate;
        this.videourl = videourl;
    }

    /**
     * Leaves every field at its default, for building the bean step by step through setters.
     */
    public SearchArrayPojo() {
    }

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

    public Date getStart_date() {
        return start_date;
    }

    public void setStart_date(Date start_date) {
        this.start_date = start_date;
    }

    public String getEvent_img() {
        return event_img;
    }

    public void setEvent_img(String event_img) {
        this.event_img = event_img;
    }

    public String getIsParent() {
        return isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public String getHeading_name() {
        return heading_name;
    }

    public void setHeading_name(String heading_name) {
        this.heading_name = heading_name;
    }

    public String getHeading_description() {
        return heading_description;
    }

    public void setHeading_description(String heading_description) {
        this.heading_description = heading_description;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent_for() {
        return content_for;
    }

    public void setContent_for(String content_for) {
        this.content_for = content_for;
    }

    public String getContent_status() {
        return content_status;
    }

    public void setContent_status(String content_status) {
        this.content_status = content_status;
    }

    public String getDemo_version() {
        return demo_version;
    }

    public void setDemo_version(String demo_version) {
        this.demo_version = demo_version;
    }

    public String getLicense_version() {
        return license_version;
    }

    public void setLicense_version(String license_version) {
        this.license_version = license_version;
    }

    public String getSaudiovideopath() {
        return saudiovideopath;
    }

    public void setSaudiovideopath(String saudiovideopath) {
        this.saudiovideopath = saudiovideopath;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    /**
     * Returns whatever object was stored, unchanged and uncast.
     */
    public Serializable getDate() {
        return date;
    }

    public void setDate(Serializable date) {
        this.date = date;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getLocation_link() {
        return location_link;
    }

    public void setLocation_link(String location_link) {
        this.location_link = location_link;
    }

    public String getEvent_schadule() {
        return event_schadule;
    }

    public void setEvent_schadule(String event_schadule) {
        this.event_schadule = event_schadule;
    }

    public String getEvent_itinerary() {
        return event_itinerary;
    }

    public void setEvent_itinerary(String event_itinerary) {
        this.event_itinerary = event_itinerary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public void setSpeaker_name(String speaker_name) {
        this.speaker_name = speaker_name;
    }

    /**
     * May return null, so unboxing it into an int throws NullPointerException when no value was
     * set.
     */
    public Integer getImage_thumbnail() {
        return image_thumbnail;
    }

    public void setImage_thumbnail(Integer image_thumbnail) {
        this.image_thumbnail = image_thumbnail;
    }

    /**
     * Has no setter in this class and the full constructor does not touch it, so it returns null
     * unless something in the same package writes the field directly.
     */
    public String getEvent_detail() {
        return event_detail;
    }
}
