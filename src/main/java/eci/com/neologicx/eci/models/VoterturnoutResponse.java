/*
 * Plain bean holding one turnout record as text: identifiers, totals, turnout readings for each
 * time slot, end-of-poll male and female figures and an update stamp. It has no @SerializedName
 * annotations, so under Gson's default naming each JSON key binds only to the field spelled
 * exactly the same, which is why the names keep the upper-case key spelling. Every value is a
 * String, so callers must parse numbers themselves and handle null for any key the reply omits.
 */
package eci.com.neologicx.eci.models;

public class VoterturnoutResponse {

    /**
     * Field names double as JSON keys under default reflective mapping, so renaming one, or even
     * changing its case as in UpdatedDate, stops that value from arriving.
     */
    private String AC_NO;
    private String ST_CODE;
    private String DIST_NO;
    /**
     * Kept as text like every field here; numeric readings must be parsed by the caller, and a
     * null or non-numeric string fails at that parse, not when the object is filled.
     */
    private String TURN_OUT_CURRENT;
    private String TURNOUT_MALE_ENDOFPOLL;
    private String PHASE;
    private String TURNOUT_1100AM;
    private String TOT_PS;
    /**
     * Declaration order here is not time order (0900AM comes after 1100AM, and 0500PM is declared
     * last), so any code that shows the slots in sequence must order them itself.
     */
    private String TURNOUT_0900AM;
    private String TURNOUT_0300PM;
    private String TOTAL_ELECTORS;
    private String TURNOUT_FEMALE_ENDOFPOLL;
    private String TURNOUT_ENDOFPOLL;
    private String UpdatedDate;
    /**
     * Nothing here checks that CURRENT_TIME_SLOT names one of the slot fields or that
     * TURN_OUT_CURRENT matches that slot's value; both are kept exactly as given.
     */
    private String CURRENT_TIME_SLOT;
    private String TURNOUT_0100PM;
    private String TURNOUT_0500PM;

    /**
     * Setters exist alongside the getters, so unlike the annotated models in this package the
     * object is mutable and can be built by hand as well as filled by a mapper.
     */
    public String getTURNOUT_0500PM() {
        return TURNOUT_0500PM;
    }

    public void setTURNOUT_0500PM(String TURNOUT_0500PM) {
        this.TURNOUT_0500PM = TURNOUT_0500PM;
    }

    public String getAC_NO() {
        return AC_NO;
    }

    public void setAC_NO(String AC_NO) {
        this.AC_NO = AC_NO;
    }

    public String getST_CODE() {
        return ST_CODE;
    }

    public void setST_CODE(String ST_CODE) {
        this.ST_CODE = ST_CODE;
    }

    public String getDIST_NO() {
        return DIST_NO;
    }

    public void setDIST_NO(String DIST_NO) {
        this.DIST_NO = DIST_NO;
    }

    public String getTURN_OUT_CURRENT() {
        return TURN_OUT_CURRENT;
    }

    public void setTURN_OUT_CURRENT(String TURN_OUT_CURRENT) {
        this.TURN_OUT_CURRENT = TURN_OUT_CURRENT;
    }

    public String getTURNOUT_MALE_ENDOFPOLL() {
        return TURNOUT_MALE_ENDOFPOLL;
    }

    public void setTURNOUT_MALE_ENDOFPOLL(String TURNOUT_MALE_ENDOFPOLL) {
        this.TURNOUT_MALE_ENDOFPOLL = TURNOUT_MALE_ENDOFPOLL;
    }

    public String getPHASE() {
        return PHASE;
    }

    public void setPHASE(String PHASE) {
        this.PHASE = PHASE;
    }

    public String getTURNOUT_1100AM() {
        return TURNOUT_1100AM;
    }

    public void setTURNOUT_1100AM(String TURNOUT_1100AM) {
        this.TURNOUT_1100AM = TURNOUT_1100AM;
    }

    public String getTOT_PS() {
        return TOT_PS;
    }

    public void setTOT_PS(String TOT_PS) {
        this.TOT_PS = TOT_PS;
    }

    public String getTURNOUT_0900AM() {
        return TURNOUT_0900AM;
    }

    public void setTURNOUT_0900AM(String TURNOUT_0900AM) {
        this.TURNOUT_0900AM = TURNOUT_0900AM;
    }

    public String getTURNOUT_0300PM() {
        return TURNOUT_0300PM;
    }

    public void setTURNOUT_0300PM(String TURNOUT_0300PM) {
        this.TURNOUT_0300PM = TURNOUT_0300PM;
    }

    public String getTOTAL_ELECTORS() {
        return TOTAL_ELECTORS;
    }

    public void setTOTAL_ELECTORS(String TOTAL_ELECTORS) {
        this.TOTAL_ELECTORS = TOTAL_ELECTORS;
    }

    public String getTURNOUT_FEMALE_ENDOFPOLL() {
        return TURNOUT_FEMALE_ENDOFPOLL;
    }

    public void setTURNOUT_FEMALE_ENDOFPOLL(String TURNOUT_FEMALE_ENDOFPOLL) {
        this.TURNOUT_FEMALE_ENDOFPOLL = TURNOUT_FEMALE_ENDOFPOLL;
    }

    public String getTURNOUT_ENDOFPOLL() {
        return TURNOUT_ENDOFPOLL;
    }

    public void setTURNOUT_ENDOFPOLL(String TURNOUT_ENDOFPOLL) {
        this.TURNOUT_ENDOFPOLL = TURNOUT_ENDOFPOLL;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String UpdatedDate) {
        this.UpdatedDate = UpdatedDate;
    }

    public String getCURRENT_TIME_SLOT() {
        return CURRENT_TIME_SLOT;
    }

    public void setCURRENT_TIME_SLOT(String CURRENT_TIME_SLOT) {
        this.CURRENT_TIME_SLOT = CURRENT_TIME_SLOT;
    }

    public String getTURNOUT_0100PM() {
        return TURNOUT_0100PM;
    }

    public void setTURNOUT_0100PM(String TURNOUT_0100PM) {
        this.TURNOUT_0100PM = TURNOUT_0100PM;
    }
}
