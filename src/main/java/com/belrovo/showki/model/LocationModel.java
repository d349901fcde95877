/*
 * A LitePal row for one place in the address data, exposing only its name. locationID has no
 * accessor and is protected, so only subclasses and this package read it directly.
 */
package com.belrovo.showki.model;

import org.litepal.crud.DataSupport;

/**
 * 省市区: one row of the bundled address data. locationID is the row's number in its list, which
 * the rows of the level below name as their ProID.
 */
public class LocationModel extends DataSupport {

    protected int locationID;

    private String name;

    public String getName() {
        return name;
    }
}
