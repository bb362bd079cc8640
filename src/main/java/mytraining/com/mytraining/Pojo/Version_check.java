/*
 * Holds one version record with an id, a product id, a version string and a creation time, read
 * and set through plain accessors.
 */
package mytraining.com.mytraining.Pojo;

public class Version_check {

    /**
     * No constructor is declared, so a new instance starts with both ids at 0 and both strings
     * null.
     */
    private int verid;
    private int productid;
    private String ver;
    private String createdon;

    public int getVerid() {
        return verid;
    }

    public void setVerid(int verid) {
        this.verid = verid;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }
}
