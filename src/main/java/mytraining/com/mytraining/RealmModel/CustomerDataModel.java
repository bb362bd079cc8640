/*
 * A Realm entity holding one customer's profile as private fields with plain accessors and no
 * logic of its own. customer_id is the primary key, so saving an object with an id already stored
 * replaces that row when written with copyToRealmOrUpdate. Readers such as Profile_Upload query
 * all rows and take fields from the one they need. Numeric ids and contacts default to 0 and
 * strings to null when a source does not set them.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in customer's profile, filled from the sync reply (OtpCheck.CustomerData) or from
 * Firebase's customermaster; one row per customer_id.
 */
public class CustomerDataModel extends RealmObject {

    /**
     * A Realm primary key: copyToRealm throws for an id already present, while copyToRealmOrUpdate
     * overwrites the stored row.
     */
    @PrimaryKey
    private int customer_id;
    /**
     * Ints default to 0, so 0 here also means the source gave no value.
     */
    private int state_id;
    private int city_id;
    /**
     * Stored as an int, so a code written with leading zeros loses them.
     */
    private int pincode;
    private int lic_branch_id;
    private int lic_division_entry_id;
    /**
     * Phone numbers are kept as numbers.
     */
    private long personalcontact;
    /**
     * Long rather than int because a ten-digit number such as 9,000,000,000 is larger than int's
     * 2,147,483,647.
     */
    private long homecontact;
    private long emp_contact;
    private long dealer_contact;
    /**
     * False for any row whose source did not set it.
     */
    private boolean mdrttick;
    private String dealer_email;
    private String customer_name;
    private String gender;
    private String email_id;
    private String address;
    private String designation;
    private String state_name;
    private String city_name;
    /**
     * Kept as the text the source sent; nothing here parses or checks the format.
     */
    private String birthdate;
    private String marriagedate;
    private String category;
    private String profile_picture;
    private String branch_name;
    private String branch_code;
    private String division;
    private String password;
    private String employee_name;
    private String emp_email;
    private String dealer_name;
    private String efrom;
    private String edate;
    private String website;
    /**
     * Text like the other date fields; any comparison with it has to parse it first.
     */
    private String maxdate;
    /**
     * Numeric text: the interest call parses it with Long.parseLong.
     */
    private String auth_key;
    /**
     * Like the other int ids, 0 when the source gave none.
     */
    private int dealerid;
    private int employeeid;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows.
     */
    public CustomerDataModel() {
    }

    /**
     * On an object managed by Realm, the data is read and written through these accessors, which
     * Realm's generated proxy overrides, so callers must not reach the fields directly.
     */
    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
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

    public int getPincode() {
        return pincode;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    public int getLic_branch_id() {
        return lic_branch_id;
    }

    public void setLic_branch_id(int lic_branch_id) {
        this.lic_branch_id = lic_branch_id;
    }

    public int getLic_division_entry_id() {
        return lic_division_entry_id;
    }

    public void setLic_division_entry_id(int lic_division_entry_id) {
        this.lic_division_entry_id = lic_division_entry_id;
    }

    public long getPersonalcontact() {
        return personalcontact;
    }

    public void setPersonalcontact(long personalcontact) {
        this.personalcontact = personalcontact;
    }

    public long getHomecontact() {
        return homecontact;
    }

    public void setHomecontact(long homecontact) {
        this.homecontact = homecontact;
    }

    public long getEmp_contact() {
        return emp_contact;
    }

    public void setEmp_contact(long emp_contact) {
        this.emp_contact = emp_contact;
    }

    public long getDealer_contact() {
        return dealer_contact;
    }

    public void setDealer_contact(long dealer_contact) {
        this.dealer_contact = dealer_contact;
    }

    /**
     * A boolean getter named with get, which matches the getter name the sync code uses.
     */
    public boolean getMdrttick() {
        return mdrttick;
    }

    public void setMdrttick(boolean mdrttick) {
        this.mdrttick = mdrttick;
    }

    public String getDealer_email() {
        return dealer_email;
    }

    public void setDealer_email(String dealer_email) {
        this.dealer_email = dealer_email;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getMarriagedate() {
        return marriagedate;
    }

    public void setMarriagedate(String marriagedate) {
        this.marriagedate = marriagedate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Holds whatever picture reference the source stored; this class does not load it.
     */
    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    /**
     * This field has a setter but no getter in this class.
     */
    public void setEmp_email(String emp_email) {
        this.emp_email = emp_email;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public String getEfrom() {
        return efrom;
    }

    public void setEfrom(String efrom) {
        this.efrom = efrom;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getMaxdate() {
        return maxdate;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    /**
     * Returns the raw text; callers that need a number parse it themselves, and that parse fails
     * when the text is null or not numeric.
     */
    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public int getDealerid() {
        return dealerid;
    }

    public void setDealerid(int dealerid) {
        this.dealerid = dealerid;
    }

    public int getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(int employeeid) {
        this.employeeid = employeeid;
    }
}
