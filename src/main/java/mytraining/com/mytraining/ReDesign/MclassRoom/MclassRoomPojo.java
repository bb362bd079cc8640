/*
 * Maps one JSON response onto plain objects for Gson. The root object holds a success flag, a
 * message, status and user id values, a date string and several lists, and each list's elements
 * are one of the static nested types. Gson fills the fields directly by reflection through their
 * @SerializedName keys, so the getters and setters play no part in parsing and only give the rest
 * of the program access afterwards. Nothing is validated or derived: a key absent from the JSON
 * leaves a list or String null, an int 0 and a boolean false. Content and Personalize read the
 * same twenty keys with the same Java types, so both lists share one element shape.
 */
package mytraining.com.mytraining.ReDesign.MclassRoom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MclassRoomPojo {

    /**
     * Filled from the "Content" array. If the key is missing, the list keeps this null, so callers
     * must null-check before iterating.
     */
    @SerializedName("Content")
    @Expose
    private List<MclassRoomPojo.Content> content = null;
    /**
     * Elements have exactly the keys and types of Content, but they are parsed into the separate
     * Personalize class. There is no initializer, yet the field still starts null.
     */
    @SerializedName("Personalize")
    @Expose
    private List<Personalize> personalize;
    /**
     * Gson matches key names exactly, including case: this list comes from "News", while the
     * lowercase "news" inside each element maps to News.description.
     */
    @SerializedName("News")
    @Expose
    private List<News> news = null;
    /**
     * The JSON key is "Audiovideo" with that casing. Elements use AudioVideo, whose content_type
     * is a String rather than an Object.
     */
    @SerializedName("Audiovideo")
    @Expose
    private List<AudioVideo> audiovideo = null;

    /**
     * Returns the stored list reference itself, not a copy, so changing an element through it
     * changes this object. The result is null when the response had no "knowledge" key.
     */
    public List<Knowledge> getKnowledge() {
        return knowledge;
    }

    /**
     * Replaces the reference as given; passing null is accepted.
     */
    public void setKnowledge(List<Knowledge> knowledge) {
        this.knowledge = knowledge;
    }

    /**
     * Unlike the neighbouring capitalised keys, this one is lowercase, and Gson matches names
     * exactly, so a payload sending "Knowledge" would leave the list null. Gson reads fields
     * regardless of where they are declared, so placing it after its accessors does not change
     * parsing.
     */
    @SerializedName("knowledge")
    @Expose
    private List<Knowledge> knowledge = null;

    /**
     * Filled from the "Mixplan" array. Its elements carry an sms_id that is a String here but an
     * int in Msg.
     */
    @SerializedName("Mixplan")
    @Expose
    private List<MixPlan> mixplan = null;
    /**
     * Element type is Object, so Gson's default Object handling picks each element's Java type
     * from its JSON token. A string stays a String, a number such as 3 becomes the Double 3.0, a
     * JSON object becomes a map and an array becomes a list. Callers must check and cast each
     * element themselves.
     */
    @SerializedName("Slider")
    @Expose
    private List<Object> slider = null;
    /**
     * Field name msg matches the element class Msg and its inner msg field, but they are separate
     * values: this one is the list read from "Msg".
     */
    @SerializedName("Msg")
    @Expose
    private List<Msg> msg = null;
    /**
     * Primitive boolean, so a missing "Success" key reads as false and cannot be told apart from
     * an explicit false.
     */
    @SerializedName("Success")
    @Expose
    private boolean success;
    /**
     * Raw text of "Message"; null when absent.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * A missing "Status" key, or a JSON null, leaves 0, because Gson does not assign null to a
     * primitive. A non-numeric string here makes Gson throw and the whole parse fails.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    /**
     * Same int rules as status: absent gives 0, and non-numeric text aborts parsing.
     */
    @SerializedName("Userid")
    @Expose
    private int userid;
    /**
     * Kept exactly as the text sent in "Currentdate"; no date parsing or format check happens in
     * this class.
     */
    @SerializedName("Currentdate")
    @Expose
    private String currentdate;

    /**
     * Boolean getter uses the is prefix; it has no effect on Gson, which reads the field directly.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared as Content here but as MclassRoomPojo.Content on the field; both name the same
     * nested class.
     */
    public List<Content> getContent() {
        return content;
    }

    public List<Personalize> getPersonalize() {
        return personalize;
    }

    public void setPersonalize(List<Personalize> personalize) {
        this.personalize = personalize;
    }

    /**
     * Setter for the "Content" list; like the others it stores the reference without copying and
     * accepts null.
     */
    public void setContent(List<Content> content) {
        this.content = content;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public List<MixPlan> getMixplan() {
        return mixplan;
    }

    public void setMixplan(List<MixPlan> mixplan) {
        this.mixplan = mixplan;
    }

    /**
     * Elements need instanceof checks before use; see the slider field for which Java types can
     * appear.
     */
    public List<Object> getSlider() {
        return slider;
    }

    public void setSlider(List<Object> slider) {
        this.slider = slider;
    }

    public List<Msg> getMsg() {
        return msg;
    }

    public void setMsg(List<Msg> msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getCurrentdate() {
        return currentdate;
    }

    public void setCurrentdate(String currentdate) {
        this.currentdate = currentdate;
    }

    /**
     * Returns the list parsed from "Audiovideo", or null when that key was missing.
     */
    public List<AudioVideo> getAudiovideo() {
        return audiovideo;
    }

    public void setAudiovideo(List<AudioVideo> audiovideo) {
        this.audiovideo = audiovideo;
    }

    /**
     * Element of the "Audiovideo" list. It shares the status, version, path, date and heading keys
     * with Content, but lacks the menu, event, article, language, colour and file-type keys and
     * adds "id" and "content_for". Declared static so it can be created without an enclosing
     * MclassRoomPojo, as Gson does for list elements.
     */
    public static class AudioVideo {

        /**
         * Read from "content_for"; as a String field it also takes a JSON number as its text, so 1
         * would be stored as "1".
         */
        @SerializedName("content_for")
        @Expose
        private String content_for;

        public String getContent_for() {
            return content_for;
        }

        public void setContent_for(String content_for) {
            this.content_for = content_for;
        }

        /**
         * The status and version values are Strings, so numeric JSON values arrive as text, for
         * example 0 becomes "0". Comparisons must therefore be string comparisons.
         */
        @SerializedName("content_status")
        @Expose
        private String contentStatus;
        @SerializedName("demo_version")
        @Expose
        private String demoVersion;
        @SerializedName("license_version")
        @Expose
        private String licenseVersion;
        /**
         * Same key as in Content, Personalize and MixPlan; no path checking or joining happens
         * here.
         */
        @SerializedName("saudiovideopath")
        @Expose
        private String saudiovideopath;
        /**
         * All three date values are kept as raw strings, so ordering or range checks need parsing
         * elsewhere.
         */
        @SerializedName("publishdate")
        @Expose
        private String publishdate;
        @SerializedName("enddate")
        @Expose
        private String enddate;
        @SerializedName("edate")
        @Expose
        private String edate;
        /**
         * Primitive int: a missing "id" or a JSON null yields 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("heading_name")
        @Expose
        private String headingName;
        @SerializedName("heading_description")
        @Expose
        private String headingDescription;
        /**
         * A String here but an Object in Content. A JSON number 2 therefore arrives as "2" in this
         * class but as the Double 2.0 in Content.
         */
        @SerializedName("content_type")
        @Expose
        private String contentType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHeadingName() {
            return headingName;
        }

        public void setHeadingName(String headingName) {
            this.headingName = headingName;
        }

        public String getHeadingDescription() {
            return headingDescription;
        }

        public void setHeadingDescription(String headingDescription) {
            this.headingDescription = headingDescription;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentStatus() {
            return contentStatus;
        }

        public void setContentStatus(String contentStatus) {
            this.contentStatus = contentStatus;
        }

        public String getDemoVersion() {
            return demoVersion;
        }

        public void setDemoVersion(String demoVersion) {
            this.demoVersion = demoVersion;
        }

        public String getLicenseVersion() {
            return licenseVersion;
        }

        public void setLicenseVersion(String licenseVersion) {
            this.licenseVersion = licenseVersion;
        }

        public String getSaudiovideopath() {
            return saudiovideopath;
        }

        public void setSaudiovideopath(String saudiovideopath) {
            this.saudiovideopath = saudiovideopath;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

    }

    /**
     * Element of the "Content" list. Its int keys read 0 when absent, and its two Object keys take
     * whatever Java type Gson picks from the JSON token.
     */
    public static class Content {

        @SerializedName("content_status")
        @Expose
        private String contentStatus;
        @SerializedName("demo_version")
        @Expose
        private String demoVersion;
        @SerializedName("license_version")
        @Expose
        private String licenseVersion;
        /**
         * The menu and content ids are primitive ints. A missing key or a JSON null leaves 0, so 0
         * cannot be told apart from an absent id.
         */
        @SerializedName("parent_id")
        @Expose
        private int parentId;
        @SerializedName("sub_menu_id")
        @Expose
        private int subMenuId;
        @SerializedName("content_id")
        @Expose
        private int contentId;

        /**
         * Article source and date are stored as raw strings.
         */
        @SerializedName("article_source")
        @Expose
        private String articleSource;
        @SerializedName("article_date")
        @Expose
        private String articleDate;
        @SerializedName("language")
        @Expose
        private String language;
        @SerializedName("color")
        @Expose
        private String color;
        /**
         * A plain String value with no check or transformation in this class.
         */
        @SerializedName("saudiovideopath")
        @Expose
        private String saudiovideopath;
        @SerializedName("publishdate")
        @Expose
        private String publishdate;
        @SerializedName("enddate")
        @Expose
        private String enddate;
        @SerializedName("edate")
        @Expose
        private String edate;
        /**
         * Primitive ints, so absence reads as 0; non-numeric text in the JSON makes parsing fail.
         */
        @SerializedName("action")
        @Expose
        private int action;
        @SerializedName("eventid")
        @Expose
        private int eventid;
        @SerializedName("heading_name")
        @Expose
        private String headingName;
        @SerializedName("heading_description")
        @Expose
        private String headingDescription;
        /**
         * Typed as Object, so the runtime type follows the JSON. A string stays a String, and a
         * number such as 4 becomes the Double 4.0, never an Integer.
         */
        @SerializedName("content_type")
        @Expose
        private Object contentType;
        /**
         * Same Object handling as contentType; a JSON object here would arrive as a map.
         */
        @SerializedName("file_type")
        @Expose
        private Object fileType;

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getSubMenuId() {
            return subMenuId;
        }

        public void setSubMenuId(int subMenuId) {
            this.subMenuId = subMenuId;
        }

        public String getHeadingName() {
            return headingName;
        }

        public void setHeadingName(String headingName) {
            this.headingName = headingName;
        }

        public String getHeadingDescription() {
            return headingDescription;
        }

        public void setHeadingDescription(String headingDescription) {
            this.headingDescription = headingDescription;
        }

        /**
         * The result has whatever runtime type Gson chose. For a numeric value 4, the Double 4.0
         * compared with equals against the Integer 4 gives false, so callers must compare by
         * type-aware means.
         */
        public Object getContentType() {
            return contentType;
        }

        public void setContentType(Object contentType) {
            this.contentType = contentType;
        }

        public Object getFileType() {
            return fileType;
        }

        public void setFileType(Object fileType) {
            this.fileType = fileType;
        }

        public String getContentStatus() {
            return contentStatus;
        }

        public void setContentStatus(String contentStatus) {
            this.contentStatus = contentStatus;
        }

        public String getDemoVersion() {
            return demoVersion;
        }

        public void setDemoVersion(String demoVersion) {
            this.demoVersion = demoVersion;
        }

        public String getLicenseVersion() {
            return licenseVersion;
        }

        public void setLicenseVersion(String licenseVersion) {
            this.licenseVersion = licenseVersion;
        }

        public String getArticleSource() {
            return articleSource;
        }

        public void setArticleSource(String articleSource) {
            this.articleSource = articleSource;
        }

        public String getArticleDate() {
            return articleDate;
        }

        public void setArticleDate(String articleDate) {
            this.articleDate = articleDate;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSaudiovideopath() {
            return saudiovideopath;
        }

        public void setSaudiovideopath(String saudiovideopath) {
            this.saudiovideopath = saudiovideopath;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getEventid() {
            return eventid;
        }

        public void setEventid(int eventid) {
            this.eventid = eventid;
        }

    }

    /**
     * Nine int values, each read from a lowercase key with the same name as its field. A missing
     * key gives 0, so every getter here returns 0 rather than null when the server omits a value.
     */
    public static class Knowledge {

        @SerializedName("mixplan")
        @Expose
        private int mixplan;
        @SerializedName("plans")
        @Expose
        private int plans;
        @SerializedName("mclass")
        @Expose
        private int mclass;
        @SerializedName("greetings")
        @Expose
        private int greetings;
        @SerializedName("articles")
        @Expose
        private int articles;
        @SerializedName("news")
        @Expose
        private int news;
        @SerializedName("knowledge")
        @Expose
        private int knowledge;
        @SerializedName("concept")
        @Expose
        private int concept;
        @SerializedName("circulars")
        @Expose
        private int circulars;

        /**
         * Field and key name coincide with the root's "knowledge" list, but this is the int inside
         * one element.
         */
        public int getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(int knowledge) {
            this.knowledge = knowledge;
        }

        public int getConcept() {
            return concept;
        }

        public void setConcept(int concept) {
            this.concept = concept;
        }

        public int getCirculars() {
            return circulars;
        }

        public void setCirculars(int circulars) {
            this.circulars = circulars;
        }

        /**
         * Int read from the element's lowercase "mixplan" key; unrelated to the root's "Mixplan"
         * list apart from the name.
         */
        public int getMixplan() {
            return mixplan;
        }

        public void setMixplan(int mixplan) {
            this.mixplan = mixplan;
        }

        public int getPlans() {
            return plans;
        }

        public void setPlans(int plans) {
            this.plans = plans;
        }

        public int getMclass() {
            return mclass;
        }

        public void setMclass(int mclass) {
            this.mclass = mclass;
        }

        public int getGreetings() {
            return greetings;
        }

        public void setGreetings(int greetings) {
            this.greetings = greetings;
        }

        public int getArticles() {
            return articles;
        }

        public void setArticles(int articles) {
            this.articles = articles;
        }

        public int getNews() {
            return news;
        }

        public void setNews(int news) {
            this.news = news;
        }


    }


    /**
     * Element of the "Personalize" list, with the same keys and Java types as Content. The two
     * classes are independent, so a change to one does not reach the other, and code handling both
     * lists must treat them as different types.
     */
    public static class Personalize {

        @SerializedName("content_status")
        @Expose
        private String contentStatus;
        @SerializedName("demo_version")
        @Expose
        private String demoVersion;
        @SerializedName("license_version")
        @Expose
        private String licenseVersion;
        /**
         * Int ids follow the Content rules: a missing key or a JSON null gives 0.
         */
        @SerializedName("parent_id")
        @Expose
        private int parentId;
        @SerializedName("sub_menu_id")
        @Expose
        private int subMenuId;
        @SerializedName("content_id")
        @Expose
        private int contentId;

        @SerializedName("article_source")
        @Expose
        private String articleSource;
        @SerializedName("article_date")
        @Expose
        private String articleDate;
        @SerializedName("language")
        @Expose
        private String language;
        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("saudiovideopath")
        @Expose
        private String saudiovideopath;
        @SerializedName("publishdate")
        @Expose
        private String publishdate;
        @SerializedName("enddate")
        @Expose
        private String enddate;
        @SerializedName("edate")
        @Expose
        private String edate;
        @SerializedName("action")
        @Expose
        private int action;
        @SerializedName("eventid")
        @Expose
        private int eventid;
        @SerializedName("heading_name")
        @Expose
        private String headingName;
        @SerializedName("heading_description")
        @Expose
        private String headingDescription;
        /**
         * Object typing as in Content: a number comes back as a Double and a string as a String.
         */
        @SerializedName("content_type")
        @Expose
        private Object contentType;
        @SerializedName("file_type")
        @Expose
        private Object fileType;

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getSubMenuId() {
            return subMenuId;
        }

        public void setSubMenuId(int subMenuId) {
            this.subMenuId = subMenuId;
        }

        public String getHeadingName() {
            return headingName;
        }

        public void setHeadingName(String headingName) {
            this.headingName = headingName;
        }

        public String getHeadingDescription() {
            return headingDescription;
        }

        public void setHeadingDescription(String headingDescription) {
            this.headingDescription = headingDescription;
        }

        /**
         * Callers must check the runtime type before casting, exactly as with
         * Content.getContentType.
         */
        public Object getContentType() {
            return contentType;
        }

        public void setContentType(Object contentType) {
            this.contentType = contentType;
        }

        public Object getFileType() {
            return fileType;
        }

        public void setFileType(Object fileType) {
            this.fileType = fileType;
        }

        public String getContentStatus() {
            return contentStatus;
        }

        public void setContentStatus(String contentStatus) {
            this.contentStatus = contentStatus;
        }

        public String getDemoVersion() {
            return demoVersion;
        }

        public void setDemoVersion(String demoVersion) {
            this.demoVersion = demoVersion;
        }

        public String getLicenseVersion() {
            return licenseVersion;
        }

        public void setLicenseVersion(String licenseVersion) {
            this.licenseVersion = licenseVersion;
        }

        public String getArticleSource() {
            return articleSource;
        }

        public void setArticleSource(String articleSource) {
            this.articleSource = articleSource;
        }

        public String getArticleDate() {
            return articleDate;
        }

        public void setArticleDate(String articleDate) {
            this.articleDate = articleDate;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSaudiovideopath() {
            return saudiovideopath;
        }

        public void setSaudiovideopath(String saudiovideopath) {
            this.saudiovideopath = saudiovideopath;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getEventid() {
            return eventid;
        }

        public void setEventid(int eventid) {
            this.eventid = eventid;
        }

    }

    /**
     * Element of the "News" list. Here the Java names differ from the keys: "industrynewsid" feeds
     * newsid, "title" feeds heading, "news" feeds description and "news_date" feeds newsdate.
     * Renaming a Java field leaves parsing unchanged as long as its annotation stays.
     */
    public static class News {

        /**
         * Annotation order does not matter to Gson; this field's key is "industrynewsid", not
         * "newsid".
         */
        @Expose
        @SerializedName("industrynewsid")
        private int newsid;

        public int getNewsid() {
            return newsid;
        }

        public void setNewsid(int newsid) {
            this.newsid = newsid;
        }

        /**
         * The four text-like values are typed Object, so a JSON string arrives as a String. A
         * number would arrive as a Double and a JSON null as null, so callers need a type check
         * before treating them as text.
         */
        @SerializedName("title")
        @Expose
        private Object heading;
        @SerializedName("news")
        @Expose
        private Object description;
        @SerializedName("source")
        @Expose
        private Object source;
        /**
         * Not parsed as a date; a string date remains the raw String sent in "news_date".
         */
        @SerializedName("news_date")
        @Expose
        private Object newsdate;

        /**
         * Returns the value taken from "title" in whatever Java type Gson produced.
         */
        public Object getHeading() {
            return heading;
        }

        public void setHeading(Object heading) {
            this.heading = heading;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getNewsdate() {
            return newsdate;
        }

        public void setNewsdate(Object newsdate) {
            this.newsdate = newsdate;
        }

    }

    /**
     * Element of the "Mixplan" list, carrying ids and a path. Its smsId is a String, while Msg
     * holds the same "sms_id" key as an int, so values from the two lists need conversion before
     * comparison.
     */
    public static class MixPlan {

        @SerializedName("id")
        @Expose
        private int id;
        /**
         * As a String field it accepts a JSON number: 42 is stored as "42". It will not equal
         * Msg's int 42 without parsing.
         */
        @SerializedName("sms_id")
        @Expose
        private String smsId;
        /**
         * Maps the same "saudiovideopath" key as the other element types; only the Java field name
         * differs.
         */
        @SerializedName("saudiovideopath")
        @Expose
        private String sAudioVideoPath;
        @SerializedName("content_id")
        @Expose
        private int contentId;

        /**
         * Primitive int; an absent "sub_menu_id" leaves 0.
         */
        @SerializedName("sub_menu_id")
        @Expose
        private int subMenuId;

        public int getSubMenuId() {
            return subMenuId;
        }

        public void setSubMenuId(int subMenuId) {
            this.subMenuId = subMenuId;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSmsId() {
            return smsId;
        }

        public void setSmsId(String smsId) {
            this.smsId = smsId;
        }

        /**
         * Accessor names keep the field's lowercase leading s, giving getsAudioVideoPath and
         * setsAudioVideoPath.
         */
        public String getsAudioVideoPath() {
            return sAudioVideoPath;
        }

        public void setsAudioVideoPath(String sAudioVideoPath) {
            this.sAudioVideoPath = sAudioVideoPath;
        }

    }

    /**
     * Element of the "Msg" list, with four int ids and four text values. Gson's int reading
     * accepts a number 42 or a numeric string "42" alike, storing 42, while non-numeric text
     * throws and aborts the whole parse.
     */
    public static class Msg {

        @SerializedName("sms_id")
        @Expose
        private int smsId;
        @SerializedName("parent_id")
        @Expose
        private int parentId;
        @SerializedName("sub_menu_id")
        @Expose
        private int subMenuId;
        /**
         * The key here is "event_id" with an underscore, while Content and Personalize read
         * "eventid", so the same value under the other spelling would be missed and left at 0.
         */
        @SerializedName("event_id")
        @Expose
        private int eventId;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Text read from the element's "msg" key, distinct from the root's "Msg" list.
         */
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("efrom")
        @Expose
        private String efrom;
        /**
         * Both values are kept as raw strings; no parsing happens in this class.
         */
        @SerializedName("edate")
        @Expose
        private String edate;

        public int getSmsId() {
            return smsId;
        }

        public void setSmsId(int smsId) {
            this.smsId = smsId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getSubMenuId() {
            return subMenuId;
        }

        public void setSubMenuId(int subMenuId) {
            this.subMenuId = subMenuId;
        }

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the text of this one message, or null when "msg" was missing.
         */
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getEfrom() {
            return efrom;
        }

        public void setEfrom(String efrom) {
            this.efrom = efrom;
        }

        /**
         * Returns the unparsed "edate" text, or null when the key was absent.
         */
        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

    }

}
