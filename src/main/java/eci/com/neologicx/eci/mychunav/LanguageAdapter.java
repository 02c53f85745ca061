package eci.com.neologicx.eci.mychunav;

import android.content.Context;
import android.widget.ArrayAdapter;

import eci.com.neologicx.eci.R;

import java.util.ArrayList;

/**
 * Lists the language names of the language picker. The row sets its own dark text, so it stays
 * readable on the white dialog whatever context (and theme) the caller passes.
 */
public class LanguageAdapter extends ArrayAdapter<String> {

    public LanguageAdapter(Context context, ArrayList<LanguageModel> languages) {
        super(context, R.layout.language_list_item);
        for (LanguageModel language : languages) {
            add(language.getLangName());
        }
    }
}
