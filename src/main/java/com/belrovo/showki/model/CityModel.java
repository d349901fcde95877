/*
 * City record that can load its districts from the LitePal database.
 */
package com.belrovo.showki.model;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 城市
 */
public class CityModel extends LocationModel{

    private int ProID;

    /**
     * Runs a new query on each call and returns every AreaModel whose proid column equals this
     * city's inherited locationID; for example, locationID 7 matches the rows with proid 7.
     */
    public List<AreaModel> getAreaModels(){
        return DataSupport.where("proid = ?",String.valueOf(locationID)).find(AreaModel.class);
    }

    public int getProID() {
        return ProID;
    }

    public void setProID(int proID) {
        ProID = proID;
    }
}
