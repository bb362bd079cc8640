/*
 * Holds the endpoint URLs used by the ApiInterface annotations, each built by joining one of two
 * base URLs with a path. Annotation values must be compile-time constants, so these have to stay
 * static final and be computed only from literals.
 */
package mytraining.com.mytraining.Network;

public class Urls {


    public static final String BASE_URL_bimagyan = "http://content-api.example/api/";

    public static final String BASE_URL= "http://main-api.example/api/";

    public static final String Payments=BASE_URL+"Values/";

    public static final String INRESTED= BASE_URL+"Intrest/eventintrest";

    public static final String ProfileUpdate= BASE_URL+"Values/";

    public static final String VERSION_CHECK= BASE_URL+"Intrest/eventintrest";

    public static final String Speaker_Review= BASE_URL+"Intrest/";

    /**
     * MclassRoom is the only constant built on the content base URL; the others use BASE_URL or a
     * full literal.
     */
    public static final String MclassRoom= BASE_URL_bimagyan+"Content/";

    public static final String Youtube_Url= "http://youtube.com/watch/";

    public static final String BRANCH_CODE = BASE_URL + "CheckBranch/checkbranch";

    public static final String PINCODE = BASE_URL + "CheckPincode/CheckPincode";

    public static final String GENERATE_OTP = BASE_URL + "Values/Generate_Opt";

    public static final String CHECK_OTP = BASE_URL + "Values/Get_Otp";

    public static final String CUSTOMER_DATA = BASE_URL + "Values/Update_CustomerData";

    public static final String CHECK_MOBILE = BASE_URL + "Values/Get";

    public static final String UPDATE_DEVICE = BASE_URL + "Values/Update_Device";


    public static final String LickeyValid = BASE_URL + "Product/validatelicence";

    /**
     * The trailing slash is kept: Retrofit appends the query string directly after it, giving a
     * request of the form Getproduct/?Autho_key=value.
     */
    public static final String Getproduct = BASE_URL + "Product/Getproduct/";

    public static final String MclassroomLic = BASE_URL + "Product/licence";

    public static final String GetOrderid =BASE_URL + "Product/GetOrderid";

}
