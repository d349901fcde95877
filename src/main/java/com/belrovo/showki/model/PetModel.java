/*
 * One pet entry read through getters, with server fields for stage and costs and one local checked
 * flag that the list sets to mark its choice.
 */
package com.belrovo.showki.model;

/**
 * 虫宠（蝴蝶）
 */
public class PetModel {
    private String id;
    private int type;       // 阶段 1~4
    private int value;      // 领养所需生命值
    private int next;       // 升到下一阶段所需的值
    private int is_wish;    // 1 时升级用育苗值，否则用生命值
    private boolean checked;    // 列表中是否选中，只在本地使用

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public int getNext() {
        return next;
    }

    /**
     * Only is_wish 1 is true; 0 and every other value give false.
     */
    public boolean isWish() {
        return is_wish == 1;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
