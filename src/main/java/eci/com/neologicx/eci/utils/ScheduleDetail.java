/*
 * Maps a state code and an acNumber string to a ScheduleInfo built from a phase label and seven
 * date strings. getScheduleDetail switches on the state code: three codes return one fixed
 * schedule whatever acNumber is, while S14 and S24 parse acNumber and hand it to a helper that
 * picks a phase by numeric range. Any other state code, and any number a helper does not match,
 * gives null.
 */
package eci.com.neologicx.eci.utils;

import eci.com.neologicx.eci.models.ScheduleInfo;

public class ScheduleDetail {
    public static ScheduleInfo getScheduleDetail(String stateCode, String acNumber) {
        ScheduleInfo scheduleInfo = null;

        // A null stateCode throws NullPointerException at the switch; a code with no matching case
        // leaves scheduleInfo null.
        switch (stateCode) {

            case "S14":

                // Integer.parseInt throws NumberFormatException on an empty or non-numeric
                // acNumber; only this case and S24 parse it, while the fixed-schedule cases ignore
                // it.
                scheduleInfo = getScheduleInfoManipur(Integer.parseInt(acNumber));

                break;
            case "S05":
                scheduleInfo = new ScheduleInfo("Single Phase (All 40 Acs)", "11.01.2017 (WED)",
                        "18.01.2017 (WED)", "19.01.2017 (THU)", "21.01.2017 (SAT)",
                        "04.02.2017 (SAT)", "11.03.2017 (SAT)", "15.03.2017 (WED)");

                break;
            case "S28":
                scheduleInfo = new ScheduleInfo("Single Phase (All 70 Acs)", "20.01.2017 (FRI)",
                        "27.01.2017 (FRI)", "30.01.2017 (MON)", "01.02.2017 (WED)",
                        "15.02.2017 (WED)", "11.03.2017 (SAT)", "15.03.2017 (WED)");
                break;

            case "S24":

                scheduleInfo = getScheduleInfoUp(Integer.parseInt(acNumber));

                break;

            case "S19":
                scheduleInfo = new ScheduleInfo("Single Phase (All 117 Acs)", "11.01.2017 (WED)",
                        "18.01.2017 (WED)", "19.01.2017 (THU)", "21.01.2017 (SAT)",
                        "04.02.2017 (SAT)", "11.03.2017 (SAT)", "15.03.2017 (WED)");
                break;
        }

        return scheduleInfo;
    }

    private static ScheduleInfo getScheduleInfoManipur(int acNumber) {

        // Phase-1 takes every number up to 29, including zero and negatives, plus nine listed
        // ones: 29 + 9 = 38, matching the label. For example 46 lands here, 30 does not.
        if (acNumber <= 29 || acNumber == 46 || acNumber == 50 || acNumber == 51 || acNumber == 55 ||
                acNumber == 56 || acNumber == 57 || acNumber == 58 || acNumber == 59 || acNumber == 60) {

            return new ScheduleInfo("Phase-1 (38 Acs)", "07.02.2017 (TUE)",
                    "14.02.2017 (TUE)", "16.02.2017 (THU)", "18.02.2017 (SAT)",
                    "04.03.2017 (SAT)", "11.03.2017 (SAT)", "15.03.2017 (WED)");

        } else {

            // Every other number ends here, including values above 60; between 30 and 60 that
            // leaves 31 - 9 = 22, matching the label.
            return new ScheduleInfo("Phase-2 (22 Acs)", "09.02.2017 (THU)",
                    "16.02.2017 (THU)", "17.02.2017 (FRI)", "20.02.2017 (MON)",
                    "08.03.2017 (WED)", "11.03.2017 (SAT)", "15.03.2017 (WED)");
        }
    }

