package nl.rendaria.helpers;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's day format, in Dutch like the program times: "vrijdag 12 juli".
 */
public class RendaRiaDateFormat extends SimpleDateFormat {

    public RendaRiaDateFormat() {
        super("EEEE d MMMM", new Locale("nl"));
    }
}
