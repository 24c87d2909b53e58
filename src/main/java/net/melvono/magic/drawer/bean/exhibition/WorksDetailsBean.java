/*
 * Holds the full detail of one work: ids, author, content text, image strings, several int status
 * values, likes and a long bowserTime. It extends BaseBean and declares no constructor, so it is
 * filled field by field through its setters. toString renders all fifteen fields on one line.
 */
package net.melvono.magic.drawer.bean.exhibition;

import net.melvono.magic.drawer.base3.BaseBean;

//作品详情
public class WorksDetailsBean extends BaseBean {

    /**
     * With no constructor declared, only the implicit no-argument one exists. Every int and the
     * long start at 0, and every String starts at null until its setter runs.
     */
    private int dreamId;
    private String imgUrl;
    /**
     * authorId is an int here while AuthorBean stores it as a String, so matching the two needs a
     * conversion.
     */
    private int authorId;
    private String author;
    private String content;
    private int isLose;
    private int isLike;
    /**
     * isLike, isCollect and isOpen are ints, not booleans, so checks on them must compare numeric
     * values.
     */
    private int isCollect;
    private int isOpen;
    private int likes;
    /**
     * The only long field. toString prints it as a plain number with no formatting.
     */
    private long bowserTime;
    private int styleId;
    private int proporationId;
    private String imgRefPath;
    private int sceneId;

    public String getAuthor() {
        return author;
    }

    public int getAuthorId() {
        return authorId;
    }

    public long getBowserTime() {
        return bowserTime;
    }

    public String getContent() {
        return content;
    }

    public int getDreamId() {
        return dreamId;
    }

    public String getImgRefPath() {
        return imgRefPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsLike() {
        return isLike;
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

    public int getProporationId() {
        return proporationId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setBowserTime(long bowserTime) {
        this.bowserTime = bowserTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDreamId(int dreamId) {
        this.dreamId = dreamId;
    }

    public void setImgRefPath(String imgRefPath) {
        this.imgRefPath = imgRefPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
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

    public void setProporationId(int proporationId) {
        this.proporationId = proporationId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    /**
     * Quotes String fields with single quotes and leaves numbers bare. A null String prints as
     * 'null', so a bean with only dreamId set to 7 begins WorksDetailsBean{dreamId=7,
     * imgUrl='null', authorId=0 and ends sceneId=0}.
     */
    @Override
    public String toString() {
        return "WorksDetailsBean{" +
                "dreamId=" + dreamId +
                ", imgUrl='" + imgUrl + '\'' +
                ", authorId=" + authorId +
                ", author='" + author + '\'' +
                ", content='" + content + '\'' +
                ", isLose=" + isLose +
                ", isLike=" + isLike +
                ", isCollect=" + isCollect +
                ", isOpen=" + isOpen +
                ", likes=" + likes +
                ", bowserTime=" + bowserTime +
                ", styleId=" + styleId +
                ", proporationId=" + proporationId +
                ", imgRefPath='" + imgRefPath + '\'' +
                ", sceneId=" + sceneId +
                '}';
    }
}
