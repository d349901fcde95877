/*
 * District record that adds ProID, which CityModel.getAreaModels matches against a city's
 * locationID.
 */
package com.belrovo.showki.model;

/**
 * 城市区县
 */
public class AreaModel extends LocationModel {

    private int ProID;

    public int getProID() {
        return ProID;
    }

    public void setProID(int proID) {
        ProID = proID;
    }

}
