/*
 * Describes one search result item: a dreamId and an imgUrl kept as Strings, an author name and an
 * int likes value. It is filled through setters or all at once through the four-argument
 * constructor.
 */
package net.melvono.magic.drawer.bean.exhibition;

public class ProductionBean {
    private String dreamId;
    private String imgUrl;
    private String author;
    private int likes;

    public ProductionBean() {
    }

    public String getAuthor() {
        return author;
    }

    public String getDreamId() {
        return dreamId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLikes() {
        return likes;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDreamId(String dreamId) {
        this.dreamId = dreamId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * Sets all four fields. dreamId is a String here, but WorksBean and WorksDetailsBean hold it
     * as an int, so passing an id between these types needs String.valueOf or Integer.parseInt.
     */
    public ProductionBean(String dreamId, String imgUrl, String author, int likes) {
        this.dreamId = dreamId;
        this.imgUrl = imgUrl;
        this.author = author;
        this.likes = likes;
    }
}
