/*
 * Holds one row of the DubRecord table as a mutable bean. DubDaoImpl fills every field through the
 * setters when reading rows and reads every getter when binding an insert. Any of the six string
 * fields may be null, since the DAO binds and reads them as SQL NULL.
 */
package net.melvono.magic.drawer.dao.dub;

public class DubRecord {
    /**
     * Matches the id column; 0 is stored as NULL by the insert's nullif(?, 0).
     */
    private int id;

    /**
     * Persisted as 1 or 0; any nonzero stored value reads back as true.
     */
    private boolean isChecked;

    private String title;
    private String text;
    private String audioPath;
    private String rawRecordAudioPath;
    private String entityContent;

    private String rid;

    /**
     * A long in the ts column, stored and read without narrowing.
     */
    private long ts;

    public String getAudioPath() {
        return audioPath;
    }

    public String getEntityContent() {
        return entityContent;
    }

    public int getId() {
        return id;
    }

    public String getRawRecordAudioPath() {
        return rawRecordAudioPath;
    }

    public String getRid() {
        return rid;
    }

    public String getText() {
        return text;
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

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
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

    public void setRawRecordAudioPath(String rawRecordAudioPath) {
        this.rawRecordAudioPath = rawRecordAudioPath;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes, so a null title prints as title='null'.
        return "DubRecord{" +
                "id=" + id +
                ", isChecked=" + isChecked +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", audioPath='" + audioPath + '\'' +
                ", entityContent='" + entityContent + '\'' +
                ", rid='" + rid + '\'' +
                ", ts=" + ts +
                '}';
    }
}
