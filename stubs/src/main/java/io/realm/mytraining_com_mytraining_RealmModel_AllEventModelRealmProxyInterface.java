/* Stand-in for Realm (io.realm): the accessor interface that Realm's annotation processor
 * generates for the model AllEventModel, one realmGet$/realmSet$ pair per stored field. */
package io.realm;

import java.util.Date;

public interface mytraining_com_mytraining_RealmModel_AllEventModelRealmProxyInterface {
    String realmGet$VideoUrl();
    void realmSet$VideoUrl(String videoUrl);
    String realmGet$action();
    void realmSet$action(String action);
    String realmGet$address_1();
    void realmSet$address_1(String address_1);
    String realmGet$address_2();
    void realmSet$address_2(String address_2);
    String realmGet$balcony();
    void realmSet$balcony(String balcony);
    String realmGet$balconydisc();
    void realmSet$balconydisc(String balconydisc);
    int realmGet$city_id();
    void realmSet$city_id(int city_id);
    String realmGet$download_image();
    void realmSet$download_image(String download_image);
    String realmGet$edate();
    void realmSet$edate(String edate);
    String realmGet$end_date();
    void realmSet$end_date(String end_date);
    int realmGet$event_id();
    void realmSet$event_id(int event_id);
    String realmGet$event_img();
    void realmSet$event_img(String event_img);
    String realmGet$event_name();
    void realmSet$event_name(String event_name);
    String realmGet$event_type();
    void realmSet$event_type(String event_type);
    String realmGet$grndflr();
    void realmSet$grndflr(String grndflr);
    String realmGet$grndflrdisc();
    void realmSet$grndflrdisc(String grndflrdisc);
    String realmGet$image_path();
    void realmSet$image_path(String image_path);
    String realmGet$intrested();
    void realmSet$intrested(String intrested);
    String realmGet$inttrest_eventid();
    void realmSet$inttrest_eventid(String inttrest_eventid);
    String realmGet$inttrest_id();
    void realmSet$inttrest_id(String inttrest_id);
    String realmGet$inttrest_status();
    void realmSet$inttrest_status(String inttrest_status);
    String realmGet$isParent();
    void realmSet$isParent(String isParent);
    String realmGet$itinerary();
    void realmSet$itinerary(String itinerary);
    String realmGet$location_link();
    void realmSet$location_link(String location_link);
    int realmGet$pincode();
    void realmSet$pincode(int pincode);
    String realmGet$promo_vediolink();
    void realmSet$promo_vediolink(String promo_vediolink);
    String realmGet$schedule();
    void realmSet$schedule(String schedule);
    Date realmGet$start_date();
    void realmSet$start_date(Date start_date);
    int realmGet$state_id();
    void realmSet$state_id(int state_id);
}
