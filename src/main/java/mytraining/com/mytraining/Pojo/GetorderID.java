package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ApiInterface.getorderID: Message is "Succes" (sic, as the product screen compares it)
 * when an order was opened, and Data holds the order to pay for.
 */
public class GetorderID {

    @SerializedName("Message")
    public String Message;
    @Expose
    @SerializedName("Data")
    private List<DataEntity> Data;

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * All text: the three values travel on as String Intent extras.
     */
    public static class DataEntity {

        @Expose
        @SerializedName("orderid")
        private String orderid;
        @Expose
        @SerializedName("product_code")
        private String product_code;
        @Expose
        @SerializedName("price")
        private String price;

        public String getOrderid() {
            return orderid;
        }

        public String getProduct_code() {
            return product_code;
        }

        /**
         * Kept as the server's text, e.g. "499.00", so it passes on unchanged. Parse it before any
         * arithmetic.
         */
        public String getPrice() {
            return price;
        }
    }
}
