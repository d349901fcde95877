/*
 * Loads, through LitePal, every CityModel row whose proid column equals this location's
 * locationID.
 */
package com.belrovo.showki.model;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ProvinceModel extends LocationModel {
    public List<CityModel> getCityModels() {
        return DataSupport.where("proid = ?",String.valueOf(locationID)).find(CityModel.class);
    }
}
