/*
 * Holds two string keys and eleven int codes; the codes run from 1 to 11 with no value repeated,
 * so each one can be told apart when compared.
 */
package eci.com.neologicx.eci.utils;

public class Constants {

    public static final String ACCESS_KEY = "BB";
    public static final String APP_ID = "aa";

    /**
     * A new code needs a value outside 1 to 11 to stay distinct from the others.
     */
    public static final int SEARCH_ELECTROL_OFFICER = 1;
    public static final int SEARCH_POLLING_STATION = 2;
    public static final int CANDIDATE_LIST_FRAGMENT = 3;
    public static final int VOTER_SLIP_FRAGMENT = 4;
    public static final int WEB_VIEW_FRAGMENT = 5;
    public static final int COMING_SOON = 6;
    public static final int STAR_CAMPAIGNER = 7;
    public static final int SVEEP = 8;
    public static final int REJECTED_CANDIDATE_FRAGMENT = 9;
    public static final int VOTER_TURNOUT_FRAGMENT = 10;
    public static final int SCHEDULE_FRAGMENT = 11;
}
