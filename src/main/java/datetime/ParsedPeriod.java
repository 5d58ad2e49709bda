package datetime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ISO-8601 date period such as "P1M", "P1Y2M" or "P3D", with weeks kept apart from days ("P1W"
 * is one week, not seven days).
 */
public final class ParsedPeriod {
    private static final Pattern FORMAT = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    private final int[] fields = new int[4];

    private ParsedPeriod() {
    }

    public static ParsedPeriod parse(String text) {
        Matcher matcher = FORMAT.matcher(text);
        // The pattern alone accepts a bare "P" with every group empty. The length check rejects
        // it, because a period needs at least one field.
        if (!matcher.matches() || text.length() == 1) {
            throw new IllegalArgumentException("Invalid period: " + text);
        }
        ParsedPeriod period = new ParsedPeriod();
        for (int i = 0; i < 4; i++) {
            String field = matcher.group(i + 1);
            // Absent fields read as 0. A number beyond int range makes parseInt throw
            // NumberFormatException.
            period.fields[i] = field == null ? 0 : Integer.parseInt(field);
        }
        return period;
    }

    public int getYears() {
        return fields[0];
    }

    public int getMonths() {
        return fields[1];
    }

    public int getWeeks() {
        return fields[2];
    }

    public int getDays() {
        return fields[3];
    }
}
