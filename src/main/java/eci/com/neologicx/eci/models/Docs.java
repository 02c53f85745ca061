/*
 * A mutable record of one person entry with twenty-eight String fields, read and written through
 * plain getters and setters, with toString printing every field. It carries no annotations, so a
 * reflective JSON mapper would bind each field under its own snake_case name, and renaming a field
 * changes that key. Nothing here validates or converts values: ages, dates and coordinates are
 * whatever text was stored, and unset fields are null.
 */
package eci.com.neologicx.eci.models;

/**
 * Getters and setters do no checks, so a setter call replaces the value seen by every holder of
 * this instance.
 */
public class Docs {

    private String id;

    /**
     * Age is text, so "42" and "" both pass. Parse it before any numeric comparison.
     */
    private String age;

    private String name;

    private String gender;

    private String section_no;

    private String ac_no;

    private String district;

    private String ac_name;

    private String st_code;

    private String rln_type;

    /**
     * name_v1, name_v2 and name_v3 are independent fields, and no setter keeps them in step with
     * name.
     */
    private String name_v1;

    /**
     * epic_no is plain text with no format check.
     */
    private String epic_no;

    private String name_v2;

    private String name_v3;

    /**
     * dob is stored as given with no format imposed, and the same holds for last_update.
     */
    private String dob;

    /**
     * ps_lat_long is a single String, and nothing here splits or parses it.
     */
    private String ps_lat_long;

    /**
     * The rln_name_v1 to rln_name_v3 fields likewise stand apart from rln_name.
     */
    private String rln_name_v1;

    private String state;

    private String rln_name_v2;

    private String rln_name_v3;

    private String last_update;

    private String house_no;

    private String pc_name;

    private String rln_name;

    /**
     * part_no and slno_inpart are Strings, so compared as text "10" sorts before "9".
     */
    private String part_no;

    private String slno_inpart;

    private String part_name;

    private String ps_name;


    /**
     * The accessor pairs below are plain. Each getter returns its field, and each setter
     * overwrites it, null included.
     */
    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getPs_name() {
        return ps_name;
    }

    public void setPs_name(String ps_name) {
        this.ps_name = ps_name;
    }

    public String getRln_name_v2() {
        return rln_name_v2;
    }

    public void setRln_name_v2(String rln_name_v2) {
        this.rln_name_v2 = rln_name_v2;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRln_name_v1() {
        return rln_name_v1;
    }

    public void setRln_name_v1(String rln_name_v1) {
        this.rln_name_v1 = rln_name_v1;
    }

    public String getRln_name_v3() {
        return rln_name_v3;
    }

    public void setRln_name_v3(String rln_name_v3) {
        this.rln_name_v3 = rln_name_v3;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getPs_lat_long() {
        return ps_lat_long;
    }

    public void setPs_lat_long(String ps_lat_long) {
        this.ps_lat_long = ps_lat_long;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSection_no() {
        return section_no;
    }

    public void setSection_no(String section_no) {
        this.section_no = section_no;
    }

    public String getAc_no() {
        return ac_no;
    }

    public void setAc_no(String ac_no) {
        this.ac_no = ac_no;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAc_name() {
        return ac_name;
    }

    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    public String getSt_code() {
        return st_code;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public String getRln_type() {
        return rln_type;
    }

    public void setRln_type(String rln_type) {
        this.rln_type = rln_type;
    }

    public String getName_v1() {
        return name_v1;
    }

    public void setName_v1(String name_v1) {
        this.name_v1 = name_v1;
    }

    public String getEpic_no() {
        return epic_no;
    }

    public void setEpic_no(String epic_no) {
        this.epic_no = epic_no;
    }

    public String getName_v2() {
        return name_v2;
    }

    public void setName_v2(String name_v2) {
        this.name_v2 = name_v2;
    }

    public String getName_v3() {
        return name_v3;
    }

    public void setName_v3(String name_v3) {
        this.name_v3 = name_v3;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getPc_name() {
        return pc_name;
    }

    public void setPc_name(String pc_name) {
        this.pc_name = pc_name;
    }

    public String getRln_name() {
        return rln_name;
    }

    public void setRln_name(String rln_name) {
        this.rln_name = rln_name;
    }

    public String getPart_no() {
        return part_no;
    }

    public void setPart_no(String part_no) {
        this.part_no = part_no;
    }

    public String getSlno_inpart() {
        return slno_inpart;
    }

    public void setSlno_inpart(String slno_inpart) {
        this.slno_inpart = slno_inpart;
    }

    /**
     * Builds one line listing all twenty-eight fields, starting with part_name and ps_name rather
     * than following declaration order. Null fields print as the word null. A new field must be
     * added here by hand, or it will be missing from the output.
     */
    @Override
    public String toString() {
        // The label ClassPojo is fixed text rather than the class name, so searching logs for Docs
        // will not find it.
        return "ClassPojo [part_name = " + part_name + ", ps_name = " + ps_name + ", rln_name_v2 = " + rln_name_v2 + ", state = " + state + ", rln_name_v1 = " + rln_name_v1 + ", rln_name_v3 = " + rln_name_v3 + ", id = " + id + ", last_update = " + last_update + ", ps_lat_long = " + ps_lat_long + ", age = " + age + ", name = " + name + ", gender = " + gender + ", section_no = " + section_no + ", ac_no = " + ac_no + ", district = " + district + ", ac_name = " + ac_name + ", st_code = " + st_code + ", rln_type = " + rln_type + ", name_v1 = " + name_v1 + ", epic_no = " + epic_no + ", name_v2 = " + name_v2 + ", name_v3 = " + name_v3 + ", dob = " + dob + ", house_no = " + house_no + ", pc_name = " + pc_name + ", rln_name = " + rln_name + ", part_no = " + part_no + ", slno_inpart = " + slno_inpart + "]";
    }
}
