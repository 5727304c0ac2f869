/*
 * Collects the values for creating an entry: a list of spu codes, a start time as a long, a cover,
 * a title, an int isPublic and a category. It implements Serializable so the whole object can be
 * serialized in one piece.
 */
package com.cynemex.bean;

import java.io.Serializable;
import java.util.List;

public class ZhuBoCreatBean implements Serializable {

    private List<String> spuCodeList;
    /**
     * appointStart is a long here, while the list beans hold appointStart as a String, so a
     * conversion is needed to move it between them.
     */
    public long appointStart;
    public String cover;
    public String title;
    public int isPublic;
    /**
     * category is public and has no accessors, unlike the other fields.
     */
    public String category;

    public List<String> getSpuCodeList() {
        return spuCodeList;
    }

    public void setSpuCodeList(List<String> spuCodeList) {
        this.spuCodeList = spuCodeList;
    }

    public long getAppointStart() {
        return appointStart;
    }

    public void setAppointStart(long appointStart) {
        this.appointStart = appointStart;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }
}
