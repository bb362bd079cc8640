/*
 * Realm-persisted catalogue row for one M-Classroom item: titles, content type and audience, demo
 * and licence flags, a file path, the stream URL and several dates. The list screens query the
 * typed Publish_Date and Action columns rather than the text dates, so an item is listed by those
 * two values, not by publishdate. Setters on a managed row must run in a write transaction. Any
 * change to the columns needs a matching step in MyMigration.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * One M-Classroom item (video or audio). MyMigration builds this table at schema version 2 and
 * adds Publish_Date (3) and Action (4); queries use those capitalised field names.
 */
public class MclassroomRealmmodel extends RealmObject {

    /**
     * One row per item id; copyToRealmOrUpdate with the same id overwrites the stored item.
     */
    @PrimaryKey
    private int id;
    /**
     * heading_name also names the saved file: DailyAudioTest expects item 207 under
     * OfflineVideo/Morning Motivation.mp4, so the characters in it become part of a file path.
     */
    private String heading_name;
    private String heading_description;
    private String content_type;
    private String content_for;
    private String content_status;
    /**
     * Compared by value in the tests: with a Demo licence, an item whose demo_version is "Y" is
     * fetched and played, while "N" brings up the subscribe dialog.
     */
    private String demo_version;
    private String license_version;
    private String saudiovideopath;
    /**
     * Kept as text alongside the Date column Publish_Date; updating one does not update the other.
     */
    private String publishdate;
    private String enddate;
    private String edate;
    private String videourl;
    /**
     * publishdate as a date, for the lists' lessThanOrEqualTo("Publish_Date", ...) filter.
     */
    private Date Publish_Date;
    /**
     * Nullable, as MyMigration adds it; the lists leave out items whose Action is 2.
     */
    private Integer Action;

    public MclassroomRealmmodel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public Date getPublish_Date() {
        return Publish_Date;
    }

    public void setPublish_Date(Date Publish_Date) {
        this.Publish_Date = Publish_Date;
    }

    /**
     * May return null because the field is nullable, so unboxing the result into an int throws a
     * NullPointerException.
     */
    public Integer getAction() {
        return Action;
    }

    public void setAction(Integer Action) {
        this.Action = Action;
    }
}
