/*
 * Lets the user pick a state from a fixed list and choose photo or video, then opens BaseActivity.
 * The activity gets a "type" extra naming that state's content and a fragmentType of
 * Constants.WEB_VIEW_FRAGMENT. Tapping the state text view opens a selection dialog, which writes
 * the chosen name back into that text view. The submit handler reads the choice only from that
 * text, so the text view is the only state the two listeners share.
 */
package eci.com.neologicx.eci.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.mychunav.BaseActivity;
import eci.com.neologicx.eci.utils.Constants;
import eci.com.neologicx.eci.utils.DialogUtils;

import java.util.ArrayList;

public class SveepFragment extends Fragment{


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_sveep, container, false);
        final TextView state_drop_down = (TextView) rootView.findViewById(R.id.state_drop_down);
        final RadioButton photo_button = (RadioButton) rootView.findViewById(R.id.photo_button);
        final RadioButton video_button = (RadioButton) rootView.findViewById(R.id.video_button);
        Button submit = (Button) rootView.findViewById(R.id.submit);
        // Does nothing while the state text is empty or blank, so submitting before a state is
        // picked opens no activity. Each state is matched case-insensitively against the trimmed
        // text.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(state_drop_down.getText().toString().trim())){
                    // Only Punjab and the final fallback branch read the radio buttons. If the
                    // photo button is unchecked, including when neither button is checked, the
                    // video type is chosen.
                    if(state_drop_down.getText().toString().trim().equalsIgnoreCase("punjab")){
                        if(photo_button.isChecked()){
                            Intent i = new Intent(getActivity(), BaseActivity.class);
                            i.putExtra("type","punjab_photo");
                            i.putExtra("fragmentType",Constants.WEB_VIEW_FRAGMENT);
                            startActivity(i);
                        }else{
                            Intent i = new Intent(getActivity(), BaseActivity.class);
                            i.putExtra("type","punjab_video");
                            i.putExtra("fragmentType",Constants.WEB_VIEW_FRAGMENT);
                            startActivity(i);
                        }
                    }else if(state_drop_down.getText().toString().trim().equalsIgnoreCase("goa")){
                        Intent i = new Intent(getActivity(), BaseActivity.class);
                        i.putExtra("type","goa");
                        i.putExtra("fragmentType",Constants.WEB_VIEW_FRAGMENT);
                        startActivity(i);
                    }else if(state_drop_down.getText().toString().trim().equalsIgnoreCase("Manipur")){
                        Intent i = new Intent(getActivity(), BaseActivity.class);
                        i.putExtra("type","Manipur");
                        i.putExtra("fragmentType",Constants.WEB_VIEW_FRAGMENT);
                        startActivity(i);
                    }else if(state_drop_down.getText().toString().trim().equalsIgnoreCase("Uttarakhand")){
                        Intent i = new Intent(getActivity(), BaseActivity.class);
                        i.putExtra("type","Uttarakhand");
                        i.putExtra("fragmentType",Constants.WEB_VIEW_FRAGMENT);
                        startActivity(i);
                    }else{
                        if(photo_button.isChecked()){
                            Intent i = new Intent(getActivity(), BaseActivity.class);
                            i.putExtra("type","up_photo");
                            i.putExtra("fragmentType",Constants.WEB_VIEW_FRAGMENT);
                            startActivity(i);
                        }else{
                            Intent i = new Intent(getActivity(), BaseActivity.class);
                            i.putExtra("type","up_video");
                            i.putExtra("fragmentType",Constants.WEB_VIEW_FRAGMENT);
                            startActivity(i);
                        }

                    }
                }
            }
        });
        // The dialog, not typing, is how the state text gets set, and submit depends on that text.
        state_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateDropDown(rootView);
            }
        });
        getStateList();
        return rootView;
    }
    /**
     * Builds a new list on every call, always in the same order. The dialog callback relies on
     * that order, because it looks up the reported position in a fresh list.
     */
    private ArrayList<String> getStateList(){
        ArrayList<String> stateList = new ArrayList<>();
        stateList.add("Goa");
        stateList.add("Manipur");
        stateList.add("Punjab");
        stateList.add("Uttarakhand");
        stateList.add("Uttar Pradesh");
        return stateList;
    }
    private void showStateDropDown(final View rootView) {
        final TextView state_drop_down = (TextView) rootView.findViewById(R.id.state_drop_down);
        // Passes -1 as the preselected index. The callback receives a position into the list; for
        // example, pos 2 maps to "Punjab", which becomes the text the submit handler matches.
        DialogUtils.getDropDown(getActivity(),getStateList(),-1,"Select State",new DialogUtils.choiceSelectedCallback(){
            @Override
            public void onChoiceSelected(int pos) {
                state_drop_down.setText(getStateList().get(pos));
                // The photo/video radio group is made visible once any state has been chosen.
                RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.choice_radio_group);
                radioGroup.setVisibility(View.VISIBLE);
                if(getStateList().get(pos).equalsIgnoreCase("punjab")){

                }
            }
        });
    }
}
