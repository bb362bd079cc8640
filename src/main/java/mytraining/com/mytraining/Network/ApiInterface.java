/*
 * Declares the Retrofit endpoints the app calls: branch and pin-code lookups, OTP generation and
 * checking, customer and device updates, product, licence and order requests, classroom content,
 * video paths, event payments, interest flags, profile photos, version checks and speaker reviews.
 * Each method returns a Retrofit Call that the caller executes or enqueues. Most paths are
 * absolute constants from Urls, which Retrofit uses as they are. The bare paths are resolved
 * against the base URL of whichever Retrofit instance creates this interface. Responses are either
 * typed models or a raw Gson JsonElement that callers parse themselves.
 */
package mytraining.com.mytraining.Network;

import com.google.gson.JsonElement;

import java.util.Map;

import mytraining.com.mytraining.Pojo.BranchCodeResponse;
import mytraining.com.mytraining.Pojo.GetProductPojo;
import mytraining.com.mytraining.Pojo.GetorderID;
import mytraining.com.mytraining.Pojo.INTRESTED_api;
import mytraining.com.mytraining.Pojo.LickeyPojo;
import mytraining.com.mytraining.Pojo.MclassroomLic;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.Pojo.PaymentModel;
import mytraining.com.mytraining.Pojo.PinCodeResponse;
import mytraining.com.mytraining.Pojo.Profile_upload;
import mytraining.com.mytraining.Pojo.Review_model;
import mytraining.com.mytraining.Pojo.UpdateDevicePojo;
import mytraining.com.mytraining.Pojo.Version_check;
import mytraining.com.mytraining.ReDesign.MclassRoom.MclassRoomPojo;
import mytraining.com.mytraining.ReDesign.ServerVideo;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    @GET(Urls.BRANCH_CODE)
    Call<BranchCodeResponse> branchCode(@Query("licbranchcode") String licbranchcode);

    @GET(Urls.PINCODE)
    Call<PinCodeResponse> pinCode(@Query("pincode") String pinCode);

    /**
     * Each map entry becomes its own query parameter, so callers choose the parameter names;
     * Retrofit rejects a null map when the request is built.
     */
    @GET(Urls.GENERATE_OTP)
    Call<JsonElement> generateOtp(@QueryMap Map<String,String> mMap);

    @GET(Urls.CHECK_OTP)
    Call<JsonElement> checkOtp(@QueryMap Map<String,String> mMap);

    /**
     * Both maps are appended to the same query string, so a key present in both maps is sent
     * twice.
     */
    @GET(Urls.CUSTOMER_DATA)
    Call<JsonElement> customerData(@QueryMap Map<String,String> mMap1, @QueryMap Map<String,String> mMap2);

    @GET(Urls.CHECK_MOBILE)
    Call<JsonElement> checkMobile(@QueryMap Map<String,String> mMap);

    @GET(Urls.UPDATE_DEVICE)
    Call<UpdateDevicePojo> updateDevice(@Query("personalcontact")Long personalcontact,
                                        @Query("imeino")String imeino,
                                        @Query("bg_device_brand")String bg_device_brand,
                                        @Query("bg_device_model")String bg_device_model,
                                        @Query("android_ver")String android_ver,
                                        @Query("device_mac")String device_mac,
                                        @Query("Opt")String Opt);


    /**
     * Calls the same endpoint as checkMobile, but has the response parsed into OtpCheck instead of
     * a raw JsonElement.
     */
    @GET(Urls.CHECK_MOBILE)
    Call<OtpCheck> eventShow(@QueryMap Map<String, String> map);

    /**
     * Although this is a POST, every argument travels in the query string and the request body is
     * empty.
     */
    @POST(Urls.LickeyValid)
    Call<LickeyPojo> lickeypojo(@Query("Autho_key")String Autho_key,
                                @Query("customerid")int customerid,
                                @Query("productcode")int productcode,
                                @Query("key")String key);

    @POST(Urls.MclassroomLic)
    Call<MclassroomLic> mclassroomlic(@Query("customerid")int customerid,
                                      @Query("Orderid")long Orderid,
                                      @Query("ordStatus")String ordStatus,
                                      @Query("productcode")int productcode,
                                      @Query("amount")int amount);

    @GET(Urls.Getproduct)
    Call<GetProductPojo> getproduct(@Query("Autho_key")String Autho_key);

    /**
     * The second query key is spelled produtcode, unlike productcode in the other product calls;
     * changing it changes what the server receives.
     */
    @POST(Urls.GetOrderid)
    Call<GetorderID> getorderID(@Query("customerid")int customerid,
                                @Query("produtcode")int produtcode,
                                @Query("price")String price,
                                @Query("qty")int qty
    );


    @GET(Urls.MclassRoom)
    Call<MclassRoomPojo> mclassroom(@Query("Autho_key")String Autho_key,
                                    @Query("customerid")String customerid,
                                    @Query("edate")String edate);

    /**
     * An absolute URL in the annotation overrides the Retrofit base URL, so this call always goes
     * to that host whatever the instance was built with.
     */
    @POST("https://video-host.example/yt/home/video_path")
    Call<ServerVideo> getVideoFromServer(@Query("cust_id")String cust_id,
                                         @Query("video_id")String video_id,
                                         @Query("key")String key,
                                         @Query("product_code")String product_code);

    /**
     * Youtube_Url ends in a slash, so the request is that URL followed by ?v= and the video id,
     * and the response body is returned as a String.
     */
    @GET(Urls.Youtube_Url)
    Call<String> YoutubeUrl(@Query("v") String video_id);


    /**
     * Multipart request in which the query parameters carry the payment record and PaymentType is
     * sent as the single body part named Content; the path is relative to the Retrofit base URL.
     */
    @Multipart
    @POST("eventpayment")
    Call<PaymentModel> paymetmodel( @Query("customerid")int customerid,@Query("eventid")int eventid,
            @Query("paymentdate")String paymentdate,@Query("status")String status,
                                    @Query("orderid")String orderid,
                                    @Query("totalamount")String totalamount,
                                    @Query("paidamount")String paidamount,
                                    @Query("balanceamount")String balanceamount,
                                    @Query("noofseat")int noofseat,@Query("type")int type,
                                    @Query("eventname")String eventname,@Query("pay_response")String pay_response,
                                    @Query("dealerid")int dealerid,@Query("employeeid")int employeeid,
                                    @Query("etype")String etype,@Part("Content")String PaymentType


    );

    /**
     * auth_key is sent as a long here, whereas the other calls send Autho_key as a String.
     */
    @POST(Urls.INRESTED)
    Call<INTRESTED_api> intrested_api( @Query("eventid")int eventid,@Query("cust_id")int cust_id,@Query("status")int status,
                                       @Query("auth_key")long auth_key,@Query("intid")int intid);


    /**
     * The photo arrives as a prebuilt MultipartBody.Part, so the caller sets its form name and
     * file name; the customer id goes in the query string.
     */
    @Multipart
    @POST("SaveProfilePic")
    Call<Profile_upload> profile_upload(@Part MultipartBody.Part file, @Query("customerid" ) int customerid);

    @GET(Urls.VERSION_CHECK)
    Call<Version_check> version_check( @Query("version")String version);


    /**
     * All review fields, the free text included, are sent as query parameters, which Retrofit
     * URL-encodes; the path is relative to the base URL.
     */
    @POST("review")
    Call<Review_model> Speaker_Review( @Query("customerid")int customerid,
                                       @Query("text")String text,
                                       @Query("rate")int rate,
                                       @Query("eventid")int eventid,
                                       @Query("speakerid")int speakerid);


}
