/*
 * Holds one row of the CopywritingRecord table as a mutable bean, which CopywritingDaoImpl fills
 * through the setters in getAll and reads through the getters when binding an insert.
 */
package net.melvono.magic.drawer.dao.copywriting;

public class CopywritingRecord {
    /**
     * An id of 0 is written as NULL by the insert statement's nullif(?, 0).
     */
    private int id;

    /**
     * Stored as 1 or 0 in the isChecked column.
     */
    private boolean isChecked;

    private String entityContent;

    private String rid;

    public String getEntityContent() {
        return entityContent;
    }

    public int getId() {
        return id;
    }

    public String getRid() {
        return rid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEntityContent(String entityContent) {
        this.entityContent = entityContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public String toString() {
        return "CopywritingRecord{" +
                "id=" + id +
                ", isChecked=" + isChecked +
                ", entityContent='" + entityContent + '\'' +
                ", rid='" + rid + '\'' +
                '}';
    }
}
