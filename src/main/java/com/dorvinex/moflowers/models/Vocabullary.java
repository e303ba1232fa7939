/*
 * Holds one word row set through four setters: spelling, a short and a long description, and a
 * numeric id. It has no getters to read them back.
 */
package com.dorvinex.moflowers.models;

/**
 * One word row of the local word table.
 */
public class Vocabullary {
    private String spelling;
    private String description;
    private String longDesc;
    private int id;

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public void setId(int id) {
        this.id = id;
    }
}
