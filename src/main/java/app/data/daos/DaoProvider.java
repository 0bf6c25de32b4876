/*
 * Creates a DAO on demand as a Function0 whose kind and database are fixed at construction.
 * invoke() passes the same RadarDatabase_Impl to whichever DAO implementation kind selects, and
 * returns a new instance on every call, so any reuse is up to the caller. Kinds 0 to 6 each pick
 * one DAO class, and every other value, negative ones included, yields a VideoDao_Impl.
 */
package app.data.daos;

import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase_Impl;
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleDao_Impl;
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleLikeDao_Impl;
import com.bridatro.maps.gpslocation.apps.data.database.dao.ExploreNationsDao_Impl;
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCityDao_Impl;
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCountryDao_Impl;
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpDetailDao_Impl;
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficGuidePageDao_Impl;
import com.bridatro.maps.gpslocation.apps.data.database.dao.VideoDao_Impl;

import kotlin.jvm.functions.Function0;

/**
 * The type Dao provider.
 */
public final class DaoProvider implements Function0 {
    /**
     * Selects which DAO is created.
     */
    public final int kind;
    /**
     * The database the DAOs are created for.
     */
    public final RadarDatabase_Impl database;

    /**
     * Instantiates a new DaoProvider.
     */
    public DaoProvider(RadarDatabase_Impl database, int index) {
        // No range check is needed, because invoke() maps every value it does not list to the
        // video DAO.
        this.kind = index;
        this.database = database;
    }

    /**
     * @return a new DAO selected by {@link #kind}
     */
    @Override
    public final Object invoke() {
        RadarDatabase_Impl database = this.database;

        // The unused static reads make sure RadarDatabase_Impl is initialised.
        switch (kind) {
            // Example: kind 3 returns a new TrafficFineHelpCityDao_Impl, while kind 7 or -1
            // matches no case and falls through to the return after the switch.
            case 0:
                {
                    return new ExploreNationsDao_Impl(database);
                }
            case 1:
                {
                    return new TrafficGuidePageDao_Impl(database);
                }
            case 2:
                {
                    return new TrafficFineHelpCountryDao_Impl(database);
                }
            case 3:
                {
                    return new TrafficFineHelpCityDao_Impl(database);
                }
            case 4:
                {
                    return new TrafficFineHelpDetailDao_Impl(database);
                }
            case 5:
                {
                    return new EscapeTaleDao_Impl(database);
                }
            case 6:
                {
                    return new EscapeTaleLikeDao_Impl(database);
                }
        }

        // Reached for any kind outside 0 to 6, so it acts both as the fallback and as the only way
        // to get the video DAO.
        return new VideoDao_Impl(database);
    }
}
