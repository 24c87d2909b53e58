/*
 * Discovery-list entry reporting TYPE_BIG_PIC that holds one RecommendWorksBean, set once by the
 * constructor and read back through its getter, with no setter to replace it.
 */
package net.melvono.magic.drawer.bean.multi.exhibition;

import net.melvono.magic.drawer.bean.exhibition.RecommendWorksBean;

/**
 * 发现作品列表：优秀作品的条目
 */
public class ExcellenceWork implements MultiExhibition {

    private RecommendWorksBean recommendWorksBean;

    public ExcellenceWork(RecommendWorksBean recommendWorksBean) {
        this.recommendWorksBean = recommendWorksBean;
    }

    public RecommendWorksBean getRecommendWorksBean() {
        return recommendWorksBean;
    }

    @Override
    public int getType() {
        return TYPE_BIG_PIC;
    }
}
