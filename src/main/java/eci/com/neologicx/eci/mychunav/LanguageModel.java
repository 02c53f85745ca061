package eci.com.neologicx.eci.mychunav;

/**
 * A language the app can switch to, with its 1-based id.
 */
public class LanguageModel {
    private int langId;
    private String langName;

    public LanguageModel(int langId, String langName) {
        this.langId = langId;
        this.langName = langName;
    }

    public String getLangName() {
        return langName;
    }
}
