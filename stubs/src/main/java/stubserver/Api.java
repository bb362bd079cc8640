// Part of the stand-in server (see StubServer): every endpoint the app calls, by host and path,
// with the parameter names the app sends and replies in the shapes its Gson classes and callers
// read (Pojo/*, ReDesign/ServerVideo, the Status numbers the login screens branch on), worked out
// from the data (Data). The licence endpoints are a licence server that refuses every request.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Api {
    private static final String FILES = "https://video-host.example/files/";
    private static final int[] RESOLUTIONS = {360, 480, 720, 1080};
    /** Licence dates as the app's readers take them (Product_detail's zone-suffixed pattern; the
     *  others read the leading yyyy-MM-dd HH:mm:ss). */
    private static final String LICENCE_DATE = "yyyy-MM-dd HH:mm:ss.SSS000Z";
    private static final int[] VIDEO_ITAGS = {18, 134, 135};
    private static final int[] AUDIO_ITAGS = {140, 141, 256, 258};

    private Data data;
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, Map<String, String>> lastQueries = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Api(Data data) {
        this.data = data;
    }

    synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** The query parameters of the last request to "METHOD host/path", or null. */
    synchronized Map<String, String> lastQuery(String request) {
        return lastQueries.get(request);
    }

    /** Back to the data file's state (read again): for tests, which share one server per JVM. */
    synchronized void reset() throws IOException {
        data = Data.load();
        otps.clear();
        pictures.clear();
        lastQueries.clear();
    }

    synchronized Response handle(Request r) {
        if (!r.host.equals("127.0.0.1")) lastQueries.put(r.method + " " + r.host + r.path, r.query);
        switch (r.method + " " + r.host + r.path) {
            case "GET main-api.example/api/Values/Get": return get(r);
            case "GET main-api.example/api/Values/Generate_Opt": return generateOtp(r);
            case "GET main-api.example/api/Values/Get_Otp": return checkOtp(r);
            case "GET main-api.example/api/Values/Update_Device": return updateDevice(r);
            case "GET main-api.example/api/Values/Update_CustomerData": return updateCustomer(r);
            case "GET main-api.example/api/CheckBranch/checkbranch": return branch(r);
            case "GET main-api.example/api/CheckPincode/CheckPincode": return pincode(r);
            case "GET main-api.example/api/Product/Getproduct/": return products(r);
            case "POST main-api.example/api/Product/GetOrderid": return order(r);
            case "POST main-api.example/api/Product/validatelicence":
                return json(obj("Success", "false", "Message", "Invalid Licence Key", "Status", "0", "Data", new JsonArray()));
            case "POST main-api.example/api/Product/licence":
                return json(obj("Message", "Licence not issued", "Data", new JsonArray()));
            case "POST main-api.example/api/Intrest/eventintrest": return interest(r);
            case "POST main-api.example/api/SaveProfilePic": return profilePicture(r);
            case "POST api.example/api/Intrest/review":
            case "POST api.events-service.example/api/Intrest/review": return review(r);
            case "POST payments.example/api/Values/eventpayment":
            case "POST payments-api.example/api/Values/eventpayment":
            case "POST api.example/api/Values/eventpayment":
            case "POST api.events-service.example/api/Values/eventpayment": return payment(r);
            case "GET content-api.example/api/Content/": return content(r);
            case "POST video-host.example/yt/home/video_path": return videoPath(r);
            case "GET www.youtube.com/get_video_info": return videoInfo(r);
            case "GET androhub.com/demo/demo.pdf": return new Response(200, "application/pdf", pdf());
            case "GET 127.0.0.1/stubserver/reset":
                try {
                    reset();
                    return Response.text(200, "reset");
                } catch (IOException e) {
                    return Response.text(500, e.toString());
                }
            case "GET 127.0.0.1/stubserver/lastOtp":
                return otps.containsKey(r.param("mobile")) ? Response.text(200, otps.get(r.param("mobile"))) : Response.notFound();
            case "GET 127.0.0.1/stubserver/lastQuery": {
                Map<String, String> query = lastQueries.get(r.param("request"));
                if (query == null) return Response.notFound();
                StringBuilder text = new StringBuilder();
                query.forEach((name, value) -> text.append(text.length() == 0 ? "" : "&").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
                return Response.text(200, text.toString());
            }
            default: return download(r);
        }
    }

    // ---- Values/Get: the account state, and the sync reply (Pojo/OtpCheck) ----

    /** 1 unknown mobile, 0 blocked customer, 2 no device registered yet, 3 registered on another
     *  device, 4 on its device whose details changed (now stored), 5 on its device as stored. */
    private int status(Request r) {
        JsonObject customer = customerByMobile(r.param("personalcontact"));
        if (customer == null) return 1;
        if (!customer.get("active").getAsBoolean()) return 0;
        JsonObject device = data.find("devices", "customerid", str(customer, "customerid"));
        if (device == null) return 2;
        if (!str(device, "imeino").equals(r.param("imeino"))) return 3;
        boolean changed = false;
        for (String field : new String[] {"bg_device_brand", "bg_device_model", "android_ver"}) {
            String sent = r.param(field);
            if (sent != null && !sent.equals(str(device, field))) {
                device.addProperty(field, sent);
                changed = true;
            }
        }
        return changed ? 4 : 5;
    }

    private Response get(Request r) {
        int status = status(r);
        JsonObject reply = obj("Status", status, "success", status == 2 || status == 4 || status == 5,
                "currentdate", now("dd-MM-yyyy HH:mm:ss"), "appversion", data.root.get("appversion").getAsString());
        if (!reply.get("success").getAsBoolean()) return json(reply);
        JsonObject customer = customerByMobile(r.param("personalcontact"));
        String id = str(customer, "customerid");
        reply.add("eventDetails", data.table("events"));
        reply.add("customerData", array(customer));
        reply.add("customerEvent", rowsOf("bookings", "customerid", id));
        reply.add("eventIntrested", rowsOf("interests", "customerid", id));
        reply.add("speaker", data.table("speakers"));
        reply.add("speakermapp", data.table("speakermaps"));
        reply.add("getSpeaker_review", rowsOf("reviews", "customerid", id));
        reply.add("mclassRoomslist", data.table("mclassroom"));
        reply.add("licenseStatuses", rowsOf("licences", "custid", id));
        return json(reply);
    }

    // ---- OTP, device and customer ----

    private Response generateOtp(Request r) {
        String mobile = r.param("personalcontact");
        if (mobile == null || !mobile.matches("\\d{10,}")) return json(obj("Status", 0, "Message", "Invalid mobile number"));
        JsonObject customer = customerByMobile(mobile);
        if (customer != null && !customer.get("active").getAsBoolean()) return json(obj("Status", 0, "Message", "Customer is blocked"));
        otps.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
        return json(obj("Status", 1, "Message", "Otp Send"));
    }

    private boolean otpMatches(Request r) {
        String otp = otps.get(r.param("personalcontact"));
        return otp != null && otp.equals(r.param("Opt"));
    }

    private Response checkOtp(Request r) {
        if (!otpMatches(r)) return json(obj("Status", 0, "Message", "Invalid OTP"));
        JsonObject customer = customerByMobile(r.param("personalcontact"));
        if (customer != null && customer.get("active").getAsBoolean()
                && data.find("devices", "customerid", str(customer, "customerid")) == null) {
            registerDevice(customer, r);
        }
        return json(obj("Status", 1, "Message", "Success"));
    }

    private Response updateDevice(Request r) {
        JsonObject customer = customerByMobile(r.param("personalcontact"));
        if (customer == null || !customer.get("active").getAsBoolean() || !otpMatches(r)) {
            return json(obj("Message", "Invalid OTP", "Status", 0));
        }
        registerDevice(customer, r);
        return json(obj("Message", "Success", "Status", 1));
    }

    /** Makes the device sent the customer's one registered device. */
    private void registerDevice(JsonObject customer, Request r) {
        JsonObject device = data.find("devices", "customerid", str(customer, "customerid"));
        if (device == null) {
            device = obj("customerid", customer.get("customerid").getAsInt());
            data.table("devices").add(device);
        }
        for (String field : new String[] {"imeino", "bg_device_brand", "bg_device_model", "android_ver", "device_mac"}) {
            device.addProperty(field, r.param(field));
        }
    }

    private Response updateCustomer(Request r) {
        String phone = r.param("phone");
        String email = r.param("email");
        String name = r.param("name");
        if (phone == null || !phone.matches("\\d{10,}") || email == null || !email.contains("@") || name == null || name.isBlank()) {
            return json(obj("Status", 2, "Message", "Unsuccess"));
        }
        int custId = number(r.param("cust_id"));
        JsonObject customer = custId > 0 ? data.find("customers", "customerid", String.valueOf(custId)) : customerByMobile(phone);
        if (customer == null) {
            customer = newCustomer(phone);
            registerDevice(customer, r);
            data.table("licences").add(obj("licensestatusid", data.nextId("licences", "licensestatusid"),
                    "licensekeyid", "DEMO-" + str(customer, "customerid"), "custid", customer.get("customerid").getAsInt(),
                    "deviceid", r.param("imeino"), "producecode", number(str(data.table("products").get(0).getAsJsonObject(), "productcode")),
                    "productstatus", "Demo", "downloaddate", now(LICENCE_DATE), "startdate", now(LICENCE_DATE),
                    "enddate", format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000), LICENCE_DATE),
                    "isactive", "1"));
        } else if (!customer.get("active").getAsBoolean()) {
            return json(obj("Status", 2, "Message", "Unsuccess"));
        }
        customer.addProperty("customername", name);
        customer.addProperty("designation", r.param("designation"));
        customer.addProperty("emailid", email);
        customer.addProperty("pincode", number(r.param("pincode")));
        customer.addProperty("stateid", number(r.param("stateid")));
        customer.addProperty("cityid", number(r.param("cityid")));
        customer.addProperty("licbranchid", number(r.param("licbranch")));
        customer.addProperty("licdivisionentryid", number(r.param("division")));
        JsonObject pin = data.find("pincodes", "pincode", r.param("pincode"));
        if (pin != null) {
            customer.addProperty("statename", str(pin, "stateName"));
            customer.addProperty("cityname", str(pin, "cityName"));
        }
        JsonObject branch = data.find("branches", "licbranchid", r.param("licbranch"));
        if (branch != null) {
            customer.addProperty("branchcode", str(branch, "branchcode"));
            customer.addProperty("branchname", str(branch, "branchname"));
            customer.addProperty("division", str(branch, "division"));
        }
        customer.addProperty("edate", now("yyyy-MM-dd'T'HH:mm:ss"));
        return json(obj("Status", 1, "Message", "Success"));
    }

    private JsonObject newCustomer(String phone) {
        int id = data.nextId("customers", "customerid");
        JsonObject customer = obj("customerid", id, "personalcontact", Long.parseLong(phone), "active", true,
                "auth_key", 5_550_000_000L + id, "mdrttick", false, "dealerid", 0, "employeeid", 0,
                "efrom", now("yyyy-MM-dd'T'HH:mm:ss"), "profilepicture", JsonNull.INSTANCE);
        data.table("customers").add(customer);
        return customer;
    }

    private Response branch(Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.table("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "branchcode").equalsIgnoreCase(String.valueOf(r.param("licbranchcode")))) {
                found.add(obj("licbranchid", b.get("licbranchid"), "licdivisionentryid", b.get("licdivisionentryid"), "division", b.get("division")));
            }
        }
        return json(obj("Data", found));
    }

    private Response pincode(Request r) {
        return json(obj("Data", rowsOf("pincodes", "pincode", String.valueOf(r.param("pincode")))));
    }

    // ---- products and orders ----

    private Response products(Request r) {
        if (r.param("Autho_key") == null || r.param("Autho_key").isBlank()) return json(obj("Success", "false", "Message", "Invalid key", "Data", new JsonArray()));
        return json(obj("Success", "true", "Message", "Success", "Status", "1", "Userid", "0",
                "Currentdate", now("yyyy-MM-dd'T'HH:mm:ss"), "Data", data.table("products")));
    }

    private Response order(Request r) {
        if (data.find("customers", "customerid", r.param("customerid")) == null) return json(obj("Message", "Invalid customer", "Data", new JsonArray()));
        String code = r.param("produtcode");
        JsonObject product = data.find("products", "productcode", code);
        if (product == null) product = data.find("products", "rproductcode", code);
        if (product == null) return json(obj("Message", "Invalid product", "Data", new JsonArray()));
        String price = r.param("price");
        if (!str(product, "rateforonlinesale").equals(price) && !str(product, "renewalrateforonlinesale").equals(price)) {
            return json(obj("Message", "Invalid price", "Data", new JsonArray()));
        }
        if (number(r.param("qty")) < 1) return json(obj("Message", "Invalid quantity", "Data", new JsonArray()));
        int orderId = 100000 + data.table("orders").size() + 1;
        JsonObject order = obj("orderid", String.valueOf(orderId), "product_code", code + "-order_" + orderId,
                "price", price, "customerid", r.param("customerid"), "qty", r.param("qty"));
        data.table("orders").add(order);
        return json(obj("Message", "Succes", "Data", array(obj("orderid", order.get("orderid"),
                "product_code", order.get("product_code"), "price", order.get("price")))));
    }

    // ---- interest, reviews, payments, profile picture ----

    private Response interest(Request r) {
        JsonObject customer = data.find("customers", "customerid", r.param("cust_id"));
        if (customer == null || !str(customer, "auth_key").equals(r.param("auth_key"))) return json(obj("Message", "Unauthorized", "Data", new JsonArray()));
        if (data.find("events", "eventId", r.param("eventid")) == null) return json(obj("Message", "Invalid event", "Data", new JsonArray()));
        JsonObject row = null;
        for (JsonElement e : rowsOf("interests", "customerid", r.param("cust_id"))) {
            JsonObject i = e.getAsJsonObject();
            if (str(i, "intid").equals(r.param("intid")) || str(i, "event_id").equals(r.param("eventid"))) row = i;
        }
        if (row == null) {
            row = obj("intid", String.valueOf(data.nextId("interests", "intid")), "customerid", number(r.param("cust_id")),
                    "event_id", r.param("eventid"), "createdon", now("yyyy-MM-dd'T'HH:mm:ss"));
            data.table("interests").add(row);
        }
        row.addProperty("status_id", String.valueOf(number(r.param("status"))));
        row.addProperty("edate", now("yyyy-MM-dd'T'HH:mm:ss"));
        return json(obj("Message", "Success", "Data", array(obj("int_id", number(str(row, "intid")),
                "eventid", number(str(row, "event_id")), "customerid", number(r.param("cust_id")),
                "status", number(str(row, "status_id")), "createdon", row.get("createdon"), "edate", row.get("edate")))));
    }

    private Response review(Request r) {
        int rate = number(r.param("rate"));
        if (data.find("customers", "customerid", r.param("customerid")) == null
                || data.find("speakers", "speakerid", r.param("speakerid")) == null || rate < 1 || rate > 5) {
            return json(obj("Message", "Failed"));
        }
        JsonArray reviews = data.table("reviews");
        for (int i = reviews.size() - 1; i >= 0; i--) {
            JsonObject old = reviews.get(i).getAsJsonObject();
            if (str(old, "customerid").equals(r.param("customerid")) && str(old, "speakerid").equals(r.param("speakerid"))) reviews.remove(i);
        }
        reviews.add(obj("customerid", number(r.param("customerid")), "eventid", number(r.param("eventid")),
                "speakerid", number(r.param("speakerid")), "text", r.param("text"), "rate", rate));
        return json(obj("Message", "Success"));
    }

    /** Records an event payment the app uploads. payments.example answers ["success", booking no]
     *  (DashBoardActivity reads a list); the other hosts a PaymentModel. */
    private Response payment(Request r) {
        if (data.find("customers", "customerid", r.param("customerid")) == null || data.find("events", "eventId", r.param("eventid")) == null) {
            return json(obj("Success", "failed", "Message", "Failed", "Data", new JsonArray()));
        }
        JsonObject row = new JsonObject();
        r.query.forEach(row::addProperty);
        byte[] content = r.parts().get("Content");
        row.addProperty("Content", content == null ? null : new String(content, StandardCharsets.UTF_8));
        String bookingNo = "BK" + (1000 + data.table("payments").size() + 1);
        row.addProperty("bookingno", bookingNo);
        data.table("payments").add(row);
        return json(obj("Success", "success", "Message", "Success", "Data", array(obj("Booking No", bookingNo))));
    }

    private Response profilePicture(Request r) {
        JsonObject customer = data.find("customers", "customerid", r.param("customerid"));
        Map<String, byte[]> parts = r.parts();
        if (customer == null || parts.isEmpty()) return json(obj("Message", "Failed"));
        String path = "/images/profile/" + str(customer, "customerid") + "-" + (pictures.size() + 1) + ".png";
        pictures.put(path, parts.values().iterator().next());
        customer.addProperty("profilepicture", "http://main-api.example" + path);
        return json(obj("Message", "Success"));
    }

    // ---- M-Classroom content (MclassRoomPojo) ----

    private Response content(Request r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : data.table("mclassroom")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            try {
                Date published = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(str(item, "publishdate"));
                item.addProperty("publishdate", format(published, "yyyy-MM-dd'T'HH:mm:ss"));
            } catch (java.text.ParseException ignored) {
                // left as it is
            }
            items.add(item);
        }
        return json(obj("Success", true, "Message", "Success", "Status", 1, "Userid", number(r.param("customerid")),
                "Currentdate", now("yyyy-MM-dd'T'HH:mm:ss"), "Audiovideo", items));
    }

    // ---- videos: server streams (ServerVideo), the YouTube extractor's info, the files ----

    /** The video ids the data names: the last segment of M-Classroom paths and event recordings,
     *  and the events' promo ids. */
    private Set<String> videoIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : data.table("mclassroom")) ids.add(lastSegment(str(e.getAsJsonObject(), "saudiovideopath")));
        for (JsonElement e : data.table("events")) {
            ids.add(lastSegment(str(e.getAsJsonObject(), "image_path")));
            ids.add(str(e.getAsJsonObject(), "promo_vediolink"));
        }
        ids.remove("");
        return ids;
    }

    private Response videoPath(Request r) {
        String id = r.param("video_id");
        if (data.find("customers", "customerid", r.param("cust_id")) == null || id == null || !videoIds().contains(id)) {
            return json(obj("status", "Failed", "youtube_Urls", JsonNull.INSTANCE));
        }
        JsonArray urls = new JsonArray();
        for (int res : RESOLUTIONS) urls.add(obj("format", "mp4", "resolution", res + "p", "video_url", FILES + id + "-" + res + ".mp4"));
        return json(obj("status", "Success", "youtube_Urls", urls));
    }

    private Response videoInfo(Request r) {
        String id = r.param("video_id");
        if (id == null || !videoIds().contains(id)) return Response.notFound();
        JsonArray streams = new JsonArray();
        for (int itag : VIDEO_ITAGS) streams.add(obj("itag", itag, "url", FILES + id + "-" + itag + ".mp4"));
        for (int itag : AUDIO_ITAGS) streams.add(obj("itag", itag, "url", FILES + id + "-" + itag + ".m4a"));
        return json(obj("streams", streams));
    }

    /** GET of a file or picture: video and audio streams, YouTube thumbnails, the stand-in
     *  picture hosts, and profile, event and speaker pictures. */
    private Response download(Request r) {
        if (!r.method.equals("GET")) return Response.notFound();
        String[] seg = r.path.split("/");
        switch (r.host) {
            case "video-host.example":
                if (seg.length == 3 && seg[1].equals("files")) {
                    String name = seg[2];
                    int dash = name.lastIndexOf('-');
                    int dot = name.lastIndexOf('.');
                    if (dash > 0 && dot > dash && videoIds().contains(name.substring(0, dash))) {
                        int n = number(name.substring(dash + 1, dot));
                        String ext = name.substring(dot + 1);
                        if (ext.equals("mp4") && (contains(RESOLUTIONS, n) || contains(VIDEO_ITAGS, n))) return new Response(200, "video/mp4", stream(name));
                        if (ext.equals("m4a") && contains(AUDIO_ITAGS, n)) return new Response(200, "audio/mp4", stream(name));
                    }
                }
                return Response.notFound();
            case "img.youtube.com":
                // Real YouTube mqdefault.jpg thumbnails are 320 by 180 JPEG pictures of the video;
                // this stub answers any known id with a plain grey PNG of that size, sent as
                // image/png despite the .jpg name.
                if (seg.length == 4 && seg[1].equals("vi") && seg[3].equals("mqdefault.jpg") && videoIds().contains(seg[2])) return image(320, 180);
                return Response.notFound();
            case "i.picsum.photos":
                // The public picture host sends a JPEG photo for these paths; this stub sends a
                // plain grey PNG of the asked width and height instead.
                if (seg.length == 5 && seg[1].equals("id") && seg[4].endsWith(".jpg")) {
                    int w = number(seg[3]);
                    int h = number(seg[4].substring(0, seg[4].length() - 4));
                    if (w > 0 && h > 0 && w <= 2000 && h <= 2000) return image(w, h);
                }
                return Response.notFound();
            case "images.cdn.example":
                return r.path.endsWith(".png") ? image(8, 8) : Response.notFound();
            case "main-api.example":
                if (pictures.containsKey(r.path)) return new Response(200, "image/png", pictures.get(r.path));
                if (seg.length > 2 && seg[1].equals("images") && (r.path.endsWith(".png") || r.path.endsWith(".jpg"))) return image(64, 64);
                return Response.notFound();
            default:
                return Response.notFound();
        }
    }

    /** The bytes of a stand-in media file: its name, repeated to 4 KiB. */
    private static byte[] stream(String name) {
        byte[] unit = (name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[4096];
        for (int i = 0; i < bytes.length; i++) bytes[i] = unit[i % unit.length];
        return bytes;
    }

    /** A grey w x h PNG. */
    private static Response image(int w, int h) {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            rows.write(0);
            for (int x = 0; x < w * 3; x++) rows.write(0x9e);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Response(200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF that says "Demo PDF". */
    private static byte[] pdf() {
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length 38 >>\nstream\nBT /F1 18 Tf 40 45 Td (Demo PDF) Tj ET\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- helpers ----

    private JsonObject customerByMobile(String mobile) {
        return mobile == null ? null : data.find("customers", "personalcontact", mobile.trim());
    }

    private JsonArray rowsOf(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table(table)) {
            if (str(e.getAsJsonObject(), field).equals(value)) rows.add(e);
        }
        return rows;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static boolean contains(int[] values, int n) {
        for (int v : values) if (v == n) return true;
        return false;
    }

    private static String now(String pattern) {
        return format(new Date(), pattern);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], element(pairs[i + 1]));
        return o;
    }

    private static JsonArray array(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(element(v));
        return a;
    }

    private static JsonElement element(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    private static Response json(JsonElement value) {
        return Response.json(value);
    }
}
