/*
 * Part of the stand-in for CountryPicker (com.sahooz.library.countrypicker): one country with its calling code.
 * The picker returns the chosen one as JSON; fromName reads it back.
 */
package app.country;

import org.json.JSONException;
import org.json.JSONObject;

public class Country {

    public final int code;
    public final String name;
    public final String translate;
    public final String pinyin;
    public final String locale;
    public final int flag;

    public Country(int code, String name, String translate, String pinyin, String locale, int flag) {
        this.code = code;
        this.name = name;
        this.translate = translate;
        this.pinyin = pinyin;
        this.locale = locale;
        this.flag = flag;
    }

    /** The country in the picker's JSON result; null when the text is no such JSON. */
    public static Country fromName(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getInt("code"), object.optString("name"), object.optString("translate"),
                    object.optString("pinyin"), object.optString("locale"), object.optInt("flag"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
