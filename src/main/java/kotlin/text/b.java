/*
 * Finds, from a start index, the first position in a character sequence where one of the stored
 * candidates occurs and returns a Pair of that index and the match length, or null. Mode 0
 * searches for any char of a stored array, so the length is 1; other modes search for strings from
 * a stored list, always case-sensitive.
 */
package kotlin.text;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class b implements Function2 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Object b;

    public b(Object operand, int mode) {
        this.a = mode;
        this.b = operand;
    }

    @Override
    public final Object invoke(Object receiver, Object start) {
        switch (this.a) {
            case 0:
                char[] chars = (char[]) this.b;
                CharSequence sequence = (CharSequence) receiver;
                int startIndex = ((Integer) start).intValue();
                sequence.getClass();
                // For "hello", chars {'l', 'o'} and start 0 the search finds index 2, so the
                // result is (2, 1).
                int index = StringsKt.indexOfAny(sequence, chars, startIndex, false);
                if (index < 0) {
                    return null;
                }
                return new Pair(Integer.valueOf(index), 1);
            default:
                List strings = (List) this.b;
                CharSequence text = (CharSequence) receiver;
                int fromIndex = ((Integer) start).intValue();
                text.getClass();
                Pair found = null;
                // A single candidate is found with one indexOf call starting at fromIndex.
                if (strings.size() == 1) {
                    int size = strings.size();
                    if (size == 0) {
                        throw new java.util.NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String single = (String) strings.get(0);
                    int position = StringsKt.indexOf(text, single, fromIndex, false);
                    if (position >= 0) {
                        found = new Pair(Integer.valueOf(position), single);
                    }
                } else {
                    // A negative start is raised to 0; the range ends at text.length(), where only
                    // an empty candidate can match.
                    if (fromIndex < 0) {
                        fromIndex = 0;
                    }
                    IntProgression indices = new IntRange(fromIndex, text.length());
                    // Strings use String.regionMatches directly, and other sequences use
                    // StringsKt.regionMatches.
                    boolean isString = text instanceof String;
                    int step = indices.getStep();
                    int last = indices.getLast();
                    // The range's step is 1, so this guard only skips the search when fromIndex is
                    // past text.length(), leaving found null.
                    if (step > 0 && fromIndex <= last || step < 0 && last <= fromIndex) {
                        // Walk the indices and stop at the first one where any candidate matches.
                        while (true) {
                            String match = null;
                            Iterator iterator = strings.iterator();
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                boolean matches = isString
                                        ? candidate.regionMatches(0, (String) text, fromIndex, candidate.length())
                                        : StringsKt.regionMatches(candidate, 0, text, fromIndex, candidate.length(), false);
                                if (matches) {
                                    match = candidate;
                                    break;
                                }
                            }
                            // With candidates ["cd", "bc"] in "abcd" from 0, index 0 has no match
                            // and index 1 matches "bc", giving (1, "bc"); earlier indices win over
                            // list order.
                            if (match != null) {
                                found = new Pair(Integer.valueOf(fromIndex), match);
                                break;
                            }
                            // Ends after the last index so fromIndex never steps past the range.
                            if (fromIndex == last) {
                                break;
                            }
                            fromIndex += step;
                        }
                    }
                }
                // The matched string is replaced by its length, so the "bc" match above returns
                // (1, 2).
                if (found != null) {
                    return new Pair(found.getFirst(), Integer.valueOf(((String) found.getSecond()).length()));
                }
                return null;
        }
    }
}
