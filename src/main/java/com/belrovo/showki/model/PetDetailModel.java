/*
 * Holds detail figures for a pet screen: four integer counters nu1 to nu4, two PetModel
 * references, a float progress, and wish and live kept as doubles. The getters return wish and
 * live as floored whole numbers, and the setters only accept ints.
 */
package com.belrovo.showki.model;

public class PetDetailModel {
    private int nu2,nu3,nu4,nu1;
    private double wish;
    private double live;
    private float process;
    private PetModel pet_one;
    private PetModel pet;

    /**
     * Floors before casting, so 7.9 reads as 7 and -0.5 reads as -1. The int setter stores only
     * whole values, so a fraction can only appear if the field is written some other way.
     */
    public int getLive() {
        return (int) Math.floor(live);
    }

    public int getNu1() {
        return nu1;
    }

    public int getNu2() {
        return nu2;
    }

    public int getNu3() {
        return nu3;
    }

    public int getNu4() {
        return nu4;
    }

    public PetModel getPet() {
        return pet;
    }

    public PetModel getPet_one() {
        return pet_one;
    }

    public float getProcess() {
        return process;
    }

    public int getWish() {
        return (int) Math.floor(wish);
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setNu1(int nu1) {
        this.nu1 = nu1;
    }

    public void setNu2(int nu2) {
        this.nu2 = nu2;
    }

    public void setNu3(int nu3) {
        this.nu3 = nu3;
    }

    public void setNu4(int nu4) {
        this.nu4 = nu4;
    }

    public void setPet(PetModel pet) {
        this.pet = pet;
    }

    public void setPet_one(PetModel pet_one) {
        this.pet_one = pet_one;
    }

    public void setProcess(float process) {
        this.process = process;
    }

    public void setWish(int wish) {
        this.wish = wish;
    }
}
