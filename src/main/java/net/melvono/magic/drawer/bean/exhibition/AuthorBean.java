/*
 * Carries one author's record: an id, a name, an avatar string, an isFocus value kept as a String
 * and an isOpenFavorites value kept as an int. It extends BaseBean. It can be built empty and
 * filled through setters, or filled at once by the five-argument constructor.
 */
package net.melvono.magic.drawer.bean.exhibition;

import net.melvono.magic.drawer.base3.BaseBean;

public class AuthorBean extends BaseBean{
    /**
     * Kept as a String here, while MineFollowItem holds isFocus as a boolean, so moving values
     * between the two needs a conversion.
     */
    private String isFocus;
    private String authorId;
    private String author;
    private String avatar;
    private int isOpenFavorites;

    public AuthorBean() {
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

    public String getIsFocus() {
        return isFocus;
    }

    public int getIsOpenFavorites() {
        return isOpenFavorites;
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

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsOpenFavorites(int isOpenFavorites) {
        this.isOpenFavorites = isOpenFavorites;
    }

    /**
     * Assigns all five fields in parameter order. Four of the parameters are Strings, so swapped
     * arguments compile and go unnoticed.
     */
    public AuthorBean(String isFocus, String authorId, String author, String avatar, int isOpenFavorites) {
        this.isFocus = isFocus;
        this.authorId = authorId;
        this.author = author;
        this.avatar = avatar;
        this.isOpenFavorites = isOpenFavorites;
    }
}