    private static ScheduleInfo getScheduleInfoUp(int acNumber) {

        // The seven branches below never overlap and together cover 1 to 403 (73 + 67 + 69 + 53 +
        // 52 + 49 + 40 = 403), so their order does not change the result.
        if ((acNumber >= 8 && acNumber <= 16) || (acNumber >= 43 && acNumber <= 106)) {

            // 9 + 64 = 73 numbers.
            return new ScheduleInfo("Phase-1 (73 ACs)", "17.01.2017 (TUE)", "24.01.2017 (TUE)",
                    "25.01.2017 (WED)", "27.01.2017 (FRI)", "11.02.2017 (SAT)", "11.03.2017 (SAT)", "15.03.2017 (WED)");


        } else if ((acNumber >= 1 && acNumber <= 7) || (acNumber >= 17 && acNumber <= 42) ||
                (acNumber >= 111 && acNumber <= 144)) {

            // 7 + 26 + 34 = 67 numbers; for example 20 falls in 17 to 42.
            return new ScheduleInfo("Phase-2 (67 ACs)", "20.01.2017 (FRI)", "27.01.2017 (FRI)",
                    "30.01.2017 (MON)", "01.02.2017 (WED)", "15.02.2017 (WED)", "11.03.2017 (SAT)", "15.03.2017 (WED)");

        } else if ((acNumber >= 107 && acNumber <= 110) || (acNumber >= 145 && acNumber <= 176)
                || (acNumber >= 192 && acNumber <= 218) || (acNumber >= 266 && acNumber <= 270) || (acNumber == 272)) {

            // 4 + 32 + 27 + 5 + 1 = 69 numbers; 272 is here while 271 goes to Phase-5.
            return new ScheduleInfo("Phase-3 (69 ACs)", "24.01.2017 (TUE)", "31.01.2017 (TUE)",
                    "01.02.2017 (WED)", "03.02.2017 (FRI)", "19.02.2017 (SUN)", "11.03.2017 (SAT)",
                    "15.03.2017 (WED)");


        } else if ((acNumber == 177) || (acNumber >= 179 && acNumber <= 183) || (acNumber >= 219 && acNumber <= 265)) {
            // Phase-4 counts 1 + 5 + 47 = 53; AC 178 (Tiloi, Amethi district) votes in Phase-5.
            return new ScheduleInfo("Phase-4 (53 ACs)", "30.01.2017 (MON)", "06.02.2017 (MON)",
                    "07.02.2017 (TUE)", "09.02.2017 (THU)", "23.02.2017 (THU)", "11.03.2017 (SAT)",
                    "15.03.2017 (WED)");


        } else if ((acNumber >= 184 && acNumber <= 191) || (acNumber >= 273 && acNumber <= 314)
                || (acNumber == 271) || (acNumber == 178)) {

            // Phase-5 counts 8 + 42 + 1 + 1 = 52.
            return new ScheduleInfo("Phase-5 (52 ACs)", "02.02.2017 (THU)", "09.02.2017 (THU)",
                    "10.02.2017 (FRI)", "13.02.2017 (MON)", "27.02.2017 (MON)", "11.03.2017 (SAT)", "15.03.2017 (WED)");


        } else if ((acNumber >= 315) && (acNumber <= 363)) {
            // 315 to 363 inclusive is 49 numbers.
            return new ScheduleInfo("Phase-6 (49 ACs)", "07.02.2017 (TUE)", "14.02.2017 (TUE)",
                    "16.02.2017 (THU)", "18.02.2017 (SAT)", "04.03.2017 (SAT)", "11.03.2017 (SAT)", "15.03.2017 (WED)");


        } else if ((acNumber >= 364) && (acNumber <= 403)) {
            // 364 to 403 inclusive is 40 numbers.
            return new ScheduleInfo("Phase-7 (40 ACs)", "09.02.2017 (THU)", "16.02.2017 (THU)",
                    "17.02.2017 (FRI)", "20.02.2017 (MON)", "08.03.2017 (WED)", "11.03.2017 (SAT)", "15.03.2017 (WED)");
        }
        // Reached for zero, negatives and anything above 403.
        return null;
    }
}
