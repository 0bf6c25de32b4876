/*
 * Wraps a Function0 in another Function0 whose invoke picks one of three behaviours by the caseId
 * fixed at construction.
 */
package androidx.navigation.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    public final int caseId;
    public final Function0 function;

    public b(int i, Function0 function0) {
        this.caseId = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // NavControllerImpl.pop's own lambda (private there): runs the function.
                try {
                    // The lambda is looked up by name on every call, so a missing or renamed
                    // method surfaces as NoSuchMethodException in the catch below.
                    java.lang.reflect.Method pop = NavControllerImpl.class.getDeclaredMethod("pop$lambda$6", Function0.class);
                    pop.setAccessible(true);
                    // A null receiver works only for a static method; the wrapped function is its
                    // single argument.
                    return pop.invoke(null, this.function);
                } catch (ReflectiveOperationException e) {
                    // Every reflective failure is rethrown unchecked, including
                    // InvocationTargetException from an exception inside the target.
                    throw new IllegalStateException(e);
                }
            case 1:
                // The function's own result is discarded and Unit is always returned.
                this.function.invoke();
                return Unit.INSTANCE;
            // Every caseId other than 0 or 1 lands here and returns whatever the helper returns.
            default:
                Function0 function0 = this.function;
                return com.inmobi.media.d.b(function0);
        }
    }
}
