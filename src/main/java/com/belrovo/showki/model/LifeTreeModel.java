/*
 * One tree entry from the server, read through getters only, plus a selected flag that the list
 * sets and clears locally.
 */
package com.belrovo.showki.model;

/**
 * 可领取的生命树（treeList 的一项）
 */
public class LifeTreeModel {
    private String id;
    private String name;
    private String title;
    private int habit_nu;       // 关联习惯数
    /**
     * If the reply leaves this field unset, it keeps the initial 1 rather than 0.
     */
    private int tree_type = 1;  // 树种类型 1~6
    private boolean selected;   // 列表中是否选中，只在本地使用

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getHabit_nu() {
        return habit_nu;
    }

    public int getTree_type() {
        return tree_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
