/*
 * Realm model for one speaker row, keyed by speakerid, holding a name, image URL, creation text,
 * an upload flag, and a rating with review text; every field is read and written through its own
 * plain getter and setter, with no checks.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Speaker extends RealmObject {

    /**
     * Realm keeps speakerid unique across stored Speaker rows; inserting an existing id with
     * copyToRealm throws, while copyToRealmOrUpdate overwrites that row.
     */
    @PrimaryKey
    int speakerid;

    String name;
    String imagurl;
    String createdon;
    int upload_flag;

    int Rating;
    String Review_writen;

    public int getUpload_flag() {
        return this.upload_flag;
    }

    public void setUpload_flag(int upload_flag) {
        this.upload_flag = upload_flag;
    }

    public String getReview_writen() {
        return this.Review_writen;
    }

    public void setReview_writen(String review_writen) {
        this.Review_writen = review_writen;
    }


    public int getRating() {
        return this.Rating;
    }

    public void setRating(int rating) {
        this.Rating = rating;
    }

    public int getSpeakerid() {
        return speakerid;
    }

    public void setSpeakerid(int speakerid) {
        this.speakerid = speakerid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagurl() {
        return this.imagurl;
    }

    public void setImagurl(String imagurl) {
        this.imagurl = imagurl;
    }

    public String getCreatedon() {
        return this.createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }
}
