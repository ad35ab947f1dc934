package com.velsania.android.library.lipengfei;

/**
 * One named value, a row of the Preference table that AfinalDbUtilForPreference keeps.
 */
public class Preference {
    /**
     * id has no accessor in this class; name and value are set only through the constructor.
     */
    private int id;
    private String name;
    private String value;

    public Preference() {
    }

    public Preference(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
