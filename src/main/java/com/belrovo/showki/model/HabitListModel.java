/*
 * Gson holder for a paged habit list in three levels: a page number with a list of groups, each
 * group a tag with its habits, and each habit a HabitBean. Every level is plain getters and
 * setters with no derived values.
 */
package com.belrovo.showki.model;

import java.util.List;

/**
 *  列表数据类
 */

public class HabitListModel {

    /**
     * Page number from the JSON, left at 0 when the key is absent.
     */
    private int page;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The nested classes are static so Gson can create them without an enclosing instance.
     */
    public static class ListBean {

        /**
         * Group tag. HabitBean has its own separate tag field, which this class never sets.
         */
        private String tag;
        private List<HabitBean> habit;

        public List<HabitBean> getHabit() {
            return habit;
        }

        public String getTag() {
            return tag;
        }

        public void setHabit(List<HabitBean> habit) {
            this.habit = habit;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Each field here maps to a JSON key of the same name, including selected and tagTitle,
         * which start with their own defaults.
         */
        public static class HabitBean {

            /**
             * Starts false; Gson changes it only if the JSON has a selected key.
             */
            private boolean selected = false;
            /**
             * Starts as an empty string rather than null, so getTagTitle returns "" until it is
             * set or the JSON supplies tagTitle.
             */
            private String tagTitle = "";
            /**
             * The only numeric field in this class; a missing key leaves it at 0.
             */
            private int habit_nu;
            /**
             * Timestamps are kept as the raw strings from the JSON and are never parsed here.
             */
            private String create_time;
            private String update_time;
            private String title;
            private String id;
            private String tag;
            private String poster;
            private String unit_sort;
            private String unit;
            private String name;

            public String getCreate_time() {
                return create_time;
            }

            public int getHabit_nu() {
                return habit_nu;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPoster() {
                return poster;
            }

            public String getTag() {
                return tag;
            }

            public String getTagTitle() {
                return tagTitle;
            }

            public String getTitle() {
                return title;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnit_sort() {
                return unit_sort;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setHabit_nu(int habit_nu) {
                this.habit_nu = habit_nu;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTagTitle(String tagTitle) {
                this.tagTitle = tagTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnit_sort(String unit_sort) {
                this.unit_sort = unit_sort;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }

}
