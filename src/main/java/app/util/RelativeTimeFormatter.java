/*
 * Turns period strings into short readable durations, using app string resources and ICU's
 * relative date formatter. Any parse or formatting failure is logged and gives an empty string.
 * The singleton also exposes a feature-flag value through ValueSupplier.
 */
package app.util;

import android.content.res.Resources;
import android.icu.text.RelativeDateTimeFormatter;

import java.util.Locale;

import flags.FeatureFlag;

import ixvelio.app.remove.R;

public final class RelativeTimeFormatter implements ValueSupplier {

    public static final RelativeTimeFormatter INSTANCE = new RelativeTimeFormatter();

    @Override
    public Object getProvider() {
        return FeatureFlag.INSTANCE.get().value();
    }

    /**
     * The period only picks the largest nonzero unit among years, months and weeks, with days as
     * the fallback. The number shown is divRounded, not a count read from the period.
     */
    public static final String formatWithUnit(Resources resources, String durationPart, int divRounded) {
        final String unitName;
        String result;
        try {
            final datetime.ParsedPeriod p = datetime.ParsedPeriod.parse(durationPart);
            // For example, 0 years, 2 months and divRounded 3 give 3, a space and the months
            // string.
            unitName = (p.getYears() > 0)
                    ? resources.getString(R.string.cw_years)
                    : (p.getMonths() > 0)
                    ? resources.getString(R.string.cw_months)
                    : (p.getWeeks() > 0)
                    ? resources.getString(R.string.cw_weeks)
                    : resources.getString(R.string.cw_days);
            result = divRounded + " " + unitName;
        } catch (Exception e) {
            // Report the error to every registered log sink at error priority.
            for (timber.log.Timber.Tree sink : timber.log.Timber.forest()) {
                sink.log(6, e);
            }
            result = "";
        }

        return result;
    }

    /**
     * Picks the largest nonzero unit. A count above one prints as the number plus the unit string,
     * while a count of one uses ICU's plain unit name, lowercased in the root locale.
     */
    public static final String formatRelative(Resources resources, String periodStr) {
        String result;
        try {
            final RelativeDateTimeFormatter timeFormatter = RelativeDateTimeFormatter.getInstance();
            final datetime.ParsedPeriod p = datetime.ParsedPeriod.parse(periodStr);
            if (p.getYears() > 0) {
                // Two years give 2 and the years string, and one year gives ICU's year word in
                // lower case.
                result = (p.getYears() > 1)
                        ? p.getYears() + " " + resources.getString(R.string.cw_years)
                        : timeFormatter.format(RelativeDateTimeFormatter.Direction.PLAIN, RelativeDateTimeFormatter.AbsoluteUnit.YEAR).toLowerCase(Locale.ROOT);
            } else if (p.getMonths() > 0) {
                result = (p.getMonths() > 1)
                        ? p.getMonths() + " " + resources.getString(R.string.cw_months)
                        : timeFormatter.format(RelativeDateTimeFormatter.Direction.PLAIN, RelativeDateTimeFormatter.AbsoluteUnit.MONTH).toLowerCase(Locale.ROOT);
            } else if (p.getWeeks() > 0) {
                result = (p.getWeeks() > 1)
                        ? p.getWeeks() + " " + resources.getString(R.string.cw_weeks)
                        : timeFormatter.format(RelativeDateTimeFormatter.Direction.PLAIN, RelativeDateTimeFormatter.AbsoluteUnit.WEEK).toLowerCase(Locale.ROOT);
            } else {
                // Days is the fallback branch, so a period of zero or one day, including an
                // all-zero period, yields ICU's lowercased day name rather than 0 days.
                result = (p.getDays() > 1)
                        ? p.getDays() + " " + resources.getString(R.string.cw_days)
                        : timeFormatter.format(RelativeDateTimeFormatter.Direction.PLAIN, RelativeDateTimeFormatter.AbsoluteUnit.DAY).toLowerCase(Locale.ROOT);

            }
        } catch (Exception e) {
            // Report the error to every registered log sink at error priority.
            for (timber.log.Timber.Tree sink : timber.log.Timber.forest()) {
                sink.log(6, e);
            }
            result = "";
        }

        return result;
    }
}
