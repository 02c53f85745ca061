/*
 * Holds a phase title and seven schedule dates, all plain Strings, set in one constructor call and
 * read back through getters. With no setters, the values are fixed once built. No date is checked,
 * parsed or ordered against another.
 */
package eci.com.neologicx.eci.models;

public class ScheduleInfo {

    private String phaseTitle;

    private String dateOfNotification;

    private String lastDateOfNominations;

    private String scrutinyOfNominations;

    private String withdrawalOfCandidature;

    private String dateOfPoll;

    private String dateOfCounting;

    private String dateOfCompletion;

    /**
     * All eight parameters are Strings in a fixed order, so swapped arguments still compile:
     * passing the poll date third would make getLastDateOfNominations return it. Keep call sites
     * in this exact order.
     */
    public ScheduleInfo(String phaseTitle, String dateOfNotification, String lastDateOfNominations, String scrutinyOfNominations, String withdrawalOfCandidature, String dateOfPoll, String dateOfCounting, String dateOfCompletion) {
        this.phaseTitle = phaseTitle;
        this.dateOfNotification = dateOfNotification;
        this.lastDateOfNominations = lastDateOfNominations;
        this.scrutinyOfNominations = scrutinyOfNominations;
        this.withdrawalOfCandidature = withdrawalOfCandidature;
        this.dateOfPoll = dateOfPoll;
        this.dateOfCounting = dateOfCounting;
        this.dateOfCompletion = dateOfCompletion;
    }

    public String getPhaseTitle() {
        return phaseTitle;
    }

    public String getDateOfNotification() {
        return dateOfNotification;
    }

    public String getLastDateOfNominations() {
        return lastDateOfNominations;
    }

    public String getScrutinyOfNominations() {
        return scrutinyOfNominations;
    }

    public String getWithdrawalOfCandidature() {
        return withdrawalOfCandidature;
    }

    public String getDateOfPoll() {
        return dateOfPoll;
    }

    public String getDateOfCounting() {
        return dateOfCounting;
    }

    public String getDateOfCompletion() {
        return dateOfCompletion;
    }
}
