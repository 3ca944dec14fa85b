/*
 * Pairs a category ID and category name with a DuaIds string, all kept as plain text set by the
 * constructor and exposed through plain getters and setters.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

public class DuaCategoryModel {

    String CategoryID;
    String Category;
    /**
     * Kept as one String and never split or parsed here, so its list format is decided by whatever
     * code builds and reads it.
     */
    String DuaIds;

    public DuaCategoryModel(String categoryID, String category, String duaIds) {
        CategoryID = categoryID;
        Category = category;
        DuaIds = duaIds;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getDuaIds() {
        return DuaIds;
    }

    public void setDuaIds(String duaIds) {
        DuaIds = duaIds;
    }
}
