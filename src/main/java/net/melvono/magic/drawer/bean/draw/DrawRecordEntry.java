/*
 * Records one drawing work for a history list: its id, title, draw type, timestamp, a selection
 * flag and the WorksDetailsBean that holds its details. The full constructor is the only way to
 * create an entry, and setters can change every field afterwards. It is Serializable so a record
 * can be stored or passed as one object.
 */
package net.melvono.magic.drawer.bean.draw;

import java.io.Serializable;

import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;

public class DrawRecordEntry implements Serializable {

    private int id;// 作品Id

    private boolean isChecked;//当前是否被选择
    private String title;
    private int drawType;

    private long ts;//时间戳

    /**
     * Java serialization of an entry also writes this referenced object, so it succeeds only if
     * details is null or its class is serializable.
     */
    private WorksDetailsBean details;

    /**
     * All six values must be supplied. The parameter order ends with details then ts, which
     * differs from the field order, so mind the positions when calling.
     */
    public DrawRecordEntry(int id, boolean isChecked, String title, int drawType, WorksDetailsBean details, long ts) {
        this.id = id;
        this.isChecked = isChecked;
        this.title = title;
        this.drawType = drawType;
        this.details = details;
        this.ts = ts;
    }

    public WorksDetailsBean getDetails() {
        return details;
    }

    public int getDrawType() {
        return drawType;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getTs() {
        return ts;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDetails(WorksDetailsBean details) {
        this.details = details;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
