/*
 * A state code and name stored in st_code and st_name, set by the constructor and read through
 * getters named stateCode and stateName rather than after the fields.
 */
package eci.com.neologicx.eci.models;

public class EciStateModel {

    private String st_code;

    private String st_name;

    private String ResponseMessage;

    public EciStateModel(String stateCode, String stateName) {
        this.st_code = stateCode;
        this.st_name = stateName;
    }

    public String getStateCode() {
        return st_code;
    }

    public String getStateName() {
        return st_name;
    }
}
