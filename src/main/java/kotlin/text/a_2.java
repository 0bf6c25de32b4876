/*
 * One-argument lambda: mode 0 calls get on the stored groups object with the argument, and any
 * other mode merges the stored string with the argument.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Object b;

    public a_2(Object operand, int mode) {
        this.a = mode;
        this.b = operand;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 0:
                return ((MatcherMatchResult$groups$1) this.b).get((Integer) argument);
            default:
                String current = (String) this.b;
                String next = (String) argument;
                next.getClass();
                // A blank argument is kept only if at least as long as the stored string, so
                // ("ab", "   ") gives "   "; a non-blank one is appended, so ("ab", "c") gives
                // "abc".
                return StringsKt.isBlank(next) ? next.length() >= current.length() ? next : current : current.concat(next);
        }
    }
}
