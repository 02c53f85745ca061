/*
 * Hides the soft keyboard and sorts lists of response models in place by one name field each,
 * using an anonymous Comparator per model type. Each sort method reorders the list it is given and
 * returns null in every case, so callers read the sorted order from their own list. All
 * comparisons use String.compareTo, which is case-sensitive and orders by UTF-16 code units, so
 * uppercase letters sort before lowercase.
 */
package eci.com.neologicx.eci.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import eci.com.neologicx.eci.models.AcListResponseModel;
import eci.com.neologicx.eci.models.AssemblyResponseModel;
import eci.com.neologicx.eci.models.CandidateListResponse;
import eci.com.neologicx.eci.models.CandidateResponeModel;
import eci.com.neologicx.eci.models.DistrictResponseModel;
import eci.com.neologicx.eci.models.EciStateModel;
import eci.com.neologicx.eci.models.PcListResponseModel;
import eci.com.neologicx.eci.models.TrendResultCandidateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Utils {
    public static void hideKeyBoard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies its window token; a flags value of 0 hides the keyboard with no
        // extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static ArrayList<EciStateModel> getSortedSateList(ArrayList<EciStateModel> stateModelArrayList) {

        // A null list throws NullPointerException here; the size guard only skips sorting an empty
        // list, which would stay unchanged anyway.
        if (stateModelArrayList.size() > 0) {
            Collections.sort(stateModelArrayList, new Comparator<EciStateModel>() {
                @Override
                public int compare(EciStateModel object1, EciStateModel object2) {
                    // A null state name throws NullPointerException during the sort; equal names
                    // keep their incoming order because Collections.sort is stable.
                    return object1.getStateName().compareTo(object2.getStateName());
                }
            });
        }

        // The sorted result lives in stateModelArrayList itself; this return never carries it.
        return null;
    }

    public static ArrayList<CandidateResponeModel> getSortedCandidateList(ArrayList<CandidateResponeModel> stateModelArrayList) {

        if (stateModelArrayList.size() > 0) {
            Collections.sort(stateModelArrayList, new Comparator<CandidateResponeModel>() {
                @Override
                public int compare(CandidateResponeModel object1, CandidateResponeModel object2) {
                    // Same ordering rule as the state sort, keyed on candidate name.
                    return object1.getCandidateName().compareTo(object2.getCandidateName());
                }
            });
        }

        return null;
    }

    public static ArrayList<CandidateListResponse> getCandidateList(ArrayList<CandidateListResponse> stateModelArrayList) {

        if (stateModelArrayList.size() > 0) {
            Collections.sort(stateModelArrayList, new Comparator<CandidateListResponse>() {
                @Override
                public int compare(CandidateListResponse object1, CandidateListResponse object2) {
                    // For example "apple" sorts after "Zebra", since lowercase code units are
                    // larger than uppercase ones.
                    return object1.getCandidateName().compareTo(object2.getCandidateName());
                }
            });
        }

        return null;
    }

    public static ArrayList<TrendResultCandidateModel> getCurrentCandidateList(ArrayList<TrendResultCandidateModel> stateModelArrayList) {

        if (stateModelArrayList.size() > 0) {
            Collections.sort(stateModelArrayList, new Comparator<TrendResultCandidateModel>() {
                @Override
                public int compare(TrendResultCandidateModel object1, TrendResultCandidateModel object2) {
                    // Sorts by candidate name only; ties keep their incoming order.
                    return object1.getCandidateName().compareTo(object2.getCandidateName());
                }
            });
        }

        return null;
    }

    /**
     * Sorts in place by the getAcName value.
     */
    public static ArrayList<AcListResponseModel> getSortedAssemblyList(ArrayList<AcListResponseModel> stateModelArrayList) {

        if (stateModelArrayList.size() > 0) {
            Collections.sort(stateModelArrayList, new Comparator<AcListResponseModel>() {
                @Override
                public int compare(AcListResponseModel object1, AcListResponseModel object2) {
                    return object1.getAcName().compareTo(object2.getAcName());
                }
            });
        }

        // Returns null even after a sort has happened.
        return null;
    }

    public static ArrayList<PcListResponseModel> getSortedPcList(ArrayList<PcListResponseModel> stateModelArrayList) {

        if (stateModelArrayList.size() > 0) {
            Collections.sort(stateModelArrayList, new Comparator<PcListResponseModel>() {
                @Override
                public int compare(PcListResponseModel object1, PcListResponseModel object2) {
                    // Keyed on getPcName; a null name in any element throws during the sort.
                    return object1.getPcName().compareTo(object2.getPcName());
                }
            });
        }

        return null;
    }

    public static ArrayList<AssemblyResponseModel> getAssemblyList(ArrayList<AssemblyResponseModel> stateModelArrayList) {

        if (stateModelArrayList.size() > 0) {
            Collections.sort(stateModelArrayList, new Comparator<AssemblyResponseModel>() {
                @Override
                public int compare(AssemblyResponseModel object1, AssemblyResponseModel object2) {
                    // Keyed on getAssemblyName, whereas AcListResponseModel lists sort on
                    // getAcName.
                    return object1.getAssemblyName().compareTo(object2.getAssemblyName());
                }
            });
        }

        return null;
    }

    public static ArrayList<DistrictResponseModel> getSortedCityList(ArrayList<DistrictResponseModel> districtResponseModelArrayList) {
        // Same guard as the other sorts: a null list throws here.
        if (districtResponseModelArrayList.size() > 0) {
            Collections.sort(districtResponseModelArrayList, new Comparator<DistrictResponseModel>() {
                @Override
                public int compare(DistrictResponseModel object1, DistrictResponseModel object2) {
                    return object1.getDistrictName().compareTo(object2.getDistrictName());
                }
            });
        }

        // Like every sort in this class it returns null; read the order from
        // districtResponseModelArrayList.
        return null;
    }
}
