/*
 * Describes one work entry in a list: a String dreamId, an image URL, and the three ints likes,
 * isLose and isOpen. It has only the implicit constructor and is filled through setters. toString
 * prints all five fields.
 */
package net.melvono.magic.drawer.bean.gallery;

public class MineWorksItem {
    /**
     * A String here, as in ProductionBean, but an int in WorksBean and WorksDetailsBean.
     */
    private String dreamId;
    private String imgUrl;
    private int likes;
    private int isLose;
    private int isOpen;

    public String getDreamId() {
        return dreamId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLose() {
        return isLose;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getLikes() {
        return likes;
    }

    public void setDreamId(String dreamId) {
        this.dreamId = dreamId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsLose(int isLose) {
        this.isLose = isLose;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * dreamId and imgUrl are quoted and the int fields are not. For a dreamId of "12" with
     * everything else unset, the braces hold dreamId='12', imgUrl='null', likes=0, isLose=0,
     * isOpen=0.
     */
    @Override
    public String toString() {
        return "MineCreateItem{" +
                "dreamId='" + dreamId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", likes=" + likes +
                ", isLose=" + isLose +
                ", isOpen=" + isOpen +
                '}';
    }
}
