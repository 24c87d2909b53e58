/*
 * Represents one followed author in a list: an id, a name and an avatar string, plus a boolean
 * focus state. It can be built empty and filled by setters, or built with the three string fields
 * at once.
 */
package net.melvono.magic.drawer.bean.gallery;

public class MineFollowItem {
    /**
     * The initializer runs under both constructors, so every new item starts with isFocus true
     * until setFocus(false) is called. The three-argument constructor leaves it untouched.
     */
    private boolean isFocus=true;
    private String authorId;
    private String author;
    private String avatar;

    public MineFollowItem() {
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public MineFollowItem(String authorId, String author, String avatar) {
        this.authorId = authorId;
        this.author = author;
        this.avatar = avatar;
    }
}
