/*
 * Holds one notice as a serializable value: a numeric id, a title, body text and start and end
 * times kept as plain strings, each read and written through its own getter and setter with no
 * checks.
 */
package net.melvono.magic.drawer.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {

    int Id;
    String Title;
    String Content;
    /**
     * Start and end times stay unparsed strings, so any comparison or formatting is left to the
     * caller.
     */
    String StartTime;
    String EndTime;


    public String getContent() {
        return Content;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
