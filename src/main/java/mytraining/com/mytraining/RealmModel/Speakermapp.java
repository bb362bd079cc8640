/*
 * Realm model that ties an event id to a speaker id, with creation text and an attend date and
 * time kept as strings; the ids are plain int columns, so nothing here checks that a matching
 * event or Speaker exists.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Speakermapp extends RealmObject {
    /**
     * smapid is the only unique key, so many rows may repeat the same eventid or speakerid.
     */
    @PrimaryKey
    int smapid;
    int eventid;
    int speakerid;
    String createdon;

    String attend_date;
    String attend_time;

    public String getAttend_date() {
        return this.attend_date;
    }

    public void setAttend_date(String attend_date) {
        this.attend_date = attend_date;
    }

    public String getAttend_time() {
        return this.attend_time;
    }

    public void setAttend_time(String attend_time) {
        this.attend_time = attend_time;
    }

    public int getSmapid() {
        return this.smapid;
    }

    public void setSmapid(int smapid) {
        this.smapid = smapid;
    }

    public int getEventid() {
        return this.eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public int getSpeakerid() {
        return this.speakerid;
    }

    public void setSpeakerid(int speakerid) {
        this.speakerid = speakerid;
    }

    public String getCreatedon() {
        return this.createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }
}
