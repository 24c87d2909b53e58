/*
 * Models a translation response: the source and target language codes, plus a list of pairs that
 * each hold a source text and its translation.
 */
package net.melvono.magic.drawer.bean;

import java.util.List;

/**
 * 百度翻译的结果: {"from":"zh","to":"en","trans_result":[{"src":"...","dst":"..."}]}
 */
public class Translate {
    private String from;
    private String to;
    /**
     * The underscore in the name matches the trans_result key shown in the class comment, so
     * field-based JSON mapping can fill it without a rename.
     */
    private List<Result> trans_result;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<Result> getTrans_result() {
        return trans_result;
    }

    public void setTrans_result(List<Result> trans_result) {
        this.trans_result = trans_result;
    }

    /**
     * One segment of the result: src is the input text and dst is its translation.
     */
    public static class Result {
        private String src;
        private String dst;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }
    }
}
