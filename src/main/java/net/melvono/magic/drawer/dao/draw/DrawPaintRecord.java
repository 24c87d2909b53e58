/*
 * Holds one row of the DrawPaintRecord table as a mutable bean. DrawPaintDaoImpl sets each field
 * from a cursor in getAll and reads each getter when binding an insert.
 */
package net.melvono.magic.drawer.dao.draw;

public class DrawPaintRecord {
    /**
     * Matches the id column; 0 is sent to the table as NULL on insert.
     */
    private int id;
    /**
     * Persisted as 1 or 0.
     */
    private boolean isChecked;
    private String title;
    private int drawType;
    /**
     * A long, stored and read without narrowing.
     */
    private long ts;
    private String entityContent;

    public int getDrawType() {
        return drawType;
    }

    public String getEntityContent() {
        return entityContent;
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

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setEntityContent(String entityContent) {
        this.entityContent = entityContent;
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

    @Override
    public String toString() {
        // String fields are printed in single quotes, so a null title shows as title='null'.
        return "DrawPaintRecord{" +
                "id=" + id +
                ", isChecked=" + isChecked +
                ", title='" + title + '\'' +
                ", drawType=" + drawType +
                ", ts=" + ts +
                ", entityContent='" + entityContent + '\'' +
                '}';
    }
}
