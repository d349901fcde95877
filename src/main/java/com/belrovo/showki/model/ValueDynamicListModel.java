/*
 * Wraps a list of ValueDynamicModel entries together with the shine, live and wish totals and a
 * pet count. The totals are stored as doubles and exposed as floored ints.
 */
package com.belrovo.showki.model;

import java.util.List;

public class ValueDynamicListModel {
    private double shine, live, wish;
    private int pet;
    private List<ValueDynamicModel> list;

    public List<ValueDynamicModel> getList() {
        return list;
    }

    public int getLive() {
        return (int) Math.floor(live);
    }

    public int getPet() {
        return pet;
    }

    public int getShine() {
        // Floors before casting, so 8.6 gives 8. The int setters can only store whole values.
        return (int) Math.floor(shine);
    }

    public int getWish() {
        return (int) Math.floor(wish);
    }

    public void setList(List<ValueDynamicModel> list) {
        this.list = list;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setPet(int pet) {
        this.pet = pet;
    }

    public void setShine(int shine) {
        this.shine = shine;
    }

    public void setWish(int wish) {
        this.wish = wish;
    }
}
