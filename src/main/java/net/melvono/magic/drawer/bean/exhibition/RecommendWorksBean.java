/*
 * Wraps a single nested Hot object. Hot's fields match WorksBean's, plus an author name string.
 * The outer bean is built empty or with a Hot, and is read back through getHot.
 */
package net.melvono.magic.drawer.bean.exhibition;

/**
 * 画廊推荐作品数据
 */
public class RecommendWorksBean {

    /**
     * Stays null until setHot or the one-argument constructor supplies it.
     */
    private Hot hot;

    public RecommendWorksBean() {
    }

    public Hot getHot() {
        return hot;
    }

    public void setHot(Hot hot) {
        this.hot = hot;
    }

    public RecommendWorksBean(Hot hot) {
        this.hot = hot;
    }

    /**
     * Hot is a non-static inner class, so each instance is tied to an enclosing RecommendWorksBean
     * and must be created through one, as in outer.new Hot(). It has only the implicit no-argument
     * constructor, so every field starts at 0 or null until its setter runs.
     */
    public class Hot{

        private int dreamId;
        private String imgUrl;
        private int likes;
        private int isLose;

        private String author;

        public String getAuthor() {
            return author;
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

        public void setAuthor(String author) {
            this.author = author;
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
    }
}
