/*
 * Dispatches one Function1 type to seven bodies picked by a, each using the captured int b as an
 * index, count, resource id or row limit. Kind 0 schedules nested prefetches from index b; kinds 1
 * to 3 call private Room lambdas through reflection; kind 4 always throws an index error. Kind 5
 * sets a background resource on an activity's layout manager, and kind 6 and any unknown kind read
 * saved places from SQLite. Every throwable is rethrown unchanged through rethrow, so checked
 * reflection and database errors leave invoke without being wrapped or declared.
 */
package androidx.compose.foundation.lazy;

// Function1 shared by several lambdas: a selects the body, b is the captured int argument.
public final class i_2 implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the body in invoke; any value outside 0 to 5 runs the saved-places query.
     */
    public final int a;
    /**
     * Its meaning depends on a: first index to prefetch, argument to the Room lambda, index in the
     * error message, drawable resource id, or LIMIT of the query.
     */
    public final int b;

    /** Nested prefetch body (kind 0); the state is not used. */
    public i_2(androidx.compose.foundation.lazy.LazyListState state, int argument) {
        this(argument, 0);
    }

    public i_2(int argument, int kind) {
        this.a = kind;
        this.b = argument;
    }

    @Override
    public Object invoke(Object arg) {
        // The single try lets checked exceptions from reflection reach rethrow, which throws them
        // as they are.
        try {
            switch (a) {
                case 0: {
                    // prefetch the items following the index (2 of them when the scope gives no count)
                    androidx.compose.foundation.lazy.layout.NestedPrefetchScope it =
                            (androidx.compose.foundation.lazy.layout.NestedPrefetchScope) arg;
                    androidx.compose.runtime.snapshots.Snapshot current =
                            androidx.compose.runtime.snapshots.Snapshot.Companion.getCurrentThreadSnapshot();
                    kotlin.jvm.functions.Function1 runInited = current != null
                            ? current.getReadObserver()
                            : null;
                    androidx.compose.runtime.snapshots.Snapshot.Companion.restoreNonObservable(current, androidx.compose.runtime.snapshots.Snapshot.Companion.makeCurrentNonObservable(current), runInited);
                    // The count lookup runs reflection twice when the method exists. With no count
                    // and b = 5, indexes 5 and 6 are scheduled; a count of 0 schedules nothing.
                    int itemsCount = nestedPrefetchItemCount(it) == -1 ? 2 : nestedPrefetchItemCount(it);
                    for (int i = 0; i < itemsCount; i++) {
                        it.schedulePrefetch(b + i);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 1:
                    // Kinds 1 to 3 differ only in the Room lambda name; arg is passed on as the
                    // database and must be a SupportSQLiteDatabase.
                    return roomLambda("_set_version_$lambda$1", b, arg);
                case 2:
                    return roomLambda("needUpgrade$lambda$9", b, arg);
                case 3:
                    return roomLambda("setMaxSqlCacheSize$lambda$11", b, arg);
                case 4:
                    ((java.lang.Integer) arg).intValue();
                    throw new java.lang.IndexOutOfBoundsException("Collection doesn't contain element at index " + b + '.');
                case 5: {
                    // set the background resource on the activity's layout manager and, while the activity lives, on its view
                    android.app.Activity activity = (android.app.Activity) arg;
                    android.app.Activity host =
                            activity;
                    java.util.WeakHashMap managers =
                            com.github.cyvirel.base.layout.CommonLayoutManager.windowManagers;
                    com.github.cyvirel.base.layout.CommonLayoutManager commonLayoutManager =
                            com.github.cyvirel.base.layout.CommonLayoutManager.Companion.forActivity(host);
                    commonLayoutManager.setBackground(null);
                    commonLayoutManager.setBackgroundResId(b);
                    android.app.Activity activity2 =
                            commonLayoutManager.activity;
                    // The view is changed only while the manager's own activity is neither
                    // finishing nor destroyed, and only if its layout exists; the stored resource
                    // id is set either way.
                    if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                        android.view.View viewMain =
                                commonLayoutManager.getLayout();
                        if (viewMain != null) {
                            viewMain.setBackgroundResource(b);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 6:
                default: {
                    // the most recently saved places, at most b of them
                    androidx.sqlite.SQLiteConnection it =
                            (androidx.sqlite.SQLiteConnection) arg;
                    // Newest rows come first because of the descending saved_at order; the single
                    // ? is bound to b, and a negative b means no limit under SQLite's LIMIT rules.
                    java.lang.String sql = "SELECT * FROM saved_places ORDER BY saved_at DESC LIMIT ?";
                    androidx.sqlite.SQLiteStatement _stmt =
                            it.prepare(sql);
                    androidx.sqlite.SQLiteStatement stmt = _stmt;
                    try {
                        long limit = (long) b;
                        stmt.bindLong(1, limit);
                        // Column positions are looked up once by name before stepping; a missing
                        // column throws here before any row is read.
                        int _columnIndexOfId =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                        int _columnIndexOfOsmId =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "osm_id");
                        int _columnIndexOfName =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        int _columnIndexOfCountry =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "country");
                        int _columnIndexOfCountryCode =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "country_code");
                        int _columnIndexOfDistrict =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "district");
                        int _columnIndexOfCounty =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "county");
                        int _columnIndexOfState =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "state");
                        int _columnIndexOfPostcode =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "postcode");
                        int _columnIndexOfOsmValue =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "osm_value");
                        int _columnIndexOfLat =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
                        int _columnIndexOfLng =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
                        int _columnIndexOfSavedAt =
                                androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "saved_at");
                        java.util.ArrayList _result =
                                new java.util.ArrayList();
                        // Each step yields one row until none remain; no rows gives an empty list,
                        // not null.
                        while (stmt.step()) {
                            long _tmpId = stmt.getLong(_columnIndexOfId);
                            long _tmpOsmId = stmt.getLong(_columnIndexOfOsmId);
                            // Name, ids, coordinates and saved_at are read without an isNull
                            // check, while the seven text columns below map SQL NULL to Java null.
                            java.lang.String _tmpName = stmt.getText(_columnIndexOfName);
                            java.lang.String _tmpCountry =
                                    stmt.isNull(_columnIndexOfCountry) ? null : stmt.getText(_columnIndexOfCountry);
                            java.lang.String _tmpCountryCode =
                                    stmt.isNull(_columnIndexOfCountryCode) ? null : stmt.getText(_columnIndexOfCountryCode);
                            java.lang.String _tmpDistrict =
                                    stmt.isNull(_columnIndexOfDistrict) ? null : stmt.getText(_columnIndexOfDistrict);
                            java.lang.String _tmpCounty =
                                    stmt.isNull(_columnIndexOfCounty) ? null : stmt.getText(_columnIndexOfCounty);
                            java.lang.String _tmpState =
                                    stmt.isNull(_columnIndexOfState) ? null : stmt.getText(_columnIndexOfState);
                            java.lang.String _tmpPostcode =
                                    stmt.isNull(_columnIndexOfPostcode) ? null : stmt.getText(_columnIndexOfPostcode);
                            java.lang.String _tmpOsmValue =
                                    stmt.isNull(_columnIndexOfOsmValue) ? null : stmt.getText(_columnIndexOfOsmValue);
                            double _tmpLat = stmt.getDouble(_columnIndexOfLat);
                            double _tmpLng = stmt.getDouble(_columnIndexOfLng);
                            long _tmpSavedAt = stmt.getLong(_columnIndexOfSavedAt);
                            com.github.cyvirel.pirimap.data.entity.SavedPlaceEntity _item =
                                    new com.github.cyvirel.pirimap.data.entity.SavedPlaceEntity(_tmpId, _tmpOsmId, _tmpName, _tmpCountry, _tmpCountryCode, _tmpDistrict, _tmpCounty, _tmpState, _tmpPostcode, _tmpOsmValue, _tmpLat, _tmpLng, _tmpSavedAt);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // The statement is closed on return and on exception alike.
                        stmt.close();
                    }
                }
            }
        } catch (java.lang.Throwable doThrow) {
            // rethrow never returns; the throw keyword only satisfies the compiler's flow check.
            throw rethrow(doThrow);
        }
    }

    // The served foundation 1.7.5's NestedPrefetchScope has no nestedPrefetchItemCount: -1 (no count) then.
    private static int nestedPrefetchItemCount(Object scope) {
        try {
            // Looked up by reflection on every call; exceptions other than
            // ReflectiveOperationException, such as a null result failing to unbox, are not
            // caught.
            return (Integer) scope.getClass().getMethod("getNestedPrefetchItemCount").invoke(scope);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    // Calls one of Room's private static (int, SupportSQLiteDatabase) lambdas of AutoClosingSupportSQLiteDatabase.
    private static Object roomLambda(String name, int argument, Object db) throws ReflectiveOperationException {
        // The method is found by exact name and (int, SupportSQLiteDatabase) signature on each
        // call; a missing one throws NoSuchMethodException, which reaches the caller through
        // rethrow.
        java.lang.reflect.Method method = androidx.room.support.AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.class
                .getDeclaredMethod(name, int.class, androidx.sqlite.db.SupportSQLiteDatabase.class);
        method.setAccessible(true);
        try {
            return method.invoke(null, argument, db);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwrapping the cause makes the caller see the lambda's own exception rather than the
            // reflection wrapper.
            throw rethrow(e.getCause());
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased, so t is thrown as it is, checked or not, and the declared
        // RuntimeException is never returned.
        throw (T) t;
    }

}
