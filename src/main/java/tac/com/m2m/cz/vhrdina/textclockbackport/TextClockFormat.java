/*
 * Tells whether a date-format pattern uses a given field letter, ignoring letters inside
 * single-quoted literal text. hasField walks the pattern, and at each quote skipQuoted says how
 * many characters to jump over.
 */
package tac.com.m2m.cz.vhrdina.textclockbackport;

public class TextClockFormat {

    public static boolean hasSeconds(CharSequence s) {
        return hasField(s, 's');
    }

    public static boolean hasField(CharSequence s, char field) {
        if (s == null) return false;
        final int len = s.length();

        int step;
        // Example "'s' mm": the quote at 0 makes skipQuoted return 3, so the scan resumes at index
        // 3 and only sees ' ', 'm', 'm', giving false.
        for (int i = 0; i < len; i += step) {
            char c = s.charAt(i);
            if (c == '\'') {
                // Quoted text can hide the field letter, so it is jumped over rather than
                // searched.
                step = skipQuoted(s, i, len);
                continue;
            }
            if (c == field) {
                return true;
            }
            step = 1;
        }

        return false;
    }

    /**
     * Returns the count of characters from the opening quote through its closing quote; for
     * "'a''b'" that is 6, and an unclosed quote counts to the end of the string.
     */
    private static int skipQuoted(CharSequence s, int i, int len) {
        if ((i + 1 < len) && (s.charAt(i + 1) == '\'')) {
            // Handle the '' case.
            return 2;
        }

        int count = 1;
        i += 1;
        while (i < len) {
            char c = s.charAt(i);

            if (c == '\'') {
                count++;
                // A doubled quote inside quoted text does not end it
                if ((i + 1 < len) && (s.charAt(i + 1) == '\'')) {
                    i += 2;
                    count++;
                } else {
                    return count;
                }
            } else {
                // Move to the next character
                i++;
                count++;
            }
        }

        return count;
    }

}
