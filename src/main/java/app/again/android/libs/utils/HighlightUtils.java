/*
 * Copies the string into a SpannableString and handles the search terms in list order, attaching a
 * fresh ForegroundColorSpan in the given color to every match. The characters of the string are
 * left unchanged.
 */
package app.again.android.libs.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colors every literal match of each search term in a string.
 */
public final class HighlightUtils {

    public static final HighlightUtils INSTANCE = new HighlightUtils();

    private HighlightUtils() {}

    public static final Spannable apply(String str, List<String> searches, int color) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        Intrinsics.checkParameterIsNotNull(searches, "searches");
        SpannableString spannable = new SpannableString((CharSequence)str);
        Iterator index = searches.iterator();

        while(index.hasNext()) {
            String text = (String)index.next();
            // Each search term is quoted and matched as literal text, so characters such as '.'
            // or '(' match themselves.
            Pattern pattern = Pattern.compile(Pattern.quote(text));
            // Matching is case-sensitive and, within one term, non-overlapping from the left; for
            // example, "aa" in "aaa" colors only 0..2. Matches of different terms may overlap and
            // simply stack spans.
            Matcher matcher = pattern.matcher((CharSequence)spannable);

            while(matcher.find()) {
                int startIndex = matcher.start();
                int endIndex = matcher.end();
                // A new span is created per match because setting an existing span again only
                // moves it. EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge
                // uncolored.
                spannable.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return (Spannable)spannable;
    }
}
