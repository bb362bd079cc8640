/*
 * Models a payment response parsed by Gson, with the usual Success and Message strings and a Data
 * list whose entries each carry only a booking number.
 */
package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentModel {

    @SerializedName("Success")
    public String Success;
    @SerializedName("Message")
    public String Message;
    @Expose
    @SerializedName("Data")
    private List<DataEntity> Data;

    public PaymentModel(String success, String message, List<DataEntity> data) {
        Success = success;
        Message = message;
        Data = data;
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> data) {
        Data = data;
    }

    public static class DataEntity implements Serializable {

        @Expose
        @SerializedName("Booking No")
        private String Booking_No;

        public String getBooking_No() {
            return Booking_No;
        }

        public void setBooking_No(String Booking_No) {
            this.Booking_No = Booking_No;
        }
    }

}
