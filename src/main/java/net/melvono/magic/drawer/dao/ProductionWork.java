/*
 * Plain data record for one stored work: an int id, a dream id, an image URL, an author, a like
 * count and a long time value, with a getter and setter for each field and a toString that lists
 * them all. ProductionWorkDaoImpl maps each field to the column of the same name in the
 * ProductionWork table.
 */
package net.melvono.magic.drawer.dao;

public class ProductionWork {

    /**
     * This is the key that update matches in its WHERE clause. The insert statement binds it
     * through nullif(?, 0), so an object whose id was never set (0) is inserted with a NULL id
     * rather than 0.
     */
    private int id;

    /**
     * 梦想id
     */
    private String dreamId;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 作者
     */
    private String author;

    /**
     * 点赞数
     */
    private int likes;

    /**
     * 时间
     */
    private long time;

    public String getAuthor() {
        return author;
    }

    public String getDreamId() {
        return dreamId;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLikes() {
        return likes;
    }

    public long getTime() {
        return time;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDreamId(String dreamId) {
        this.dreamId = dreamId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ProductionWork{" +
                "id=" + id +
                ", dreamId='" + dreamId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", author='" + author + '\'' +
                ", likes=" + likes +
                ", time=" + time +
                '}';
    }
}
