/*
 * Holds one postal address as separate province, city, area and detail strings, each read and
 * written through plain accessors. Implementing Serializable lets the whole object go through Java
 * serialization. getAddress builds the region line from the first three parts, and detail is never
 * part of it.
 */
package com.belrovo.showki.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 地址: province, city and area names plus a detail line.
 */
public class AddressModel implements Serializable {

    private String province;
    private String city;
    private String area;
    private String detail;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** Province, city and area joined by spaces, leaving out the empty ones. */
    public String getAddress() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, area}) {
            if (!TextUtils.isEmpty(part)) {
                // The space goes in only once the builder already has text, so there is never a
                // leading or doubled space: province "A", city null, area "C" gives "A C".
                sb.append(sb.length() > 0 ? " " : "").append(part);
            }
        }
        return sb.toString();
    }
}
