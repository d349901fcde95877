/*
 * Input checks that each return false for null or empty text, and otherwise require the whole text
 * to match a fixed pattern.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验: phone numbers, passwords, email addresses, whole numbers and decimal numbers.
 */
public class ValidateUtils {

    /**
     * This pattern means "1" followed by exactly ten more digits, with no spaces or country code.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * No length limits apply; any run of one or more ASCII letters or digits passes.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Only unsigned digits pass, and leading zeros are allowed, so "007" passes while "-1" and
     * "+1" fail.
     */
    private static final Pattern INTEGER = Pattern.compile("^\\d+$");
    /**
     * A leading "+" and exponents such as "1e5" do not match.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?(\\d+\\.?\\d*|\\.\\d+)$");

    /** An 11-digit mainland mobile number, starting with 1. */
    public static boolean isPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }

    /** Letters and digits only. */
    public static boolean isPassword(String text) {
        return !TextUtils.isEmpty(text) && PASSWORD.matcher(text).matches();
    }

    /**
     * Checks the text against EMAIL.
     */
    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    /**
     * Checks the text against INTEGER.
     */
    public static boolean isInteger(String text) {
        return !TextUtils.isEmpty(text) && INTEGER.matcher(text).matches();
    }

    /** A decimal number that Double.valueOf reads, such as "12", "-3", "12.50", "12." or ".5". */
    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && NUMBER.matcher(text).matches();
    }
}
