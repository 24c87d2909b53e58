/*
 * Models one row of a list: a title and a description held as strings, plus flags saying whether
 * to show the description, a > indicator and a copy action. The two constructors differ only in
 * how the description arrives: one looks it up by resource id through ResourceUtils, the other
 * takes a ready string. The title always comes from a resource id.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.util.ResourceUtils;

public class PersonalListItem {

    private String title;
    private String description;
    private boolean isShowDescription; //是否显示description
    private boolean isShowIndicator; //是否显示 > 指示标
    /**
     * Whether the row offers a copy action; set from the constructor's copy argument.
     */
    private boolean isShowCopy;

    /**
     * Both ids are resolved to strings once, here; later changes to the text go through the
     * setters, not through new ids.
     */
    public PersonalListItem(int titleId,boolean copy, int descriptionId, boolean isShowDescription, boolean isShowIndicator) {
        title = ResourceUtils.getStringById(titleId);
        isShowCopy = copy;
        description = ResourceUtils.getStringById(descriptionId);
        this.isShowDescription = isShowDescription;
        this.isShowIndicator = isShowIndicator;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowCopy() {
        return isShowCopy;
    }

    public boolean isShowDescription() {
        return isShowDescription;
    }

    public boolean isShowIndicator() {
        return isShowIndicator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowCopy(boolean showCopy) {
        isShowCopy = showCopy;
    }

    public void setShowDescription(boolean showDescription) {
        isShowDescription = showDescription;
    }

    public void setShowIndicator(boolean showIndicator) {
        isShowIndicator = showIndicator;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes the description as text rather than a resource id, so it can carry values that are not
     * in the resources.
     */
    public PersonalListItem(int titleId,boolean copy, String description, boolean isShowDescription, boolean isShowIndicator) {
        title = ResourceUtils.getStringById(titleId);
        isShowCopy = copy;
        // A null description is skipped, leaving the field at its default null, so passing null
        // gives the same result as never setting it.
        if (description != null){
            this.description = description;
        }
        this.isShowDescription = isShowDescription;
        this.isShowIndicator = isShowIndicator;
    }
}
