/*
 * Models a catalogue of sample questions grouped by category: the outer bean holds a list of
 * QuestionCategory, each category holds a name and a list of QuestionDetail, and each detail pairs
 * a problem text with its answer text.
 */
package net.melvono.magic.drawer.bean.aichat;

import java.util.List;

import net.melvono.magic.drawer.base3.BaseBean;

public class SampleQuestion extends BaseBean {

    private List<QuestionCategory> list;

    public List<QuestionCategory> getList() {
        return list;
    }

    public void setList(List<QuestionCategory> list) {
        this.list = list;
    }

    public static class QuestionDetail{

        public String problem;
        public String answer;

        public String getAnswer() {
            return answer;
        }

        public String getProblem() {
            return problem;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        /**
         * Quotes both fields in single quotes, and a null field prints as null; for example
         * problem null and answer "Hi" gives QuestionDetail{problem='null', answer='Hi'}.
         */
        @Override
        public String toString() {
            return "QuestionDetail{" +
                    "problem='" + problem + '\'' +
                    ", answer='" + answer + '\'' +
                    '}';
        }
    }

    /**
     * Has no toString of its own, so printing a category shows the default Object form rather than
     * its details.
     */
    public static class QuestionCategory{
        public String category;

        public List<QuestionDetail> details;

        public String getCategory() {
            return category;
        }

        public List<QuestionDetail> getDetails() {
            return details;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDetails(List<QuestionDetail> details) {
            this.details = details;
        }
    }

}
