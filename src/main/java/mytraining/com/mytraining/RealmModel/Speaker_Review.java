/*
 * Realm model for a speaker review, holding a rating, review text, creation text, and review and
 * customer ids, all exposed through plain accessors with no checks.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Speaker_Review extends RealmObject {

    /**
     * Because speakerid rather than reviewid is the primary key, the table holds at most one row
     * per speaker id.
     */
    @PrimaryKey
    int speakerid;

    int Rateing;
    String Review;
    String cretedon;
    int reviewid;
    int customerid;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public Speaker_Review() {

    }

    public int getSpeakerid() {
        return speakerid;
    }

    public void setSpeakerid(int speakerid) {
        this.speakerid = speakerid;
    }

    public int getRateing() {
        return this.Rateing;
    }

    public void setRateing(int rateing) {
        this.Rateing = rateing;
    }

    public String getReview() {
        return this.Review;
    }

    public void setReview(String review) {
        this.Review = review;
    }

    public String getCretedon() {
        return this.cretedon;
    }

    public void setCretedon(String cretedon) {
        this.cretedon = cretedon;
    }

    public int getReviewid() {
        return this.reviewid;
    }

    public void setReviewid(int reviewid) {
        this.reviewid = reviewid;
    }

    public int getCustomerid() {
        return this.customerid;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }
}
