/*
 * Mutable holder for share settings: string fields for share text, image, link, title, target,
 * price, page and shop, two int indexes and a visibility flag. Getters and setters store and
 * return values with no checks, and unset strings stay null.
 */
package com.cynemex.bean;

public class AppShareBean {

    private String sharecontent;
    private String shareimage;
    private String shareurl;
    private String sharetitle;
    private String sharetotype;
    /**
     * Kept apart from sharecontent; the two are set independently and neither is derived from the
     * other.
     */
    private String sharecptycontent;
    private String shareto;
    private String shareprice;
    private String sharepage;
    private String sharepageicon;
    private String shopname;
    private String sharelocation;
    /**
     * smalltype and cardindex stay 0 until set, and no range is enforced on either.
     */
    private int smalltype;
    private int cardindex;
    /**
     * Only field with a non-default starting value, so a new instance reports isShow() as true
     * until setShow(false) is called. The field name has a capital S while the accessors imply a
     * property named show, so tools that match by field name see Show.
     */
    private  boolean Show = true;

    public String getSharelocation() {
        return sharelocation;
    }

    public void setSharelocation(String sharelocation) {
        this.sharelocation = sharelocation;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getShareimage() {
        return shareimage;
    }

    public void setShareimage(String shareimage) {
        this.shareimage = shareimage;
    }

    public String getSharecontent() {
        return sharecontent;
    }
    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public String getShareto() {
        return shareto;
    }

    public void setShareto(String shareto) {
        this.shareto = shareto;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getSharetotype() {
        return sharetotype;
    }

    public void setSharetotype(String sharetotype) {
        this.sharetotype = sharetotype;
    }

    public String getSharecptycontent() {
        return sharecptycontent;
    }

    public void setSharecptycontent(String sharecptycontent) {
        this.sharecptycontent = sharecptycontent;
    }

    public String getShareprice() {
        return shareprice;
    }

    public void setShareprice(String shareprice) {
        this.shareprice = shareprice;
    }

    public String getSharepage() {
        return sharepage;
    }

    public void setSharepage(String sharepage) {
        this.sharepage = sharepage;
    }

    public String getSharepageicon() {
        return sharepageicon;
    }

    public void setSharepageicon(String sharepageicon) {
        this.sharepageicon = sharepageicon;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
    public int getCardindex() {
        return cardindex;
    }

    public void setCardindex(int cardindex) {
        this.cardindex = cardindex;
    }

    public int getSmalltype() {
        return smalltype;
    }

    public void setSmalltype(int smalltype) {
        this.smalltype = smalltype;
    }
    public boolean isShow() {
        return Show;
    }

    /**
     * The parameter is lowercase show, so the unqualified Show here is the field; if the names
     * were made to match, this line would need this.Show.
     */
    public void setShow(boolean show) {
        Show = show;
    }
}
