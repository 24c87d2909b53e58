/*
 * Describes one work in a list: an int dreamId, an image URL string, an int likes value and an int
 * isLose value. It is built empty and filled through setters, or filled at once by the
 * four-argument constructor.
 */
package net.melvono.magic.drawer.bean.exhibition;

/**
 * 画廊推荐作品数据/授权作者公开作品/授权作者收藏数据(作品实体)
 */
public class WorksBean {

    private int dreamId;
    private String imgUrl;
    private int likes;
    private int isLose;

    public WorksBean() {
    }

    public int getDreamId() {
        return dreamId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLose() {
        return isLose;
    }

    public int getLikes() {
        return likes;
    }

    public void setDreamId(int dreamId) {
        this.dreamId = dreamId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsLose(int isLose) {
        this.isLose = isLose;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * Parameter order is dreamId, imgUrl, likes, isLose. likes and isLose are both ints, so
     * swapping them compiles without any error.
     */
    public WorksBean(int dreamId, String imgUrl, int likes, int isLose) {
        this.dreamId = dreamId;
        this.imgUrl = imgUrl;
        this.likes = likes;
        this.isLose = isLose;
    }
}
